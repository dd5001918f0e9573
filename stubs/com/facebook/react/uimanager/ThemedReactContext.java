// Stands in for React Native: the context views are made with. It wraps the activity's context and
// shares the modules, current activity and JS events of the host's ReactApplicationContext.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
  public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
    super(reactApplicationContext, base);
  }
}
