/*
 * Exercises MainActivity after AppRun.start has brought the whole app up. Each test first notes
 * how many JS events already exist, then looks only at events sent after that point. The tests
 * cover activity results that make the app refresh the coins, pause and resume reaching
 * UserIdStore and ActivityTracker, the game SDK's images loading through the AQuery bitmap
 * callback, and back presses and reported errors.
 */
package com.velnotix.bubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.image.ImageLoader;

import com.facebook.react.bridge.ReactContext;
import com.tencent.bugly.crashreport.CrashReport;
import com.velnotix.poem.R;
import com.velnotix.bubu.activity.WebViewActivity;
import com.velnotix.bubu.components.CommonNativeModule;
import com.velnotix.bubu.components.LieBaoModule;
import com.velnotix.bubu.components.WebViewModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.UserIdStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  /**
   * Count of JS events present when setup ended; events() slices from here, so the start's own
   * events never reach the assertions.
   */
  private int mark;

  @Before
  public void start() {
    // AppRun.start returns only after the game info request and the saved token, so each test
    // begins with the game SDK fully started.
    controller = AppRun.start();
    activity = controller.get();
    mark = AppRun.context().getJSEvents().size();
  }

  /**
   * Renders each event after mark with its toString, in send order; the list is read afresh on
   * every call, so it shows events up to that moment.
   */
  private List<String> events() {
    List<String> sent = new ArrayList<>();
    for (ReactContext.JSEvent event : AppRun.context().getJSEvents().subList(mark, AppRun.context().getJSEvents().size())) {
      sent.add(event.toString());
    }
    return sent;
  }

  @Test
  public void comingBackFromTheGameCenterOrTheWebPageRefreshesTheCoins() {
    // Opening a page through the module starts WebViewActivity for a result rather than loading it
    // in place, and the shadow records that intent.
    AppRun.context().getNativeModule(WebViewModule.class).open("https://app.example/task");
    Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
    // Handing the result back through the shadow delivers it to onActivityResult under the request
    // code it was started with.
    shadowOf(activity).receiveResult(page, Activity.RESULT_OK, null);
    activity.onActivityResult(LieBaoModule.COMES_FROM_LIE_BAO, Activity.RESULT_OK, null);
    activity.onActivityResult(1, Activity.RESULT_OK, null);
    // Three results are delivered but two refresh events with empty payloads are expected, so one
    // of the three request codes sends nothing.
    assertEquals(List.of("REFRESH_MY_SPORT_COIN_REMOTE: ", "REFRESH_MY_SPORT_COIN_REMOTE: "), events());
  }

  @Test
  public void pauseAndResumeHandTheActivityToTheUserStore() {
    // Pausing then resuming the same controller must leave a store followed by a restore as the
    // last two UserIdStore records.
    controller.pause().resume();
    List<String> calls = UserIdStore.RECORDS.subList(UserIdStore.RECORDS.size() - 2, UserIdStore.RECORDS.size());
    assertEquals(List.of("store " + MainActivity.class.getName(), "restore " + MainActivity.class.getName()), calls);
    // ActivityTracker lists the newest record first: index 0 is the resume and index 1 the pause
    // before it.
    ActivityTracker.ActivityRecord[] records = ActivityTracker.getInstance().getRecords();
    assertTrue(records[0].toString().endsWith(MainActivity.class.getName() + " resumed"));
    assertTrue(records[1].toString().endsWith(MainActivity.class.getName() + " paused"));
  }

  @Test
  public void theGameCentersImagesLoadThroughAQuery() throws Exception {
    ImageView icon = new ImageView(activity);
    // The SDK's ImageLoader must fetch the icon once from the test server and end with a
    // BitmapDrawable set on the view.
    ImageLoader.load(activity, "http://game-sdk.example/icons/snake_run.png", icon);
    TestSdk.await(() -> icon.getDrawable() instanceof BitmapDrawable);
    assertEquals(1, TestSdk.requests("/icons/snake_run.png").size());

    // With a placeholder, it shows until the image has loaded.
    BitmapAjaxCallback.clearCache();
    ImageView tile = new ImageView(activity);
    // The cache was cleared, so this load has to wait on the network, and meanwhile the resource
    // shows; comparing constant states checks it is the same drawable resource, not the same
    // instance.
    ImageLoader.load(activity, "http://game-sdk.example/icons/tile_merge.png", tile, R.drawable.liebao_coin);
    assertSame(activity.getDrawable(R.drawable.liebao_coin).getConstantState(), tile.getDrawable().getConstantState());
    TestSdk.await(() -> tile.getDrawable() instanceof BitmapDrawable);
  }

  @Test
  public void backGoesThroughTheReactInstanceManagerAndErrorsReachTheCrashReport() {
    // Back goes to the React instance manager, which sends hardwareBackPress to JS with a null
    // payload, and the activity ends up finishing.
    activity.onBackPressed();
    assertEquals(List.of("hardwareBackPress: null"), events());
    assertTrue(activity.isFinishing());

    // postCatchedException is static and passes the exception to CrashReport, whose last record
    // holds the exception's toString.
    CommonNativeModule.postCatchedException(new IllegalStateException("bad"));
    assertEquals("postCatchedException java.lang.IllegalStateException: bad",
        CrashReport.RECORDS.get(CrashReport.RECORDS.size() - 1));
  }
}
