/*
 * Converts objects to and from JSON with a new Gson on each call. fromJson takes a TypeToken so
 * that generic element types survive erasure.
 */
package com.cmcm.cmgame.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static <T> T fromJson(TypeToken<T> type, String json) {
        return new Gson().fromJson(json, type.getType());
    }
}
