/*
 * Runs the ad modules and their view managers on the app's activity against the ad SDK, whose
 * callbacks are posted to the main looper. Each module's loadAd settles a promise with the id, or
 * with ad descriptions for native and express ads. The view managers show the ad stored under an
 * id and send its events to JS. The helpers build option maps, run a load until the looper is
 * idle, and collect the events sent since setup. Loads after the activity is destroyed, with a
 * zero timeout, or with an empty code id all reject.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.MainApplication;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.velnotix.bubu.AppRun.TestPromise;
import com.velnotix.bubu.view.NativeAdView;
import com.velnotix.poem.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TTAdModulesTest {
  /**
   * The controller is kept so a test can drive the activity through pause, stop and destroy.
   */
  private ActivityController<MainActivity> controller;
  private Activity activity;
  private int startEvents;

  @Before
  public void start() {
    controller = AppRun.start();
    activity = controller.get();
    // Events sent during start-up are skipped by events().
    startEvents = AppRun.context().getJSEvents().size();
  }

  private static <T> T module(Class<T> type) {
    return AppRun.context().getNativeModule(type);
  }

  /**
   * View managers need a ThemedReactContext, and this one pairs the app's React context with the
   * started activity.
   */
  private ThemedReactContext themed() {
    return new ThemedReactContext(AppRun.context(), activity);
  }

  /**
   * Builds a map from key and value pairs. A String value is put as a string and any other value
   * is cast to Integer, so arguments come in even numbers and values are only strings or ints;
   * map("width", 100) gives {width=100}.
   */
  static WritableMap map(Object... pairs) {
    WritableMap map = new WritableNativeMap();
    for (int i = 0; i < pairs.length; i += 2) {
      if (pairs[i + 1] instanceof String) {
        map.putString((String) pairs[i], (String) pairs[i + 1]);
      } else {
        map.putInt((String) pairs[i], (Integer) pairs[i + 1]);
      }
    }
    return map;
  }

  /**
   * Idling the main looper after loadAd lets the SDK's posted callbacks settle the promise before
   * it is returned.
   */
  static TestPromise load(AdModuleBase module, String id, String codeId, WritableMap opts) {
    TestPromise promise = new TestPromise();
    module.loadAd(id, codeId, opts, promise);
    shadowOf(Looper.getMainLooper()).idle();
    return promise;
  }

  /** Each event sent to JS since the start as "name payload", a map payload with its keys sorted. */
  private List<String> events() {
    List<String> events = new ArrayList<>();
    List<ReactContext.JSEvent> all = AppRun.context().getJSEvents();
    for (ReactContext.JSEvent e : all.subList(startEvents, all.size())) {
      // A map payload is copied into a TreeMap so its keys print sorted, as in {id=n1, index=1}.
      Object payload = e.payload instanceof ReadableMap ? new TreeMap<>(((ReadableMap) e.payload).toHashMap()) : e.payload;
      events.add(e.name + " " + payload);
    }
    return events;
  }

  @Test
  public void bannerLoadsAndItsViewShowsIt() {
    TestPromise loaded = load(module(BannerAdModule.class), "b1", "banner-slot", map("width", 100, "height", 50));
    assertEquals("b1", loaded.value);

    BannerAdViewManager manager = new BannerAdViewManager();
    ViewGroup view = manager.createView(themed());
    // A new banner view has no child until an id is set.
    assertEquals(0, view.getChildCount());
    manager.setId(view, "b1");
    // Setting the id puts the loaded ad's view in as the first child.
    TextView banner = (TextView) view.getChildAt(0);
    assertEquals("Ad 1 of banner-slot", banner.getText().toString());
    // The width option is in dp: the ad view's minimum width is 100 times the display density,
    // truncated to int.
    assertEquals((int) (100 * activity.getResources().getDisplayMetrics().density), banner.getMinimumWidth());

    // Once the activity is destroyed, the module has none to load into, so the next load rejects.
    controller.pause().stop().destroy();
    TestPromise outside = load(module(BannerAdModule.class), "b2", "banner-slot", map());
    assertEquals("Call outside activity", outside.error.getMessage());
  }

  @Test
  public void rewardVideoLoadsThenPlaysToItsReward() {
    RewardVideoAdModule module = module(RewardVideoAdModule.class);
    TestPromise loaded = load(module, "r1", "reward-slot", map("rewardAmount", 10, "rewardName", "coins"));
    assertEquals("r1", loaded.value);

    TestPromise played = new TestPromise();
    // Playing a loaded ad runs the whole video on the main looper: cached, shown, completed and
    // closed go out in that order.
    module.playAd("r1", map(), played);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("video_ad_cached r1", "ad_show r1", "video_ad_complete r1", "ad_close r1"), events());
    // The promise resolves with the reward check plus the amount and name given at load.
    assertEquals("{rewardVerify=true, rewardAmount=10, rewardName=coins}", played.value.toString());

    TestPromise never = new TestPromise();
    // An id that was never loaded rejects at once.
    module.playAd("r-never", map(), never);
    assertEquals("Ad has NOT been loaded.", never.error.getMessage());

    // A null reward amount counts as none.
    WritableMap noAmount = map("rewardName", "coins");
    noAmount.putNull("rewardAmount");
    // rewardAmount is present as an explicit null, and the load still resolves.
    assertEquals("r2", load(module, "r2", "reward-slot", noAmount).value);
  }

  @Test
  public void splashShowsAndSkipsAndEveryModuleRejectsARefusedLoad() {
    assertEquals("s1", load(module(SplashAdModule.class), "s1", "splash-slot", map()).value);
    SplashAdViewManager manager = new SplashAdViewManager();
    ViewGroup view = manager.createView(themed());
    // The view is attached as content before the id is set, so its skip button can be found and
    // clicked.
    activity.setContentView(view);
    manager.setId(view, "s1");
    view.findViewById(R.id.tt_splash_skip_btn).performClick();
    // Clicking skip sends a skip event after the show event, and each payload names the event and
    // the id.
    assertEquals(Arrays.asList("splash_ad_event {event=show, id=s1}", "splash_ad_event {event=skip, id=s1}"), events());

    // A timeout of 0 rejects the load with "timeout".
    TestPromise late = load(module(SplashAdModule.class), "s2", "splash-slot", map("timeout", 0));
    assertEquals("timeout", late.error.getMessage());

    for (Class<? extends AdModuleBase> type : Arrays.asList(BannerAdModule.class, RewardVideoAdModule.class,
        SplashAdModule.class, NativeAdModule.class, NativeExpressAdModule.class)) {
      TestPromise refused = load(module(type), "x", "", map());
      // All five module types reject an empty code id with the same error text, and the type name
      // labels a failing case.
      assertEquals(type.getSimpleName(), "40400: no ad slot of code id \"\"", refused.error.getMessage());
    }
  }

  @Test
  public void nativeAdsLoadAndTheViewBindsOneAndSendsItsEvents() {
    TestPromise loaded = load(module(NativeAdModule.class), "n1", "native-slot", map("adCount", 2));
    // With adCount 2 the promise resolves with two ad descriptions, each with a title, a
    // description, an icon and images, and the second one is numbered 2.
    List<Object> items = ((ReadableArray) loaded.value).toArrayList();
    assertEquals(2, items.size());
    Map<?, ?> second = (Map<?, ?>) items.get(1);
    assertEquals("Ad 2 of native-slot", second.get("title"));
    assertEquals("Offered in slot native-slot", second.get("description"));
    assertEquals(64, ((Map<?, ?>) second.get("icon")).get("width"));
    assertEquals(640, ((Map<?, ?>) ((List<?>) second.get("images")).get(0)).get("width"));

    NativeAdViewManager manager = new NativeAdViewManager();
    NativeAdView view = manager.createView(themed());
    activity.setContentView(view);
    // The index picks which loaded ad the view binds, here the second.
    manager.setAdData(view, map("id", "n1", "index", 1));
    view.reportClickView();
    view.performClick();
    String app = "appName=Ad 2 of native-slot, ";
    String file = "fileName=native-slot-1.apk, id=n1, index=1";
    // After reportClickView and one click, the view sends show and click events followed by
    // download active, finished and installed, each carrying the id and index.
    assertEquals(Arrays.asList("topAdShow {id=n1, index=1}", "topAdClicked {id=n1, index=1}",
        "topDownloadActive {" + app + "currBytes=0.0, " + file + ", totalBytes=1048576.0}",
        "topDownloadFinished {" + app + file + ", totalBytes=1048576.0}",
        "topDownloadInstalled {" + app + file + "}"), events());
    // The manager exports topAdClicked under the JS prop name onAdClicked.
    assertEquals("onAdClicked", ((Map<?, ?>) manager.getExportedCustomDirectEventTypeConstants()
        .get("topAdClicked")).get("registrationName"));

    // Once the props are gone, the old ad sends nothing more.
    int sent = events().size();
    // Clearing the ad data with null unbinds the view, so a later click sends no events.
    manager.setAdData(view, null);
    view.performClick();
    assertEquals(sent, events().size());
  }

  @Test
  public void nativeExpressAdsLoadAndTheViewRendersOneAndSendsItsEvents() {
    TestPromise loaded = load(module(NativeExpressAdModule.class), "e1", "express-slot",
        map("width", 300, "adCount", 2));
    List<Object> items = ((ReadableArray) loaded.value).toArrayList();
    assertEquals(2, items.size());
    // Each express ad is described by its id, index, image mode and interaction type.
    assertEquals("{id=e1, imageMode=3, index=1, interactionType=4}", new TreeMap<>((Map<?, ?>) items.get(1)).toString());

    NativeExpressAdViewManager manager = new NativeExpressAdViewManager();
    FrameLayout view = manager.createView(themed());
    activity.setContentView(view);
    // Binding index 0 renders the first ad, and with width 300 it reports a 300 by 150 render
    // followed by an exposure.
    manager.setAdData(view, map("id", "e1", "index", 0));
    // The rendered ad view is the frame's first child, and clicking it sends topAdClicked.
    view.getChildAt(0).performClick();
    List<String> events = events();
    assertEquals("topRenderSuccess {height=150.0, id=e1, index=0, width=300.0}", events.get(0));
    assertEquals("topAdExposure {id=e1, index=0}", events.get(1));
    assertEquals("topAdClicked {id=e1, index=0}", events.get(2));
    List<String> names = new ArrayList<>();
    // The download events are compared by name only, the text before the first space.
    for (String e : events.subList(3, events.size())) {
      names.add(e.substring(0, e.indexOf(' ')));
    }
    assertEquals(Arrays.asList("onDownloadStarted", "onDownloadFinished", "onDownloadInstalled"), names);
  }

  @Test
  public void interactionAdEventsReachJsThroughTheModule() {
    List<TTNativeExpressAd> ads = new ArrayList<>();
    // The interstitial express ad is loaded straight from the SDK and collected in the listener;
    // the looper has to run before onNativeExpressAdLoad fires.
    TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
        new AdSlot.Builder().setCodeId("interstitial-slot").setExpressViewAcceptedSize(300, 300).build(),
        new TTAdNative.NativeExpressAdListener() {
          @Override
          public void onError(int code, String message) {
          }

          @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
            ads.addAll(loaded);
          }
        });
    shadowOf(Looper.getMainLooper()).idle();
    TTNativeExpressAd ad = ads.get(0);
    TestPromise shown = new TestPromise();
    // The module's listener ties the ad to id i1 and the promise. Rendering and a click send
    // render success, show and click, and showing resolves the promise with the id.
    ad.setExpressInteractionListener(new InteractionAdListener(module(InteractionAdModule.class), "i1", shown));
    View view = ad.getExpressAdView();
    activity.setContentView(view);
    ad.render();
    view.performClick();
    assertEquals("i1", shown.value);
    assertEquals(Arrays.asList("interaction_ad_render_success i1", "ad_show i1", "ad_click i1"), events());
  }
}
