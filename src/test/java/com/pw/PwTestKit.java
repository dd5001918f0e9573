package com.pw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.pw.player.ControllerRegistry;
import com.pw.player.VideoAdActivity;
import com.pw.us.Setting;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServers;

/** The ad SDK's tests: the stand-in servers, the requests a test made, and an ad's screens. */
public final class PwTestKit {
    /**
     * Size of the received list at setUp. The servers keep their requests across tests, so
     * requests() skips everything before this index.
     */
    private static int mark;

    private PwTestKit() {
    }

    public static void setUp() throws Exception {
        StandInServers.start();
        mark = StandInServers.received().size();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s limit. The condition is checked once more after the
        // loop, so a late success still passes.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** "path?query" of each request of this test whose path starts so. */
    public static List<String> requests(String path) {
        List<String> found = new ArrayList<>();
        try {
            List<Map<String, String>> all = StandInServers.received();
            for (Map<String, String> request : all.subList(mark, all.size())) {
                // Prefix match, so a shorter path also matches every path below it.
                if (request.get(":path").startsWith(path)) {
                    found.add(request.get(":path") + "?" + request.get(":query"));
                }
            }
        } catch (Exception e) {
            // Rethrown unchecked so callers can use this inside await lambdas.
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads and shows an interstitial through com.pw.PwSdk; the intent of the screen it starts. */
    public static Intent showInterstitial(Activity activity, Setting setting, List<String> heard)
            throws InterruptedException {
        PwSdk.loadAd(activity, setting);
        await(() -> heard.contains("onLoaded"));
        PwSdk.showAd(activity, setting);
        // Takes the started intent off Robolectric's queue; it is null if showAd started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Plays the video ad screen of the intent (a 4 s media file in Robolectric's player) to its end. */
    public static void play(Intent intent) throws InterruptedException {
        String url = ControllerRegistry.get(intent.getIntExtra(VideoAdActivity.EXTRA_CONTROLLER_ID, 0))
                .getAdConfig().getUrl();
        // Robolectric's player needs media info for the data source. Here that is a 4000 ms length
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(4000, 0));
        ActivityController<VideoAdActivity> screen = Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric never creates the surface, so surfaceCreated is called by hand to let
        // playback begin.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // 100 steps of 100 ms of looper time cover 10 s, well past the 4 s clip. The real sleep
        // gives background threads time to run.
        for (int i = 0; i < 100 && !screen.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        assertTrue("still playing", screen.get().isFinishing());
        screen.destroy();
    }

    /** A listener of the interface that keeps each call's name and first text argument. */
    public static <T> T recorder(Class<T> type, List<String> heard) {
        return type.cast(Proxy.newProxyInstance(PwTestKit.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // args is null for methods without parameters. Only a String first argument is
                    // kept. Returning null fits only methods that return void or an object.
                    heard.add(method.getName() + (args != null && args[0] instanceof String ? " " + args[0] : ""));
                    return null;
                }));
    }
}
