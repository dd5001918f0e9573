package unnamed;

import android.net.Uri;

public class FileNameUtil {

    /**
     * The last path segment of the url without its extension, e.g. "game" for
     * "https://host/dl/game.apk?v=2"; "" when the url has no path.
     */
    public static String nameFromUrl(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // Dot > 0 keeps a leading-dot name like ".apk" whole; a name without a dot is returned as
        // is.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
