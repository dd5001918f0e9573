/*
 * Checks loading and showing ads through PwSdk. An interstitial Setting is loaded and shown with
 * PwTestKit.showInterstitial, then the test inspects the ad request's query, the loaded AdResult,
 * the intent of the started screen, the listener calls and the track and event requests that
 * follow. A native Setting's listener receives an AdInfo built from the response, and a second
 * identical load is answered with no new request.
 */
package com.pw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pw.us.AdInfo;
import com.pw.us.NativeAdListener;
import com.pw.us.InterstitialAdListener;
import com.pw.us.Setting;
import com.pw.view.AdxInterstitialActivity;
import com.pw.view.InterstitialActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdParams;
import unnamed.AdResult;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        PwTestKit.setUp();
        activity = PwTestKit.activity();
    }

    /** The screen is only started here: it stops in onCreate at its hidden (blank) background colour. */
    @Test
    public void interstitialLoadsThenShowStartsTheAdxScreenWithItsParams_screenItselfStopsAtHiddenColour() throws Exception {
        List<String> heard = new ArrayList<>();
        // recorder logs each InterstitialAdListener call by name into heard.
        Setting setting = new Setting(activity, 2, "inter", PwTestKit.recorder(InterstitialAdListener.class, heard));
        Intent screen = PwTestKit.showInterstitial(activity, setting, heard);
        // The first ad request's query must contain these exact parameters, ending with the
        // placement name.
        assertTrue(PwTestKit.requests("/v1/ads").get(0).contains("type=5&source=6&placement=inter"));
        AdResult ad = (AdResult) setting.getLoadedAd();
        assertEquals("inter-5-1", ad.getId());
        assertEquals(AdxInterstitialActivity.class.getName(), screen.getComponent().getClassName());
        // The screen receives the ad as AdParams under EXTRA_AD_INFO, carrying the Setting's uuid,
        // the ad's HTML and the source type.
        AdParams params = (AdParams) screen.getSerializableExtra(InterstitialActivity.EXTRA_AD_INFO);
        assertEquals(setting.getUuid(), params.getUuid());
        assertEquals("<html><body><h1>Ad inter</h1></body></html>", params.getHtml());
        assertEquals(6, params.getSourceType());
        assertEquals(List.of("onLoaded", "onShowed"), heard);
        // The impression track and three event reports arrive in the background, so the main
        // looper is run until they are all in.
        PwTestKit.await(() -> PwTestKit.requests("/v1/track").size() == 1
                && PwTestKit.requests("/v1/report/event").size() == 3);
        assertTrue(PwTestKit.requests("/v1/track").get(0).endsWith("ad=inter-5-1&event=impression"));
    }

    @Test
    public void nativeLoadPassesTheAdInfoFromTheResponseAndASecondLoadTakesTheCachedAnswer() throws Exception {
        List<AdInfo> loaded = new ArrayList<>();
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onLoaded(AdInfo adInfo, Setting setting) {
                loaded.add(adInfo);
            }

            @Override
            public void onError(String msg) {
            }
        };
        PwSdk.loadAd(activity, new Setting(activity, 7, "feed", listener));
        PwTestKit.await(() -> loaded.size() == 1);
        AdInfo info = loaded.get(0);
        assertEquals("Ad feed", info.getTitle());
        assertEquals("Placement feed, type 2", info.getDescription());
        assertEquals("https://ad-server.example/v1/media/feed-2-1-icon.png", info.getIconUrl());
        assertEquals("https://ad-server.example/v1/media/feed-2-1.png", info.getImageUrl());
        assertEquals("Open", info.getButtonText());
        assertEquals("https://ad-server.example/v1/landing/feed-2-1", info.getClickUrl());

        // The second load for the same placement reaches onLoaded before loadAd returns, with no
        // second ad request.
        PwSdk.loadAd(activity, new Setting(activity, 7, "feed", listener));
        assertEquals(2, loaded.size());
        assertEquals(1, PwTestKit.requests("/v1/ads").size());
    }
}
