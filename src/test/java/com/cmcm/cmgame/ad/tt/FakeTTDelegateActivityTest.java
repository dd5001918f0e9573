/*
 * Checks that FakeTTDelegateActivity.launch starts that activity with type 2 in its intent. Of two
 * permission results delivered to it, only the first may run the callback.
 */
package com.cmcm.cmgame.ad.tt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FakeTTDelegateActivityTest {

    @Test
    public void firstPermissionResultCallsBackOnce() {
        // A one-element array, so the lambda can count its calls.
        int[] results = new int[1];
        FakeTTDelegateActivity.launch(RuntimeEnvironment.getApplication(), () -> results[0]++);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FakeTTDelegateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("type", 0));
        // Built from the captured intent, so the activity sees the extras that launch put in.
        FakeTTDelegateActivity activity = Robolectric.buildActivity(FakeTTDelegateActivity.class, started)
                .setup().get();
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        activity.onRequestPermissionsResult(1, permissions, new int[] {0});
        // A second, identical result must not call back again.
        activity.onRequestPermissionsResult(1, permissions, new int[] {0});

        assertEquals(1, results[0]);
    }
}
