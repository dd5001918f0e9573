package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where an ad's APK is downloaded to, and whether it is there.
 */
public class DownloadStateManager {
    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    /** 1 when the package's APK has been downloaded, else 0. */
    public int getState(Context context, String packageName) {
        // Only checks that a regular file is there, not its size or contents.
        return getFile(context, packageName).isFile() ? 1 : 0;
    }

    public File getFile(Context context, String packageName) {
        // Named after the package, so each package has one path; a null external dir makes the
        // path relative.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk");
    }
}
