/*
 * Declares how runtime permissions are checked and requested, with a listener that hears the
 * outcome and a method that takes the activity's permission result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Asks for runtime permissions.
 */
public interface PermissionHelper {
    void requestPermissions(Activity activity, String[] permissions, PermissionListener listener);

    boolean hasPermission(Context context, String permission);

    void onPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
