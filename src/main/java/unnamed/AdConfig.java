package unnamed;

import android.content.pm.ActivityInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One reward video ad as VideoAdController plays it: its video, texts, link, the request's
 * token, cookie and referrer, and its tracking addresses.
 */
public class AdConfig {
    /**
     * Package-visible so AdItem can fill these from its JSON or from its setters.
     */
    String id;
    String url;
    String title;
    String subtitle;
    String link;
    String token;
    String cookie;
    String referrer;
    int orientation;
    /**
     * Both lists start empty, so an ad built without JSON never returns null lists.
     */
    List<String> impressionUrls = new ArrayList<>();
    List<String> errorUrls = new ArrayList<>();
    /**
     * Stays unspecified until applyLandscape or applyPortrait runs, so the activity follows the
     * device.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private ErrorInfo errorInfo;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }

    public String getToken() {
        return token;
    }

    public String getCookie() {
        return cookie;
    }

    public String getReferrer() {
        return referrer;
    }

    /** The orientation the ad asks for: 1 landscape, 2 portrait, else any. */
    public int getOrientation() {
        return orientation;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getErrorUrls() {
        return errorUrls;
    }

    public void applyLandscape() {
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public void applyPortrait() {
        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** The orientation VideoAdActivity requests for this ad. */
    public int getScreenOrientation() {
        return screenOrientation;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** The strings of the json's array under the key; none when it has no such array. */
    static List<String> urls(JSONObject json, String key) {
        // A missing key, or one that does not hold an array, gives an empty list, never null.
        List<String> urls = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}
