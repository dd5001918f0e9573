/*
 * Error listener for the tourist-login request. It logs the exception and sends an error report
 * with codes 1 and 3.
 */
package com.cmcm.cmgame.remotedata;

import android.util.Log;

import com.cmcm.cmgame.report.ErrorReport;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class LoginErrorCallback extends Lambda implements Function2 {
    public static final LoginErrorCallback instance = new LoginErrorCallback();

    public final void onError(int type, Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Log.e("gamesdk_Request", "游客登录失败", e);
        (new ErrorReport()).report(1, 3, "请求异常");
    }

    LoginErrorCallback() {
        // Arity 2 matches the two arguments invoke receives.
        super(2);
    }

    @Override
    public Object invoke(Object type, Object e) {
        // The first argument is unboxed from any Number. The second is cast to Exception and must
        // be non-null.
        onError(((Number) type).intValue(), (Exception) e);
        return Unit.INSTANCE;
    }
}
