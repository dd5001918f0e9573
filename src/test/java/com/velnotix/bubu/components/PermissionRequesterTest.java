/*
 * Exercises the permission native module through the running app. checkPermissions splits the
 * module's permissions into granted and denied lists. requestPermissions asks the activity for
 * only the denied ones and settles its promise from the activity's permission result.
 * startPermissionSettingActivity opens the app details screen and settles only once the activity
 * resumes. The second test shows that a request rejects when the host activity is not the app's
 * React activity; each test starts the app before looking the module up in AppRun's context.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.MainApplication;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.react.bridge.ReadableMap;
import com.velnotix.bubu.AppRun.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PermissionRequesterTest {

  @Test
  public void checksRequestsTheDeniedOnesAndOpensTheSettings() {
    // Granting READ_PHONE_STATE before start leaves the other three permissions denied, so the
    // lists below split one granted to three denied.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
    ActivityController<MainActivity> screen = AppRun.start();
    PermissionRequester module = AppRun.context().getNativeModule(PermissionRequester.class);

    TestPromise check = new TestPromise();
    module.checkPermissions(check);
    // The promise resolves with a bridge map, and toHashMap turns its arrays into Java lists so
    // they compare equal to plain List values.
    Map<String, Object> checked = ((ReadableMap) check.value).toHashMap();
    assertEquals(Collections.singletonList(READ_PHONE_STATE), checked.get("grantedPermissions"));
    assertEquals(Arrays.asList(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE),
        checked.get("deniedPermissions"));
    // There is one rationale entry per denied permission, so three.
    assertEquals(3, ((Map<?, ?>) checked.get("shouldShowRationale")).size());

    TestPromise request = new TestPromise();
    module.requestPermissions(request);
    // Only the three denied permissions are asked for, and the granted READ_PHONE_STATE is left
    // out.
    PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
    assertEquals(Arrays.asList(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE),
        Arrays.asList(asked.requestedPermissions));
    // The promise stays open until the activity delivers the permission result.
    assertFalse(request.settled);
    // One grant and two denials fed back through the activity settle the pending request. Coarse
    // location moves to granted, the other two stay denied, and unlike the check result the map
    // has no rationale key.
    screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{
        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    Map<String, Object> result = new HashMap<>();
    result.put("grantedPermissions", Collections.singletonList(ACCESS_COARSE_LOCATION));
    result.put("deniedPermissions", Arrays.asList(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE));
    assertEquals(result, ((ReadableMap) request.value).toHashMap());

    TestPromise settings = new TestPromise();
    module.startPermissionSettingActivity(settings);
    Intent opened = shadowOf(screen.get()).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.getAction());
    assertEquals(Uri.parse("package:com.velnotix.poem"), opened.getData());
    // The promise is not settled until the user comes back, and pausing then resuming the screen
    // is that return here, after which it resolves true.
    assertFalse(settings.settled);
    screen.pause().resume();
    assertEquals(true, settings.value);
  }

  @Test
  public void requestOutsideAReactActivityIsRejected() {
    AppRun.start();
    PermissionRequester module = AppRun.context().getNativeModule(PermissionRequester.class);
    // Resuming the context with a bare Activity makes it the current activity, which is not the
    // app's React activity, so the request rejects with IllegalStateException.
    AppRun.context().onHostResume(new android.app.Activity());

    TestPromise request = new TestPromise();
    module.requestPermissions(request);
    assertTrue(request.error instanceof IllegalStateException);
  }
}
