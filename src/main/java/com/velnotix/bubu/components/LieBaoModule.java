package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class LieBaoModule extends ReactContextBaseJavaModule {
  /**
   * Request code of the game center's page; MainActivity tells JS to refresh the coins when it returns.
   */
  public static int COMES_FROM_LIE_BAO = 3301;

  public LieBaoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JS finds this module by the class name, so a rename breaks its callers.
    return LieBaoModule.class.getSimpleName();
  }
}
