/*
 * Checks what MainApplication does when the app starts on Robolectric: which SDKs get init calls,
 * how the game SDK is set up with the ad-slot list and without it, which lifecycle callbacks are
 * registered, and that MainActivity's React host exposes every package's modules and view managers
 * under distinct names. The SDK classes keep their calls in static RECORDS lists that the
 * assertions read. The private methods initAd and initPushSdk are run again by reflection after a
 * normal start, to try other inputs.
 */
package com.velnotix.bubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.androidquery.callback.AbstractAjaxCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.utils.AppInfo;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;
import com.umeng.message.PushAgent;
import com.velnotix.bubu.net.CmGameImageLoader;

import org.android.agoo.huawei.HuaWeiRegister;
import org.apache.http.conn.scheme.SocketFactory;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.CreativeModeHelper;
import unnamed.UserIdStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainApplicationTest {

  @Test
  public void startSetsUpTheSdksThenMainActivityHostsEveryPackage() throws Exception {
    AppRun.start();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    // The config TTAdSdk was given carries an empty appId and an empty appName.
    assertTrue(TTAdSdk.RECORDS.contains("init TTAdConfig{appId=, appName=}"));
    assertTrue(PushAgent.RECORDS.stream().anyMatch(call -> call.startsWith("register ")));
    // The ad-slot list came back, so the game SDK started with the app's id and host.
    assertEquals("YOUR_CMGAME_APP_ID", AppInfo.getAppId());
    assertEquals("http://game-sdk.example", AppInfo.getBaseUrl());
    assertTrue(AppInfo.getImageLoader() instanceof CmGameImageLoader);
    // After it starts, the game SDK logs in as a guest; await polls until the test server has
    // received that request.
    TestSdk.await(() -> !TestSdk.requests("/xyx_sdk/user/tourist_login").isEmpty());
    assertTrue(UserIdStore.RECORDS.contains("init AdRequest{enabled=true, placementId=, uuid=official, adType=0}"));
    // mActivityLifecycleCallbacks is the platform Application's private list, and reading it shows
    // that both trackers were registered.
    List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
    assertTrue(callbacks.contains(ActivityTracker.getInstance()));
    assertTrue(callbacks.contains(CreativeModeHelper.getInstance()));

    // MainActivity: every package's modules and view managers, under names of their own.
    List<String> names = new ArrayList<>();
    for (NativeModule module : AppRun.context().getNativeModules()) {
      names.add(module.getName());
    }
    for (ViewManager manager : app.getReactNativeHost().getReactInstanceManager().getViewManagers()) {
      names.add(manager.getName());
    }
    // A set built from the names is as large as the list only when no module or view manager name
    // repeats; any clash would shrink the set.
    assertEquals(names.size(), new HashSet<>(names).size());
    assertTrue(names.containsAll(List.of("BuildConfig", "PermissionRequester", "PlbRewardVideoAdModule",
        "TencentSplashAdModule", "CommonNativeModule", "LieBaoModule", "WeChatModule", "RNBaiduMobStatModule",
        "ExcitationViewManager", "NativeAdViewManager", "TencentNativeAdContainerManager")));
    // The number of packages on the host; adding or removing a ReactPackage changes it.
    assertEquals(26, app.getReactNativeHost().getReactInstanceManager().getPackages().size());
    assertTrue(PushAgent.RECORDS.contains("onAppStart"));

    // The splash shows for 5 s.
    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    // Advancing the main looper's clock by 5 s lets the splash's delayed dismissal run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertFalse(splash.isShowing());
  }

  @Test
  public void theGameSdkStartsWhenTheAdSlotListFails() throws Exception {
    AppRun.start();
    // first, info and tabs capture the state after the normal start, so the effects of the second
    // initAd can be told apart from it.
    CmGameAppInfo first = CmGameSdk.INSTANCE.getCmGameAppInfo();
    int info = TestSdk.requests("/get_game_info").size();
    int tabs = TestSdk.requests("/get_classify_tabs").size();
    // No https connection: the list's request fails, so there are no slot ids.
    AbstractAjaxCallback.setSSF((SocketFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SocketFactory.class}, (proxy, method, args) -> {
          // Every method of the proxied SocketFactory throws, so each https connection AQuery
          // opens fails with an IOException.
          throw new IOException("offline");
        }));
    try {
      // initAd runs again by reflection; with the list request failing, the game SDK must still
      // start, which shows as a new app-info object plus fresh game-info and tab requests.
      ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getApplication(), "initAd");
      TestSdk.await(() -> CmGameSdk.INSTANCE.getCmGameAppInfo() != first
          && TestSdk.requests("/get_game_info").size() > info && TestSdk.requests("/get_classify_tabs").size() > tabs);
    } finally {
      // Resetting the socket factory in finally keeps the failure from reaching later https
      // requests in the same JVM.
      AbstractAjaxCallback.setSSF(null);
    }
  }

  @Test
  public void pushRegistrationPicksTheVendorChannelByMaker() {
    AppRun.start();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    List<String> calls = new ArrayList<>();
    // Each maker string is set on Build before initPushSdk, and the records are cleared first so
    // each line shows that run alone.
    for (String maker : new String[] {"HUAWEI", "Xiaomi", "vivo", "OPPO"}) {
      HuaWeiRegister.RECORDS.clear();
      MiPushRegistar.RECORDS.clear();
      VivoRegister.RECORDS.clear();
      ShadowBuild.setManufacturer(maker);
      ReflectionHelpers.callInstanceMethod(app, "initPushSdk");
      calls.add(maker + ": " + HuaWeiRegister.RECORDS + MiPushRegistar.RECORDS + VivoRegister.RECORDS);
    }
    // Each maker triggers at most one of the three registrars, passing the app's package name; the
    // second entry keeps the two trailing spaces as recorded, and the last maker triggers none.
    assertEquals(List.of("HUAWEI: [register com.velnotix.poem][][]",
        "Xiaomi: [][register com.velnotix.poem  ][]", "vivo: [][][register com.velnotix.poem]", "OPPO: [][][]"), calls);
  }
}
