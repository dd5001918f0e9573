package com.cmcm.cmgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.remotedata.AccountManager;
import com.cmcm.cmgame.remotedata.GameTokenManager;
import com.cmcm.cmgame.report.ReportLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.StandInServers;

/** The stand-in servers, a device with an id, and a fresh SDK process for each test. */
public final class TestSdk {
    public static final String APP_ID = "app-7";
    public static final String DEVICE = "device-1";
    /**
     * Index in the server's received list where this test's requests begin; requests() skips
     * everything before it.
     */
    private static int mark;

    private TestSdk() {
    }

    public static void setUp() throws Exception {
        StandInServers.start();
        // A fixed ANDROID_ID, so values derived from the device are the same on every run.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        ReportLog.clear();
        mark = StandInServers.received().size();
        restart();
    }

    /** Clears what a new process would not have: the static account, game token and cache state. */
    public static void restart() throws Exception {
        clear();
        // The SDK's workers (named after their tasks) and OkHttp's calls of earlier tests finish;
        // what they handed to the main looper runs, and is cleared too.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName()
                .matches("initGameAccountInfo|getGameData|getGameClassifyData|getGameAdConfigData|getQuitRecommendInfoData|OkHttp http.*")); i++) {
            // At most 500 waits of 20 ms, about 10 s; after that it goes on regardless.
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared again, because the work that just finished may have set the account, token or
        // cache.
        clear();
    }

    /**
     * Fields are set by reflection, so renaming them in AccountManager or GameTokenManager breaks
     * this only at run time.
     */
    private static void clear() throws Exception {
        set(AccountManager.class, "cachedUserInfo", null);
        set(GameTokenManager.class, "lastRequestTime", 0L);
        set(GameTokenManager.class, "retryCount", 0);
        GameInfoCache.setSdkInfo(null);
    }

    public static CmGameAppInfo appInfo() {
        CmGameAppInfo info = new CmGameAppInfo();
        info.setAppId(APP_ID);
        info.setAppHost("http://game-sdk.example");
        info.setQuitGameConfirmFlag(true);
        return info;
    }

    /** initCmGameSdk, until its game info and tabs requests reach the server. */
    public static void init() throws InterruptedException {
        // An image loader that draws nothing.
        init((context, url, view, placeHolder) -> { });
    }

    public static void init(IImageLoader imageLoader) throws InterruptedException {
        // Counts are taken first, so the wait is for new requests, not those of an earlier init.
        int info = requests("/get_game_info").size();
        int tabs = requests("/get_classify_tabs").size();
        CmGameSdk.INSTANCE.initCmGameSdk(app(), appInfo(), imageLoader, false);
        await(() -> requests("/get_game_info").size() > info && requests("/get_classify_tabs").size() > tabs);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // The SDK's preferences file; mode 0 is MODE_PRIVATE.
        return app().getSharedPreferences("cmgame_sdk", 0);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms, about 10 s; the looper is idled each round so main-thread callbacks
        // can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The requests of this test whose path ends so. */
    public static List<Map<String, String>> requests(String pathEnd) {
        List<Map<String, String>> found = new ArrayList<>();
        try {
            List<Map<String, String>> all = StandInServers.received();
            for (Map<String, String> request : all.subList(mark, all.size())) {
                // Every recorded request needs a :path entry; a missing one is rethrown below.
                if (request.get(":path").endsWith(pathEnd)) {
                    found.add(request);
                }
            }
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static long reports(String prefix) {
        // Example: prefix "ReportEvents(1" counts the show reports.
        return ReportLog.calls().stream().filter(call -> call.startsWith(prefix)).count();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Null target: the field must be static.
        field.set(null, value);
    }
}
