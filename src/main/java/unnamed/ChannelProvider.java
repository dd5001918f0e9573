package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the app is built for, from the UMENG_CHANNEL meta-data of the manifest's application.
 */
public class ChannelProvider {
    private static final String KEY_CHANNEL = "UMENG_CHANNEL";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null without meta-data; a channel stored as a number is not a String and also reads
            // as null.
            return info.metaData == null ? null : info.metaData.getString(KEY_CHANNEL);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found, but the checked exception must still be
            // caught.
            return null;
        }
    }
}
