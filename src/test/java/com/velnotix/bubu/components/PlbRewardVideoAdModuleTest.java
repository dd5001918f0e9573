/*
 * Drives the reward video module against the PwTestKit ad SDK. A load settles its promise later
 * with the id or an AdFailed error. Playing a loaded ad starts the SDK's VideoAdActivity in a new
 * task and resolves once shown, and the video's events reach JS in order. A load the SDK refuses
 * leaves nothing stored, so the later play rejects straight away.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.pw.PwTestKit;
import com.pw.player.VideoAdActivity;
import com.velnotix.bubu.AppRun.TestPromise;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PlbRewardVideoAdModuleTest {
    private PlbRewardVideoAdModule module;
    private int startEvents;

    @Before
    public void start() throws Exception {
        // The kit is set up before AppRun.start, so the app starts with it in place.
        PwTestKit.setUp();
        AppRun.start();
        module = AppRun.context().getNativeModule(PlbRewardVideoAdModule.class);
        // Events sent during start-up are counted here, so events() reports only this test's
        // events.
        startEvents = AppRun.context().getJSEvents().size();
    }

    /**
     * Lists each event sent since setup as "name payload", for example "ad_show r1".
     */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        List<ReactContext.JSEvent> all = AppRun.context().getJSEvents();
        for (ReactContext.JSEvent e : all.subList(startEvents, all.size())) {
            events.add(e.name + " " + e.payload);
        }
        return events;
    }

    @Test
    public void loadThenPlayResolvesWhenShownAndSendsTheVideoEvents() throws Exception {
        TestPromise load = new TestPromise();
        module.loadAd("r1", "reward-slot", new WritableNativeMap(), load);
        // Loading settles later, so the test polls until the promise is settled before reading it.
        PwTestKit.await(() -> load.settled);
        assertEquals("r1", load.value);

        TestPromise play = new TestPromise();
        module.playAd("r1", new WritableNativeMap(), play);
        // Running the main looper lets the posted show step run; after it the promise holds the id
        // and ad_show has gone out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("r1", play.value);
        assertEquals(List.of("ad_show r1"), events());
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoAdActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Playing the video through to its end adds the completion and close events after ad_show.
        PwTestKit.play(screen);
        assertEquals(List.of("ad_show r1", "video_ad_complete r1", "ad_close r1"), events());
    }

    @Test
    public void aRefusedLoadRejectsAdFailedAndPlayingItRejects() throws Exception {
        TestPromise load = new TestPromise();
        // An empty slot code is refused, and the rejection message begins with AdFailed.
        module.loadAd("r2", "", new WritableNativeMap(), load);
        PwTestKit.await(() -> load.settled);
        assertTrue(load.error.getMessage(), load.error.getMessage().startsWith("AdFailed"));

        TestPromise play = new TestPromise();
        module.playAd("r2", new WritableNativeMap(), play);
        // The refused id was never stored as loaded, so play rejects at once without any looper
        // work.
        assertEquals("ad of id r2 has NOT been loaded", play.error.getMessage());
    }
}
