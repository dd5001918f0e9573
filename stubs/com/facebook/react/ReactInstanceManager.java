// Stands in for React Native: builds one ReactApplicationContext from the packages when the first
// ReactActivity is created, keeps its current activity and passes the activity lifecycle on. There is
// no JavaScript; what would go to it is kept in the context's event list (ReactContext.getJSEvents()).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private final String mJSMainModuleName;
  private final List<ViewManager> mViewManagers = new ArrayList<>();
  private ReactApplicationContext mReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName) {
    mApplication = application;
    mPackages = packages;
    mJSMainModuleName = jsMainModuleName;
  }

  public ReactContext getCurrentReactContext() {
    return mReactContext;
  }

  public List<ReactPackage> getPackages() {
    return Collections.unmodifiableList(mPackages);
  }

  public List<ViewManager> getViewManagers() {
    return Collections.unmodifiableList(mViewManagers);
  }

  public String getJSMainModuleName() {
    return mJSMainModuleName;
  }

  /**
   * Back goes to JS as "hardwareBackPress". No JavaScript takes it, so the activity's default back
   * handling follows, as when no JS handler does.
   */
  public void onBackPressed() {
    // With no context, this stub drops the press; React Native's manager instead runs the
    // activity's default back handling.
    if (mReactContext == null) {
      return;
    }
    mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("hardwareBackPress", null);
    Activity activity = mReactContext.getCurrentActivity();
    if (activity instanceof ReactActivity) {
      ((ReactActivity) activity).invokeDefaultOnBackPressed();
    }
  }

  /** Builds the context on the first activity, then starts the component with its launch options. */
  void onHostCreate(Activity activity, String mainComponentName, Bundle launchOptions) {
    if (mReactContext == null) {
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      List<NativeModule> modules = new ArrayList<>();
      for (ReactPackage reactPackage : mPackages) {
        modules.addAll(reactPackage.createNativeModules(context));
        mViewManagers.addAll(reactPackage.createViewManagers(context));
      }
      context.initializeWithModules(modules);
      mReactContext = context;
    }
    mReactContext.onHostCreate(activity);
    mReactContext.recordJSCall("runApplication", mainComponentName, launchOptions);
  }

  void onHostResume(Activity activity) {
    mReactContext.onHostResume(activity);
  }

  void onHostPause(Activity activity) {
    mReactContext.onHostPause();
  }

  void onHostDestroy(Activity activity) {
    mReactContext.onHostDestroy(activity);
  }
}
