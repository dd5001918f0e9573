/*
 * React Native module with no methods of its own; its JS name is its class name.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WeChatModule extends ReactContextBaseJavaModule {
  public WeChatModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return WeChatModule.class.getSimpleName();
  }
}
