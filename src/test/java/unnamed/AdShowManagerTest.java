/*
 * Exercises AdShowManager's click and close handling on an interstitial that PwTestKit shows. Each
 * test checks three records: the page listener's calls in actions, the InterstitialAdListener
 * callbacks in heard, and the requests the test servers received on /v1/report/event and
 * /v1/track. show runs before every test, so each test starts with heard holding onLoaded and
 * onShowed, and with params pointing at the APK link. Server requests are checked through
 * PwTestKit.await rather than plain asserts, because they can arrive after handleClick returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.pw.PwTestKit;
import com.pw.us.InterstitialAdListener;
import com.pw.us.Setting;
import com.pw.view.InterstitialActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdShowManagerTest {
    /**
     * Click link that show gives params; the failed-download test swaps in a path under /missing/
     * instead.
     */
    private static final String APK = "https://ad-server.example/v1/apk/com.example.game.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    private final List<String> actions = new ArrayList<>();
    /**
     * Appends the name of each ActionListener call to actions; tests compare the whole list, so an
     * extra or reordered call fails them.
     */
    private final AdShowManager.ActionListener pageListener = PwTestKit.recorder(AdShowManager.ActionListener.class, actions);
    private AdParams params;

    /** An interstitial shown through com.pw.PwSdk; its params carry the APK link and package a creative has. */
    @Before
    public void show() throws Exception {
        PwTestKit.setUp();
        Activity activity = PwTestKit.activity();
        // The params come back out of the Intent that started InterstitialActivity, read from the
        // EXTRA_AD_INFO extra; the recorder and showInterstitial share heard.
        params = (AdParams) PwTestKit.showInterstitial(activity, new Setting(activity, 2, "inter",
                PwTestKit.recorder(InterstitialAdListener.class, heard)), heard).getSerializableExtra(InterstitialActivity.EXTRA_AD_INFO);
        // Overwriting the link and package afterwards makes every click here target the APK for
        // com.example.game, the package the state and install checks look up.
        params.setClickUrl(APK);
        params.setPackageName("com.example.game");
    }

    /**
     * Counts only requests containing "?event=<code>&", so the code must be the first query
     * parameter and be followed by another one; for example, reported("6") does not count
     * "?event=60&...".
     */
    private long reported(String event) {
        return PwTestKit.requests("/v1/report/event").stream().filter(r -> r.contains("?event=" + event + "&")).count();
    }

    @Test
    public void clickDownloadsTheApkStartsTheInstallerAndReportsStartFinishAndInstall() throws Exception {
        AdShowManager.getInstance().handleClick(app, params, ErrorInfo.empty(), pageListener);
        // Waits for the download to finish; the state for the package then reads 1.
        PwTestKit.await(() -> actions.contains("onDownloaded"));
        assertEquals(1, DownloadStateManager.getInstance().getState(app, "com.example.game"));
        // The installer is started with the APK MIME type and a content URI rather than a file
        // path.
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());

        // A package-added broadcast for the same package stands for the install completing and
        // must produce onInstalled on both listeners.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        PwTestKit.await(() -> actions.contains("onInstalled"));
        assertEquals(List.of("onDownloaded", "onInstalled"), actions);
        assertEquals(List.of("onLoaded", "onShowed", "onDownloadStarted com.example.game",
                "onDownloadFinished com.example.game", "onInstalled com.example.game"), heard);
        PwTestKit.await(() -> PwTestKit.requests("/v1/track").size() == 5 && reported("6") == 1 && reported("7") == 1);
        assertEquals(Set.of("impression", "click", "downloadStart", "downloadFinish", "installed"),
                PwTestKit.requests("/v1/track").stream().map(r -> r.replaceAll(".*event=", "")).collect(Collectors.toSet()));
    }

    @Test
    public void aPageLinkOfAFullInterstitialOpensThePageReports5008AndFinishesTheScreen() throws Exception {
        Activity activity = PwTestKit.activity();
        // A second interstitial, built with 4 and "full", whose params get a page link instead of
        // an APK.
        AdParams full = (AdParams) PwTestKit.showInterstitial(activity, new Setting(activity, 4, "full",
                PwTestKit.recorder(InterstitialAdListener.class, heard)), heard).getSerializableExtra(InterstitialActivity.EXTRA_AD_INFO);
        full.setClickUrl("https://ad-server.example/landing/full");
        AdShowManager.getInstance().handleClick(app, full, ErrorInfo.empty(), pageListener);
        // The page opens synchronously: the started activity and onFinished are checked right
        // after handleClick, without waiting.
        assertEquals(Uri.parse("https://ad-server.example/landing/full"), shadowOf(app).getNextStartedActivity().getData());
        assertEquals(List.of("onFinished"), actions);
        PwTestKit.await(() -> reported("5008") == 1);
    }

    @Test
    public void aFailedDownloadReportsTheFailureWithTheErrorUrls() throws Exception {
        params.setClickUrl("https://ad-server.example/v1/apk/missing/com.example.game.apk");
        AdShowManager.getInstance().handleClick(app, params, ErrorInfo.empty(), pageListener);
        // The failure shows as report codes 5 and 3004, plus a track request ending in error=2
        // with an all-zero area.
        PwTestKit.await(() -> reported("5") == 1 && reported("3004") == 1
                && PwTestKit.requests("/v1/track").stream().anyMatch(r -> r.endsWith("event=error&error=2&area=0%2C0%2C0%2C0")));
        // A failed download leaves the state at 0 and calls nothing on the page listener.
        assertEquals(0, DownloadStateManager.getInstance().getState(app, "com.example.game"));
        assertEquals(List.of(), actions);
    }

    @Test
    public void closeTellsTheListenerReportsAndDropsTheSetting_aLaterClickFindsNone() throws Exception {
        // reportClose calls onClosed before it returns, so heard is checked without waiting.
        AdShowManager.getInstance().reportClose(app, params);
        assertEquals(List.of("onLoaded", "onShowed", "onClosed"), heard);
        PwTestKit.await(() -> reported("5007") == 1);

        // Clicking the same params after close adds nothing to heard, because the setting was
        // dropped on close.
        AdShowManager.getInstance().handleClick(app, params, ErrorInfo.empty(), pageListener);
        assertEquals(List.of("onLoaded", "onShowed", "onClosed"), heard);
    }
}
