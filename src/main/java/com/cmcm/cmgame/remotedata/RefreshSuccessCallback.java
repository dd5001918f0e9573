/*
 * Success listener for the refresh-token request. A non-empty refresh token replaces the stored
 * biz token and marks today as refreshed. Otherwise it sends an error report with codes 2 and 2.
 */
package com.cmcm.cmgame.remotedata;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.report.ErrorReport;
import com.cmcm.cmgame.utils.PreferencesUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class RefreshSuccessCallback extends Lambda implements Function2 {
    public static final RefreshSuccessCallback instance = new RefreshSuccessCallback();

    public final void onRefresh(RefreshTokenBean data, boolean isCache) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A null or empty token skips both the save and the timestamp, so refreshToken retries on
        // its next call.
        if (!TextUtils.isEmpty(data.getRefreshToken())) {
            AccountManager accountManager = AccountManager.instance;
            String refreshToken = data.getRefreshToken();
            // TextUtils.isEmpty already rejected null, so this only triggers if the getter returns
            // a different value on its second call.
            if (refreshToken == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }

            // saveToken updates both the cached user and preferences, so isLoggedIn and
            // getBizToken see the new token at once.
            accountManager.saveToken(refreshToken);
            // This timestamp is what AccountManager.refreshToken checks to skip further refreshes
            // for the rest of the day.
            PreferencesUtils.putLong("key_last_refresh_token", System.currentTimeMillis());
        } else {
            (new ErrorReport()).report(2, 2, "请求到的数据为空");
        }

    }

    RefreshSuccessCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object data, Object isCache) {
        onRefresh((RefreshTokenBean) data, (Boolean) isCache);
        return Unit.INSTANCE;
    }
}
