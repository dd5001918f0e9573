// Stands in for the React Native splash-screen library (its package comes with the JavaScript side):
// show puts the app's launch_screen layout in a full-screen dialog over the activity, hide dismisses it.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
    private static Dialog dialog;

    public static void show(Activity activity, boolean fullScreen) {
        // Not posted to the UI thread as the library does, so call it there.
        dialog = new Dialog(activity, fullScreen ? android.R.style.Theme_NoTitleBar_Fullscreen
                : android.R.style.Theme_NoTitleBar);
        dialog.setContentView(activity.getResources().getIdentifier("launch_screen", "layout",
                activity.getPackageName()));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
