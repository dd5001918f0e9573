/*
 * Singleton that turns PwSdk logging and test mode off, then initialises it with the app channel.
 */
package com.velnotix.bubu;

import android.app.Application;

import com.pw.PwSdk;

import unnamed.ChannelProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * 初始化sdk中的一些内容
 */
public final class SdkInitializer {
    public static final SdkInitializer INSTANCE;
    private SdkInitializer(){}
    static{
        // Created once in the static block; the private constructor prevents other instances.
        INSTANCE = new SdkInitializer();
    }    

    public final void initSdk(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        PwSdk.setLogEnabled(false);
        PwSdk.setTestMode(false);
        PwSdk.init(application, "", ChannelProvider.getChannel(application));
    }
}
