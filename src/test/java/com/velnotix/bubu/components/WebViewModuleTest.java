/*
 * Covers the web view module's intents and the page bridge. The module opens URLs in a browser,
 * hands APK URLs to the installer, launches an installed app's launcher activity, reports whether
 * a package is installed, and opens WebViewActivity for a result. Activities it starts from the
 * application context carry FLAG_ACTIVITY_NEW_TASK. Inside the page, the WebViewJS object
 * registered as "android" answers CheckInstall by loading a javascript: URL, and its InstallAPP
 * queues a DownloadManager request whose completion broadcast starts the installer.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velnotix.bubu.activity.WebViewActivity;
import com.velnotix.bubu.AppRun.TestPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebViewModuleTest {
  /**
   * MIME type of APK files, which the installer intents carry.
   */
  private static final String APK = "application/vnd.android.package-archive";

  /**
   * Registers a package with the package manager shadow so CheckInstall and OpenAPP find it.
   */
  private static void install(String pkg) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /**
   * The activity's content frame holds the WebView as its first child.
   */
  private static WebView pageOf(WebViewActivity activity) {
    return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void startsTheRightIntentsAndTheWebPageForResult() {
    Application app = RuntimeEnvironment.getApplication();
    install("com.example.game");
    ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    // The game gets a launcher activity so OpenAPP has an entry to resolve.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    MainActivity screen = AppRun.start().get();
    WebViewModule module = AppRun.context().getNativeModule(WebViewModule.class);

    module.Browser("https://app.example/news");
    Intent browser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(Uri.parse("https://app.example/news"), browser.getData());
    // Started from the application context, so in a task of their own.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

    // The installer intent carries the APK URL as its data and the package archive type.
    module.InstallAPP("https://app.example/game.apk");
    Intent installer = shadowOf(app).getNextStartedActivity();
    assertEquals(Uri.parse("https://app.example/game.apk"), installer.getData());
    assertEquals(APK, installer.getType());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

    module.OpenAPP("com.example.game");
    assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    // A package with no launcher entry starts nothing and does not throw.
    module.OpenAPP("com.example.none");
    assertNull(shadowOf(app).getNextStartedActivity());

    TestPromise installed = new TestPromise();
    // CheckInstall resolves true for the installed package and false for the missing one.
    module.CheckInstall("com.example.game", installed);
    assertEquals(true, installed.value);
    TestPromise missing = new TestPromise();
    module.CheckInstall("com.example.none", missing);
    assertEquals(false, missing.value);

    // open starts WebViewActivity from the main activity for a result with request code 3300.
    module.open("https://app.example/task");
    IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(3300, page.requestCode);
    assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
    // Building the activity from that intent shows the page: it loads the URL, has JavaScript on,
    // and exposes WebViewJS as "android".
    WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page.intent).setup().get();
    WebView webView = pageOf(activity);
    ShadowWebView shadow = shadowOf(webView);
    assertEquals("https://app.example/task", shadow.getLastLoadedUrl());
    assertTrue(shadow.getJavascriptInterface("android") instanceof WebViewJS);
    assertTrue(webView.getSettings().getJavaScriptEnabled());
  }

  @Test
  public void pageBridgeAnswersCheckInstallAndDownloadsTheApk() {
    Application app = RuntimeEnvironment.getApplication();
    install("com.example.game");
    WebView webView = pageOf(Robolectric.buildActivity(WebViewActivity.class,
        new Intent().putExtra("url", "https://app.example/task")).setup().get());
    WebViewJS bridge = (WebViewJS) shadowOf(webView).getJavascriptInterface("android");

    // The answer reaches the page on the main looper as a javascript: URL calling
    // CheckInstall_Return, with 1 for an installed package.
    bridge.CheckInstall("com.example.game");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("javascript:CheckInstall_Return(1)", shadowOf(webView).getLastLoadedUrl());
    // Through the bridge too, a missing package starts nothing.
    bridge.OpenAPP("com.example.none");
    assertNull(shadowOf(app).getNextStartedActivity());

    // The file name is the last path segment without its query, game.apk, and it appears in the
    // title and in the destination under Download.
    bridge.InstallAPP("https://app.example/files/game.apk?v=2");
    DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
    assertEquals("示例应用 - game.apk", request.getTitle().toString());
    assertEquals("正在下载中，请稍等", request.getDescription().toString());
    assertTrue(request.getDestination().toString().endsWith("/Download/game.apk"));

    // Marking the request successful and broadcasting completion for download id 0 makes the
    // receiver start the installer for the downloaded file.
    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(APK, shadowOf(app).getNextStartedActivity().getType());
  }
}
