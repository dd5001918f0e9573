/*
 * Drives the ad modules and view managers after a full app start, then checks the JS events they
 * send and the promises they settle. Loading goes through TTAdModulesTest.load and map, and play()
 * calls playAd and then runs whatever is due on the main looper. Time moves only through idleFor
 * on the main looper, so countdowns and expiry happen only when a test advances it. events()
 * renders every event since setup as name, optional @view id and a key-sorted payload, so the
 * expected strings don't depend on map order.
 */
package com.velnotix.bubu.components;

import com.velnotix.bubu.AppRun;
import com.velnotix.bubu.MainApplication;
import static com.velnotix.bubu.components.TTAdModulesTest.load;
import static com.velnotix.bubu.components.TTAdModulesTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.tencent.bugly.crashreport.CrashReport;
import com.velnotix.bubu.AppRun.TestPromise;
import com.velnotix.bubu.view.AdContainerView;
import com.velnotix.bubu.view.SizeAwareLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GdtBaiduAdModulesTest {
  private Activity activity;
  /**
   * JS event count right after the start; events() skips everything before it.
   */
  private int startEvents;

  @Before
  public void start() {
    activity = AppRun.start().get();
    startEvents = AppRun.context().getJSEvents().size();
  }

  /**
   * Returns the module instance registered in the React context, so a load and a later play act on
   * the same state.
   */
  private static <T> T module(Class<T> type) {
    return AppRun.context().getNativeModule(type);
  }

  /**
   * Each view manager gets a themed context built from the React context and the running activity.
   */
  private ThemedReactContext themed() {
    return new ThemedReactContext(AppRun.context(), activity);
  }

  /**
   * Runs the main-looper tasks due within ms milliseconds from now; idleFor(0) runs only those
   * already due.
   */
  private static void idleFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /**
   * playAd gets an empty options map, and one idle lets callbacks posted to the main thread settle
   * the promise before it is returned.
   */
  private static TestPromise play(VideoAdModule module, String id) {
    TestPromise promise = new TestPromise();
    module.playAd(id, map(), promise);
    idleFor(0);
    return promise;
  }

  /** Each event sent to JS since the start as "name[@view id] payload", map keys sorted. */
  private List<String> events() {
    List<String> events = new ArrayList<>();
    List<ReactContext.JSEvent> all = AppRun.context().getJSEvents();
    for (ReactContext.JSEvent e : all.subList(startEvents, all.size())) {
      // ReadableMap payloads are copied into a TreeMap so keys print in alphabetical order; any
      // other payload prints as it is.
      Object payload = e.payload instanceof ReadableMap ? new TreeMap<>(((ReadableMap) e.payload).toHashMap()) : e.payload;
      // target holds a view id for events sent to a view and is null for module-wide events.
      events.add(e.name + (e.target != null ? "@" + e.target : "") + " " + payload);
    }
    return events;
  }

  @Test
  public void tencentSplashShowsInItsViewAndFailuresSendError() {
    TencentSplashAdModule module = module(TencentSplashAdModule.class);
    // load resolves with the id it was given, and later calls use that id to find the ad.
    assertEquals("t1", load(module, "t1", "splash-pos", map()).value);
    TencentSplashAdViewManager manager = new TencentSplashAdViewManager();
    FrameLayout view = manager.createView(themed());
    activity.setContentView(view);
    // Binding the id to a view that is already attached starts showing the fetched splash.
    manager.setId(view, "t1");
    idleFor(6000); // the 5 s countdown runs from the exposure, a frame after the fetch
    assertEquals(Arrays.asList("splash_ad_event {event=present, id=t1}", "splash_ad_event {event=show, id=t1}",
        "splash_ad_event {event=dismissed, id=t1}"), events());

    // A load with an empty position id still resolves with its id; the failure arrives later as an
    // error event with code 4040 and a message naming the empty id.
    assertEquals("t2", load(module, "t2", "", map()).value);
    manager.setId(view, "t2");
    // t3 is never bound to a view and still ends in an error event within 5.2 s, with no code or
    // message.
    load(module, "t3", "splash-pos", map());
    idleFor(5200);
    // subList(3, 5) skips the three events that t1 sent.
    assertEquals(Arrays.asList(
        "splash_ad_event {errorCode=4040, errorMsg=no ad position of id \"\", event=error, id=t2}",
        "splash_ad_event {event=error, id=t3}"), events().subList(3, 5));
  }

  @Test
  public void tencentNativeAdsLoadAndTheirViewsBindOneAndSendItsEvents() {
    // adCount 2 loads two ads, and the second one, at index 1, is checked field by field.
    TestPromise loaded = load(module(TencentNativeAdModule.class), "g1", "native-pos", map("adCount", 2));
    List<Object> items = ((ReadableArray) loaded.value).toArrayList();
    assertEquals(2, items.size());
    assertEquals("{adPatternType=1, appPrice=-1.0, appScore=0, appStatus=0, description=Offered at position native-pos, "
        + "downloadCount=0.0, eCPM=100, eCPMLevel=null, icon=ad/native-pos/1/icon.png, id=g1, "
        + "image=ad/native-pos/1/image.png, imageHeight=320, imageWidth=640, images=[ad/native-pos/1/image.png], "
        + "index=1, isAppAd=false, title=Ad 2 of native-pos, videoCurrentPosition=0, videoDuration=0}",
        new TreeMap<>((Map<?, ?>) items.get(1)).toString());

    TencentNativeAdContainerManager containers = new TencentNativeAdContainerManager();
    AdContainerView container = containers.createView(themed());
    container.setId(7);
    activity.setContentView(container);
    // The container binds ad g1 at index 1 and reports its show and click events under its own
    // view id, 7.
    containers.setAdData(container, map("id", "g1", "index", 1));
    TencentNativeAdViewManager views = new TencentNativeAdViewManager();
    ReactViewGroup view = views.createView(themed());
    view.setId(8);
    container.addView(view);
    // The inner view is bound to the same ad, so one click is reported twice: first on the
    // container, 7, then on the view, 8.
    views.setAdData(view, map("id", "g1", "index", 1));
    view.performClick();
    assertEquals(Arrays.asList("onAdShow@7 {id=g1, index=1}", "onAdClicked@7 {id=g1, index=1}",
        "onAdClicked@8 {id=g1, index=1}"), events());

    // Index 2 is out of range for two loaded ads; the IndexOutOfBoundsException goes to the crash
    // report instead of escaping the call.
    containers.setAdData(container, map("id", "g1", "index", 2));
    String reported = CrashReport.RECORDS.get(CrashReport.RECORDS.size() - 1);
    assertTrue(reported, reported.startsWith("postCatchedException java.lang.IndexOutOfBoundsException"));
  }

  @Test
  @Config(qualifiers = "xhdpi")
  public void tencentExpressAdsLoadAndTheViewRendersOneAndReportsItsSizeInDp() {
    // The width of 300 is in dp; under xhdpi, density 2, the size that onMeasured reports comes
    // back in dp as 300 by 150.
    TestPromise loaded = load(module(TencentNativeExpressAdModule.class), "x1", "express-pos",
        map("width", 300, "adCount", 2));
    List<Object> items = ((ReadableArray) loaded.value).toArrayList();
    assertEquals(2, items.size());
    assertEquals("{adPatternType=1, description=Offered at position express-pos, id=x1, index=1, title=Ad 2 of express-pos}",
        new TreeMap<>((Map<?, ?>) items.get(1)).toString());

    TencentNativeExpressAdViewManager manager = new TencentNativeExpressAdViewManager();
    SizeAwareLayout view = manager.createView(themed());
    view.setId(9);
    // Wrap-content lets the rendered ad set the view's size, which onMeasured then reports.
    activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    manager.setAdData(view, map("id", "x1", "index", 1));
    // Idling once lets the posted render finish, so a child exists to be clicked.
    idleFor(0);
    view.getChildAt(0).performClick();
    List<String> events = events();
    assertEquals(Arrays.asList("topRenderSuccess@9 {id=x1, index=1}", "topAdExposure@9 {id=x1, index=1}"),
        events.subList(0, 2));
    // The test does not fix where onMeasured falls among the events, so it checks only that the
    // event is present.
    assertTrue(events.toString(), events.contains("onMeasured@9 {height=150, width=300}"));
    assertEquals("topAdClicked@9 {id=x1, index=1}", events.get(events.size() - 1));
  }

  @Test
  public void tencentRewardVideoPlaysForItsEcpmOnceBeforeItExpires() {
    TencentRewardVideoAdModule module = module(TencentRewardVideoAdModule.class);
    assertEquals("v1", load(module, "v1", "reward-pos", map()).value);
    // The first play resolves with the ad's ecpm and sends cached, show, complete and close events
    // in that order.
    TestPromise played = play(module, "v1");
    assertEquals("{ecpm=100}", played.value.toString());
    assertEquals(Arrays.asList("video_ad_cached v1", "ad_show v1", "video_ad_complete v1", "ad_close v1"), events());
    // Playing an ad that has already been shown is rejected with AdShown.
    assertEquals("AdShown: Ad has shown", play(module, "v1").error.getMessage());

    load(module, "v2", "reward-pos", map());
    // Thirty minutes of looper time pass before v2 is played, so its play is rejected as expired;
    // v3 was never loaded at all.
    idleFor(Duration.ofMinutes(30).toMillis());
    assertEquals("AdExpired: Ad has expired.", play(module, "v2").error.getMessage());
    assertEquals("ad of id v3 has NOT been loaded", play(module, "v3").error.getMessage());
  }

  @Test
  public void baiduRewardVideoResolvesOnCacheAndOnRewardAndRetriesAFailedLoad() {
    BdRewardVideoAdModule module = module(BdRewardVideoAdModule.class);
    assertEquals("d1", load(module, "d1", "reward-place", map()).value);
    // BdRewardVideoAdModule resolves play with the ad id, and its cached event carries retry 0 for
    // an ad that loaded on the first try.
    assertEquals("d1", play(module, "d1").value);
    assertEquals(Arrays.asList("video_ad_cached {id=d1, retry=0}", "ad_show d1", "ad_close {id=d1, playScale=1.0}"),
        events());
    // An ad that has been played is no longer valid, so playing it again is rejected as AdExpired.
    assertEquals("AdExpired: Ad is invalid", play(module, "d1").error.getMessage());

    // Even with maxRetry 2, an empty place id ends in a rejection.
    TestPromise refused = load(module, "d2", "", map("maxRetry", 2));
    assertEquals("AdFailed: no ad place of id \"\"", refused.error.getMessage());
  }

  @Test
  public void toModulesRefuseEveryLoadAndPlay() {
    // The three To modules are built directly on the context instead of being fetched from it.
    ReactApplicationContext c = AppRun.context();
    ToRewardVideoAdModule reward = new ToRewardVideoAdModule(c);
    ToMultiAspectRewardVideoAdModule multi = new ToMultiAspectRewardVideoAdModule(c);
    ToDownloadRewardAdModule download = new ToDownloadRewardAdModule(c);
    List<TestPromise> promises = new ArrayList<>();
    // Six promises: a load and a play for each of the three modules, in that order.
    for (int i = 0; i < 6; i++) {
      promises.add(new TestPromise());
    }
    reward.loadAd("o", "pos", map(), promises.get(0));
    reward.playAd("o", map(), promises.get(1));
    multi.loadAd("o", "pos", map(), promises.get(2));
    multi.playAd("o", map(), promises.get(3));
    download.loadAd("o", "pos", map(), promises.get(4));
    download.playAd("o", map(), promises.get(5));
    // Each of the six calls rejects with an IllegalAccessError that carries the same message.
    for (TestPromise p : promises) {
      assertTrue(p.error instanceof IllegalAccessError);
      assertEquals("To ad is NOT supported", p.error.getMessage());
    }
  }
}
