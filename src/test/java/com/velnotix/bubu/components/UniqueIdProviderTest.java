/*
 * Checks that the unique id is created once, stored in the "uip" shared preferences under
 * unique_id, and returned by later calls and by a new module instance. It also checks that getImei
 * gives no value without READ_PHONE_STATE and returns the device IMEI once the permission is
 * granted.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.velnotix.bubu.AppRun.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UniqueIdProviderTest {

  @Test
  public void keepsOneIdInPrefsAndReadsTheImei() {
    AppRun.start();
    ReactApplicationContext context = AppRun.context();
    UniqueIdProvider module = context.getNativeModule(UniqueIdProvider.class);

    TestPromise first = new TestPromise();
    module.getUniqueId(first);
    TestPromise second = new TestPromise();
    module.getUniqueId(second);
    assertNotNull(first.value);
    // Two calls on one module give the same id.
    assertEquals(first.value, second.value);
    // The returned id is the one stored in preferences.
    assertEquals(first.value,
        context.getSharedPreferences("uip", Context.MODE_PRIVATE).getString("unique_id", null));

    // A fresh module (a new app start) reads the id kept in prefs.
    TestPromise restarted = new TestPromise();
    new UniqueIdProvider(context).getUniqueId(restarted);
    assertEquals(first.value, restarted.value);

    TestPromise noPermission = new TestPromise();
    module.getImei(noPermission);
    // Without READ_PHONE_STATE, getImei resolves with no value.
    assertNull(noPermission.value);

    // Granting the permission and setting the IMEI on the TelephonyManager shadow lets the next
    // call return it unchanged.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
    shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setImei("356938035643809");
    TestPromise imei = new TestPromise();
    module.getImei(imei);
    assertEquals("356938035643809", imei.value);
  }
}
