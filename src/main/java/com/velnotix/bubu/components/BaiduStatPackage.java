/*
 * Sets the statistics SDK's app channel and then exposes that SDK's React Native module, with no
 * view managers.
 */
package com.velnotix.bubu.components;

import com.baidu.mobstat.StatService;
import com.baidu.reactnativemobstat.RNBaiduMobStatModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChannelProvider;

public class BaiduStatPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // This runs as a side effect of module creation. The channel from ChannelProvider is therefore
    // set before the statistics module is constructed, and it is set again on every call of this
    // method.
    StatService.setAppChannel(reactContext, ChannelProvider.getChannel(reactContext), true);
    List<NativeModule> m = new ArrayList<>();
    m.add(new RNBaiduMobStatModule(reactContext));
    return m;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
