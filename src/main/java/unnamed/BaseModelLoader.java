/*
 * Turns a String model into a Uri and passes it, with the size, to the Uri loader; a null or empty
 * string returns null without calling that loader.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Loads a String model by turning it into a {@link Uri} for a Uri loader. */
public class BaseModelLoader<T> implements ModelLoader<String, T> {
    private final ModelLoader<Uri, T> uriLoader;

    public BaseModelLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> decode(String model, int width, int height) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        Uri uri;
        if (model.startsWith("/")) {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            // A string with no scheme, such as "images/a.png", is treated as a file path, just as
            // a leading slash is above.
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        return uriLoader.decode(uri, width, height);
    }
}
