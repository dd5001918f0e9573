/*
 * Holds the display data of one native ad: title, description, icon and image urls, button text
 * and click url. The constructor takes all six values in that order, none can change afterwards,
 * and each getter returns its field as it was given.
 */
package com.pw.us;

/**
 * A native ad as the app shows it.
 */
public class AdInfo {
    private final String title;
    private final String description;
    private final String iconUrl;
    private final String imageUrl;
    private final String buttonText;
    private final String clickUrl;

    public AdInfo(String title, String description, String iconUrl, String imageUrl, String buttonText, String clickUrl) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.clickUrl = clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
