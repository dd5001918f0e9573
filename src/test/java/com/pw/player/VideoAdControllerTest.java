/*
 * Follows a video ad through VideoAdController. loadConfig takes the ad item, startWithCallback
 * calls back once loaded and reports video event 0, and show starts VideoAdActivity with an id
 * that resolves to the controller in ControllerRegistry. PwTestKit.play runs that screen to its
 * end, which drives the AdPlayerCallback in order; the test then compares the collected video
 * event numbers and checks that the id is gone from the registry.
 */
package com.pw.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pw.PwTestKit;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdItem;
import unnamed.AdPlayerCallback;

@RunWith(RobolectricTestRunner.class)
public class VideoAdControllerTest {
    /** The "video" reports' events of the ad, in order of their numbers. */
    private static TreeSet<Integer> videoEvents() {
        TreeSet<Integer> events = new TreeSet<>();
        for (String request : PwTestKit.requests("/v1/report/video")) {
            // Keeps only the digits after "event=", so "...&event=13&..." gives 13.
            events.add(Integer.parseInt(request.replaceAll(".*event=(\\d+).*", "$1")));
        }
        return events;
    }

    @Test
    public void startReportsTheLoadShowStartsTheScreenAndPlaybackReachesReporterAndListener() throws Exception {
        PwTestKit.setUp();
        Application app = RuntimeEnvironment.getApplication();
        VideoAdController controller = new VideoAdController(app);
        controller.loadConfig(new AdItem("{\"id\":\"v1\",\"videoUrl\":\"https://ad-server.example/v1/media/v1.mp4\"}"), 0, 0);
        List<String> heard = new ArrayList<>();
        controller.startWithCallback(app, () -> heard.add("loaded"));
        PwTestKit.await(() -> videoEvents().contains(0));
        assertEquals(List.of("loaded"), heard);

        controller.show(new AdPlayerCallback() {
            @Override
            public void onShowed() {
                heard.add("showed");
            }

            @Override
            public void onStarted() {
                heard.add("started");
            }

            @Override
            public void onVideoComplete() {
                heard.add("complete");
            }

            @Override
            public void onClosed() {
                heard.add("closed");
            }
        });
        Intent screen = shadowOf(app).getNextStartedActivity();
        int id = screen.getIntExtra(VideoAdActivity.EXTRA_CONTROLLER_ID, 0);
        // The intent carries only an int id, which resolves through ControllerRegistry to this
        // same controller.
        assertSame(controller, ControllerRegistry.get(id));

        PwTestKit.play(screen);
        assertEquals(List.of("loaded", "showed", "started", "complete", "closed"), heard);
        // Reports are sent in the background, so the test waits for seven distinct events.
        PwTestKit.await(() -> videoEvents().size() == 7);
        assertEquals(new TreeSet<>(List.of(0, 1, 2, 13, 14, 15, 16)), videoEvents());
        // play destroys the screen, after which the id no longer resolves.
        assertNull(ControllerRegistry.get(id));
    }
}
