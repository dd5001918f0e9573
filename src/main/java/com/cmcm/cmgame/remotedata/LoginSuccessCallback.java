/*
 * Success listener for the tourist-login request. It hands the response to
 * AccountManager.onLoginSuccess, which validates and stores it.
 */
package com.cmcm.cmgame.remotedata;

import com.cmcm.cmgame.bean.LoginInfoBean;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class LoginSuccessCallback extends Lambda implements Function2 {
    public static final LoginSuccessCallback instance = new LoginSuccessCallback();

    /**
     * isCache is ignored, so a cached response is stored the same way as a fresh one.
     */
    public final void onLogin(LoginInfoBean data, boolean isCache) {
        Intrinsics.checkNotNullParameter(data, "data");
        AccountManager.instance.onLoginSuccess(data);
    }

    LoginSuccessCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object data, Object isCache) {
        onLogin((LoginInfoBean) data, (Boolean) isCache);
        return Unit.INSTANCE;
    }
}
