/*
 * React Native module with no methods of its own; its JS name is its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DigestModule extends ReactContextBaseJavaModule {
  public DigestModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return DigestModule.class.getSimpleName();
  }
}
