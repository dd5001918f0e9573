/*
 * Parses a server JSON string into three optional parts: an AdItem, a NativeAdData and an
 * AdResult. Each part is built from the string form of its own sub-object. A sub-object that is
 * absent leaves its field null, so any getter may return null.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdConfigResponse {
    private static final String TAG = "";
    private AdItem adInfo;
    private NativeAdData pageInfo;
    private AdResult settings;

    public AdConfigResponse(String serverResult){
        try {
            // Null or empty input is logged and leaves all three parts null.
            if(TextUtils.isEmpty(serverResult)){
                Logger.logInfoDetailed(TAG, StringRes.decode(""));
                return;
            }
            Logger.debug(TAG, StringRes.decode("")+ serverResult);
            JSONObject obj = new JSONObject(serverResult);
            obj.optInt(StringRes.decode(""), 0);
            JSONObject infoObj = obj.optJSONObject(StringRes.decode(""));
            if(infoObj != null){
                adInfo = new AdItem(infoObj.toString());
            }

            JSONObject pageObj = obj.optJSONObject(StringRes.decode(""));
            if(pageObj != null){
                pageInfo = new NativeAdData(pageObj.toString());
            }

            JSONObject settingObj = obj.optJSONObject(StringRes.decode(""));
            if(settingObj != null){
                settings = new AdResult(settingObj.toString());
            }
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, StringRes.decode("")+ e.toString());
        }
    }

    public AdItem getAdInfo() {
        return adInfo;
    }

    public NativeAdData getPageInfo() {
        return pageInfo;
    }

    public AdResult getSettings() {
        return settings;
    }
}
