package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersion {
    private AppVersion() {
    }

    /**
     * The host app's version code, 0 when the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            // Looks up the running app's own package; flag 0 asks for no extra package details.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
