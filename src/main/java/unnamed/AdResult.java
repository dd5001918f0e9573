/*
 * Parses an interstitial ad's server item once, in the constructor, into final fields read through
 * getters. Each tracking list comes from AdConfig.urls, so a missing key gives an empty list,
 * never null. The getters return the lists as they were built, without copying, so a caller that
 * changes one changes the list this object holds.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * An interstitial ad read from the server's item: its page and the tracking addresses of its
 * impression, click, download, install and errors.
 */
public class AdResult {
    private final String id;
    private final String template;
    private final String htmlContent;
    private final String buttonText;
    private final String videoUrl;
    private final List<String> impressionUrls;
    private final List<String> actionTrackingUrls;
    private final List<String> downloadStartTrackingUrls;
    private final List<String> downloadFinishTrackingUrls;
    private final List<String> installedTrackingUrls;
    private final List<String> errorTrackingUrls;

    /**
     * Missing text keys read as empty strings, not null; only text that is not a JSON object
     * throws.
     */
    public AdResult(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        id = item.optString("id");
        template = item.optString("template");
        htmlContent = item.optString("html");
        buttonText = item.optString("buttonText");
        videoUrl = item.optString("videoUrl");
        impressionUrls = AdConfig.urls(item, "impressionUrls");
        // Click tracking is read from the item's clickUrls key and is kept here as action
        // tracking.
        actionTrackingUrls = AdConfig.urls(item, "clickUrls");
        downloadStartTrackingUrls = AdConfig.urls(item, "downloadStartUrls");
        downloadFinishTrackingUrls = AdConfig.urls(item, "downloadFinishUrls");
        installedTrackingUrls = AdConfig.urls(item, "installedUrls");
        errorTrackingUrls = AdConfig.urls(item, "errorUrls");
    }

    public String getId() {
        return id;
    }

    public String getTemplate() {
        return template;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public List<String> getActionTrackingUrls() {
        return actionTrackingUrls;
    }

    public List<String> getDownloadStartTrackingUrls() {
        return downloadStartTrackingUrls;
    }

    public List<String> getDownloadFinishTrackingUrls() {
        return downloadFinishTrackingUrls;
    }

    public List<String> getInstalledTrackingUrls() {
        return installedTrackingUrls;
    }

    public List<String> getErrorTrackingUrls() {
        return errorTrackingUrls;
    }
}
