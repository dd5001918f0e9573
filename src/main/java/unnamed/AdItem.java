/*
 * Extends AdConfig with the extra fields of an app ad and fills the inherited fields in one of two
 * ways: from a server item's JSON, or one by one through setters. The setters named for display
 * (video url, main title, subtitle, jump url) write AdConfig's own fields, so AdConfig's getters
 * return what they set. The uuid, button text, icon, download url, package name and extra info are
 * kept in this class.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad as the SDK passes it on: the reward ad read from the server's item, or an interstitial's
 * click target made from its params. Its video, titles and jump url are the AdConfig's.
 */
public class AdItem extends AdConfig {
    private String uuid;
    private String btnText;
    private String iconUrl;
    private String downloadUrl;
    private String pkgName;
    private String extraInfo;

    public AdItem() {
    }

    /**
     * Missing keys read as empty strings and a missing orientation as 0, which AdConfig treats as
     * any orientation; only text that is not a JSON object throws. Each url list is built fresh
     * and replaces the empty list AdConfig starts with.
     */
    public AdItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        id = item.optString("id");
        url = item.optString("videoUrl");
        title = item.optString("title");
        subtitle = item.optString("description");
        link = item.optString("clickUrl");
        token = item.optString("token");
        cookie = item.optString("cookie");
        referrer = item.optString("referrer");
        orientation = item.optInt("orientation");
        impressionUrls = urls(item, "impressionUrls");
        errorUrls = urls(item, "errorUrls");
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoUrl(String videoUrl) {
        url = videoUrl;
    }

    public void setMainTitle(String mainTitle) {
        title = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        subtitle = subTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        link = jumpUrl;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
