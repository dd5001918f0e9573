// Stands in for React Native: a native module with constants for JS.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {
  /** The constants JS sees on the module; subclasses add theirs to this map. */
  public Map<String, Object> getConstants() {
    // Gives an empty HashMap, unlike React Native, whose default getConstants returns null.
    return new HashMap<>();
  }
}
