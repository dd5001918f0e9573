/*
 * Asks for Android runtime permissions and reports the outcome through one stored
 * PermissionListener. The activity must pass its permission result to onPermissionsResult, or the
 * listener hears nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class RuntimePermissionHelper implements PermissionHelper {

    private PermissionListener listener;

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        // Before Android M, permissions are granted at install, so the listener is told granted at
        // once and is not stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null){
                listener.onGranted();
            }
            return;
        }

        this.listener = listener;

        // Request code 1 is fixed and onPermissionsResult does not check it. A new request
        // replaces the stored listener.
        activity.requestPermissions(permissions, 1);
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array gives no callback.
        if (grantResults.length > 0 && listener != null){
            // The first denied permission is reported; granted only when every one is.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    listener.onDenied(permissions[i]);
                    return;
                }
            }
            listener.onGranted();
        }
    }

}
