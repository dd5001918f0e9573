/*
 * Asks the PackageManager for the package's info with no flags; a successful lookup means the app
 * is installed, and NameNotFoundException means it is not.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an ad's app is installed.
 */
public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
