/*
 * Runs SdkInitializer.initSdk on the application, then loads one interstitial through PwSdk and
 * inspects the single ad request that reaches the test server. PwTestKit supplies the activity, a
 * listener that records callback names into heard, and the recorded requests.
 */
package com.velnotix.bubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pw.PwTestKit;
import com.pw.PwSdk;
import com.pw.us.InterstitialAdListener;
import com.pw.us.Setting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    /** The manifest's channel and the (blank) app id go with each ad request. */
    @Test
    public void initKeepsTheAppIdAndChannelTheAdRequestsCarry() throws Exception {
        PwTestKit.setUp();
        SdkInitializer.INSTANCE.initSdk(RuntimeEnvironment.getApplication());
        Activity activity = PwTestKit.activity();
        List<String> heard = new ArrayList<>();
        PwSdk.loadAd(activity, new Setting(activity, 4, "full", PwTestKit.recorder(InterstitialAdListener.class, heard)));
        // The wait ends only once the listener has recorded onLoaded, which means the request has
        // completed.
        PwTestKit.await(() -> heard.contains("onLoaded"));
        List<String> requests = PwTestKit.requests("/v1/ads");
        assertEquals(1, requests.size());
        // The query must end with an empty app_id followed by the official channel; passing the
        // request as the message shows it in full on failure.
        assertTrue(requests.get(0), requests.get(0).endsWith("&app_id=&channel=official"));
    }
}
