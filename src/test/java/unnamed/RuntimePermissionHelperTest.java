/*
 * Checks that RuntimePermissionHelper reports a result to the PermissionListener. A result
 * containing any denial calls onDenied with the denied permission, and only a result granting
 * every asked permission calls onGranted. Two results for the same request are fed in turn to
 * onPermissionsResult.
 */
package unnamed;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pw.PwTestKit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionHelperTest {

    @Test
    public void anyDeniedPermissionIsReportedAndOnlyAllGrantedIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        RuntimePermissionHelper helper = new RuntimePermissionHelper();
        String[] asked = {CAMERA, READ_CONTACTS};
        // The recorder appends each listener call and its argument to heard.
        helper.requestPermissions(activity, asked, PwTestKit.recorder(PermissionListener.class, heard));
        // One of the two is denied, so only READ_CONTACTS is reported and onGranted is not called.
        helper.onPermissionsResult(activity, 1, asked, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        // Both granted this time, so onGranted follows.
        helper.onPermissionsResult(activity, 1, asked, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(List.of("onDenied " + READ_CONTACTS, "onGranted"), heard);
    }
}
