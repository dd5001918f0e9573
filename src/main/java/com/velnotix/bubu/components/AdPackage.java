/*
 * Registers the app's ad-related native modules and view managers with React Native in one
 * package. Each call to createNativeModules or createViewManagers builds fresh instances: the
 * modules are bound to the given context and the view managers are built without it. The package
 * keeps no state of its own.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class AdPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Eighteen modules are added here, and every one is constructed with the same React context
    // passed in by the host.
    List<NativeModule> m = new ArrayList<>();
    m.add(new BannerAdModule(reactContext));
    m.add(new RewardVideoAdModule(reactContext));
    m.add(new FullScreenVideoAdModule(reactContext));
    m.add(new SplashAdModule(reactContext));
    m.add(new InteractionAdModule(reactContext));
    m.add(new NativeAdModule(reactContext));
    m.add(new FeedAdModule(reactContext));
    m.add(new TencentSplashAdModule(reactContext));
    m.add(new TencentNativeExpressAdModule(reactContext));
    m.add(new TencentNativeAdModule(reactContext));
    m.add(new AdCleanerModule(reactContext));
    m.add(new ToRewardVideoAdModule(reactContext));
    m.add(new NativeExpressAdModule(reactContext));
    m.add(new ToMultiAspectRewardVideoAdModule(reactContext));
    m.add(new ToDownloadRewardAdModule(reactContext));
    m.add(new TencentRewardVideoAdModule(reactContext));
    m.add(new BdRewardVideoAdModule(reactContext));
    m.add(new PlbRewardVideoAdModule(reactContext));
    return m;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Ten view managers are added. Unlike the modules, their constructors take no context
    // argument.
    List<ViewManager> m = new ArrayList<>();
    m.add(new BannerAdViewManager());
    m.add(new SplashAdViewManager());
    m.add(new NativeAdViewManager());
    m.add(new NativeAdLogoViewManager());
    m.add(new FeedAdVideoViewManager());
    m.add(new TencentSplashAdViewManager());
    m.add(new TencentNativeExpressAdViewManager());
    m.add(new TencentNativeAdContainerManager());
    m.add(new TencentNativeAdViewManager());
    m.add(new NativeExpressAdViewManager());
    return m;
  }
}
