package unnamed;

import com.google.gson.Gson;

/**
 * Parses JSON text into a class with Gson.
 */
public final class JsonParser {
    private final Gson gson = new Gson();

    public <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
