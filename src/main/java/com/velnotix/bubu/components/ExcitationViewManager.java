/*
 * Registers a native view type under this class's name. Each time JS uses it, a new
 * FloatingGameView is created on the themed context. No props or events are added here.
 */
package com.velnotix.bubu.components;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.velnotix.bubu.view.FloatingGameView;

/**
 * The coin reward ("excitation") widget: a FloatingGameView.
 */
public class ExcitationViewManager extends SimpleViewManager<FloatingGameView> {
  @Override
  public String getName() {
    return ExcitationViewManager.class.getSimpleName();
  }

  @Override
  protected FloatingGameView createViewInstance(ThemedReactContext reactContext) {
    return new FloatingGameView(reactContext);
  }
}
