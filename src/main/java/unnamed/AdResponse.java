/*
 * Parses the body once, in the constructor; a missing items array gives an empty list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's answer: {"code", "items"}; a missing or unreadable body has code 0.
 */
public class AdResponse {
    private int code;
    private final List<AdConfigResponse> items = new ArrayList<>();

    public AdResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONArray list = json.optJSONArray("items");
            for (int i = 0; list != null && i < list.length(); i++) {
                // Each item is turned back into text for AdConfigResponse; a non-object entry
                // throws into the catch, and items added before it stay in the list.
                items.add(new AdConfigResponse(list.getJSONObject(i).toString()));
            }
            code = json.optInt("code");
        } catch (Exception e) {
            code = 0;
        }
    }

    public int getCode() {
        return code;
    }

    public List<AdConfigResponse> getItems() {
        return items;
    }
}
