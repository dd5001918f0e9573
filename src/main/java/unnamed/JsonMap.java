package unnamed;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String values by key, in insertion order; its text is the JSON object of them.
 */
public final class JsonMap {
    /**
     * Keeps the JSON keys in insertion order; putting a key again replaces its value in place.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return new Gson().toJson(values);
    }
}
