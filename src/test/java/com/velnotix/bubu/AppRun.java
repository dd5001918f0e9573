package com.velnotix.bubu;

import com.cmcm.cmgame.TestSdk;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a device does, for tests with {@code @Config(application = MainApplication.class)}:
 * MainActivity on the application's React host, the stand-in servers up.
 */
public final class AppRun {
  private AppRun() {
  }

  /** Creates, starts and resumes MainActivity, once the start has fetched the ad-slot list and the game SDK has started. */
  public static ActivityController<MainActivity> start() {
    try {
      TestSdk.setUp();
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      TestSdk.await(() -> !TestSdk.requests("/get_game_info").isEmpty());
      // The game SDK's start ends with the game token saved; none of it runs on into the next test.
      TestSdk.await(() -> TestSdk.prefs().contains("cmcp"));
      return controller;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public static ReactApplicationContext context() {
    return (ReactApplicationContext) ((ReactApplication) RuntimeEnvironment.getApplication())
        .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
  }

  /** Keeps what a module settles it with. */
  public static class TestPromise implements Promise {
    public Object value;
    public Throwable error;
    public boolean settled;

    @Override
    public void resolve(Object value) {
      this.value = value;
      settled = true;
    }

    @Override
    public void reject(Throwable throwable) {
      error = throwable;
      settled = true;
    }

    @Override
    public void reject(String code, String message) {
      reject(new Exception(code + ": " + message));
    }
  }
}
