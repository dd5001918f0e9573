package com.velnotix.bubu.components;

import android.app.Application;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The tests' React host: {@code @Config(application = TestReactApp.class)}, then {@link #start}. */
public class TestReactApp extends Application implements ReactApplication {
  private List<ReactPackage> packages;

  private final ReactNativeHost host = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      return packages;
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return host;
  }

  public static class Screen extends ReactActivity {
  }

  /** Creates, starts and resumes a Screen whose host registers the packages. */
  public static ActivityController<Screen> start(ReactPackage... packages) {
    ((TestReactApp) RuntimeEnvironment.getApplication()).packages = Arrays.asList(packages);
    return Robolectric.buildActivity(Screen.class).setup();
  }

  public static ReactApplicationContext context() {
    return (ReactApplicationContext) ((TestReactApp) RuntimeEnvironment.getApplication()).host
        .getReactInstanceManager().getCurrentReactContext();
  }

  /** Keeps what the module settles it with. */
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
