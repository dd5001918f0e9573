/*
 * Hosts the React Native screen and passes native events to it. The delegate supplies a launch
 * bundle with a pkg entry. onCreate sets up crash reporting, the splash screen and push. When a
 * request code from LieBaoModule or WebViewModule returns, onActivityResult emits a refresh event
 * to JavaScript. onPause stores and onResume restores state through UserIdStore. An AssertionError
 * from super.onPause is reported along with up to 20 tracked activity records rather than ending
 * the app.
 */
package com.velnotix.bubu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.velnotix.bubu.components.LieBaoModule;
import com.velnotix.bubu.components.WebViewModule;
import com.velnotix.bubu.net.PushModule;
import com.velnotix.poem.R;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

import org.devio.rn.splashscreen.SplashScreen;

import unnamed.ActivityTracker;
import unnamed.UserIdStore;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "";
  }
  /**
   * Returns an instance of the configured {@link ReactActivityDelegate}
   * whose launch options carry the package flavor.
   * */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName()) {

      @Override
      protected Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("pkg", "poem");

        return bundle;
      }
    };

  }

  /**
   * get js ReactContext.
   *
   * @return ReactContext, or null if it is not created yet
   */
  private ReactContext getReactContext() {
    ReactInstanceManager instanceManager = getReactNativeHost().getReactInstanceManager();
    ReactContext reactContext = instanceManager.getCurrentReactContext();
    if (reactContext != null) {
      return reactContext;
    }
    return getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  private void initPush() {
    // Push setup failures are printed and swallowed so onCreate continues.
    try {
      PushModule.initPushSDK(MainActivity.this);
      PushAgent.getInstance(this).onAppStart();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == LieBaoModule.COMES_FROM_LIE_BAO || requestCode == WebViewModule.REQUEST_CODE_XIQU) {
      // 从猎豹/喜趣页面返回后，通知JS刷新运动币
      ReactContext reactContext = this.getReactContext();
      // With no live React context there is nothing to emit to, so the event is dropped after a
      // toast.
      if (reactContext == null) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        return;
      }
      // JavaScript listeners on the device event emitter for this name receive an empty-string
      // payload.
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("REFRESH_MY_SPORT_COIN_REMOTE", "");
    }
  }

  @Override
  public void onBackPressed() {
    try {
      ReactInstanceManager manager = getReactInstanceManager();
      // When a React instance exists it decides back handling; the Activity default runs only
      // without one.
      if (manager != null) {
        manager.onBackPressed();
      } else {
        super.onBackPressed();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Crash reporting starts first, before the splash and the React setup in super.onCreate.
    CrashReport.initCrashReport(getApplicationContext(), getString(R.string.buglyId), false);
    SplashScreen.show( this,true);
    // Hides the splash 5000 ms later through a Handler created on the main thread, independent of
    // JavaScript readiness.
    new Handler().postDelayed(() -> SplashScreen.hide(MainActivity.this), 5000);
    super.onCreate(savedInstanceState);
    initPush();
  }


  @Override
  protected void onPause() {
    // The AssertionError is caught and reported instead of propagating; the records are joined
    // with tabs into the report message.
    try {
      super.onPause();
    } catch (AssertionError e) {
      e.printStackTrace();
      ActivityTracker.ActivityRecord[] records = ActivityTracker.getInstance().getRecords();
      StringBuilder builder = new StringBuilder();
      // Caps the report at 20 records; fewer are used when the tracker holds fewer.
      final int size = Math.min(records.length, 20);
      for (int i = 0; i < size; i++) {
        builder
                .append(records[i])
                .append('\t');
      }
      CrashReport.postCatchedException(new Exception(builder.toString(), e));
    }
    // Runs on every pause, including after a caught error.
    UserIdStore.store(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restores after super.onResume, pairing with the store in onPause.
    UserIdStore.restore(this);
  }
}
