/*
 * Fills the inherited parameter map with the common fields sent on each request: app and device
 * ids, client version, account token, uid and a timestamp. It then returns the map's string form.
 */
package com.cmcm.cmgame.httpengine;

import android.content.Context;

import com.cmcm.cmgame.remotedata.AccountManager;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.AppVersion;
import com.cmcm.cmgame.utils.DeviceInfo;

public final class DefaultRequestParams extends RequestParams {

    @Override
    public String encode() {
        Context context = AppInfo.getContext();
        // 构建公共参数
        getParams().put("app_id", AppInfo.getAppId());
        getParams().put("device_id", DeviceInfo.getDeviceId(context));
        getParams().put("client_ver", String.valueOf(AppVersion.getVersionCode(context)));
        getParams().put("client_cn", "");
        getParams().put("client_iid", AppInfo.getClientIid());
        getParams().put("token", AccountManager.instance.getBizToken());
        getParams().put("uid", String.valueOf(AppInfo.getUid()));
        // Unix time in whole seconds, e.g. 1700000000123 ms gives "1700000000".
        getParams().put("echo_token", String.valueOf(System.currentTimeMillis() / 1000));
        getParams().put("access_key", "YOUR_ACCESS_KEY");
        return getParams().toString();
    }
}
