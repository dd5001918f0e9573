// Stands in for React Native: starts the activity's main component with its launch options.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected Bundle getLaunchOptions() {
    return null;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public ReactInstanceManager getReactInstanceManager() {
    return getReactNativeHost().getReactInstanceManager();
  }

  void onCreate() {
    // This stub sets no root view or content view, unlike React Native, whose delegate shows the
    // component.
    getReactInstanceManager().onHostCreate(mActivity, mMainComponentName, getLaunchOptions());
  }
}
