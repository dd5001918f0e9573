/*
 * Parses one JSON item into seven final string fields at construction, and the getters return them
 * as stored. Text that is not a JSON object makes the constructor throw JSONException, while a
 * missing key does not.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A native ad read from the server's item: the texts, pictures and click address the app shows.
 */
public class NativeAdData {
    private final String id;
    private final String title;
    private final String description;
    private final String iconUrl;
    private final String imageUrl;
    private final String buttonText;
    private final String clickUrl;

    public NativeAdData(String json) throws JSONException {
        // This throws for malformed text or for text that is not an object, such as an array.
        JSONObject item = new JSONObject(json);
        // A missing key gives "", so these fields are never null. A number becomes its text, so an
        // id of 42 reads as "42".
        id = item.optString("id");
        title = item.optString("title");
        description = item.optString("description");
        iconUrl = item.optString("iconUrl");
        imageUrl = item.optString("imageUrl");
        buttonText = item.optString("buttonText");
        clickUrl = item.optString("clickUrl");
    }

    public String getId() {
        return id;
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
