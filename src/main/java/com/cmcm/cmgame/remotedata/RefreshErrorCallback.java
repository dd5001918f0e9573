/*
 * Error listener for the refresh-token request. It logs the failure with its type and sends an
 * error report with codes 2 and 3.
 */
package com.cmcm.cmgame.remotedata;

import android.util.Log;

import com.cmcm.cmgame.report.ErrorReport;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class RefreshErrorCallback extends Lambda implements Function2 {
    public static final RefreshErrorCallback instance = new RefreshErrorCallback();

    public final void onRefreshError(int type, Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The last-refresh time is not written here, so the next refreshToken call makes another
        // attempt.
        Log.e("gamesdk_Request", "请求刷新token接口异常了 type:" + type, e);
        (new ErrorReport()).report(2, 3, "请求异常");
    }

    RefreshErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object type, Object e) {
        onRefreshError(((Number) type).intValue(), (Exception) e);
        return Unit.INSTANCE;
    }
}
