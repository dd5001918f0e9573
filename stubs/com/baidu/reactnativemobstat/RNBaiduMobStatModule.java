// Stands in for Baidu statistics' React Native module (its SDK cannot run here): a module with no
// methods of its own.
package com.baidu.reactnativemobstat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNBaiduMobStatModule extends ReactContextBaseJavaModule {
    public RNBaiduMobStatModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return RNBaiduMobStatModule.class.getSimpleName();
    }
}
