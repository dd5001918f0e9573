// Stands in for React Native: makes the views of one JS component. A run creates a view with
// createView and calls the manager's property setters itself.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class ViewManager<T extends View> {
  public abstract String getName();

  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext) {
    return createViewInstance(reactContext);
  }

  /** The events the views send, by native name, each with its JS "registrationName". */
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }

  public Map<String, Object> getExportedViewConstants() {
    return null;
  }
}
