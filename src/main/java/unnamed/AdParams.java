/*
 * Holds an interstitial ad's creative and report values, set one field at a time and read back by
 * the screen that shows the ad. Because it is Serializable, it can travel whole in an Intent extra
 * or a Bundle. Several getters use AdItem's names rather than the field names: getMainTitle reads
 * title, getSubTitle reads description, getBtnText reads buttonText, getJumpUrl reads clickUrl and
 * getHtml reads htmlContent. No setter checks its value, so an unset String reads as null and an
 * unset int as 0.
 */
package unnamed;

import java.io.Serializable;

/**
 * What an interstitial screen gets of its ad: the creative, and the ad's uuid, placement, type and
 * source for its reports.
 */
public class AdParams implements Serializable {
    /**
     * These are public and false until a caller sets them; as plain fields of a Serializable they
     * are written with the object, so a copy keeps whatever was set before it was serialized.
     */
    public boolean installStartReported;
    public boolean failureReported;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String buttonText;
    private String videoUrl;
    private String packageName;
    private String clickUrl;
    private String template;
    private String htmlContent;
    private String downloadUrl;
    private String extraInfo;
    private String adId;
    private String slotId;
    private String appId;
    private String requestId;
    private String uuid;
    private String placementId;
    private String intentUrl;
    /**
     * The ints default to 0 until their setter runs, so 0 cannot be told apart from never set.
     */
    private int adType;
    private int sourceType;
    private int adSlotId;
    private int displayMode;

    /**
     * Named after AdItem's getter but returns the value stored by setTitle.
     */
    public String getMainTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBtnText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Returns the value stored by setClickUrl; this class has no separate jump field.
     */
    public String getJumpUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getHtml() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getAdId() {
        return adId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAppId() {
        return appId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public void setIntentUrl(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(int adSlotId) {
        this.adSlotId = adSlotId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
