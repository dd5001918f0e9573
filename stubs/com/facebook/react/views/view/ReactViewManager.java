// Stands in for React Native: the view manager of JS's <View>.
package com.facebook.react.views.view;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactViewManager extends ViewGroupManager<ReactViewGroup> {
  @Override
  public String getName() {
    return "RCTView";
  }

  @Override
  public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
    return new ReactViewGroup(reactContext);
  }
}
