/*
 * Reads and writes one private SharedPreferences file, opened afresh through AppInfo's context on
 * every call. AppInfo.init must therefore run before any of these methods.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public final class PreferencesUtils {
    private PreferencesUtils() {
    }

    private static SharedPreferences preferences() {
        // This throws a NullPointerException if CmGameSdk.initCmGameSdk has not yet set the
        // context.
        return AppInfo.getContext().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        // apply writes to disk in the background. A read that follows straight after still sees
        // the new value in memory.
        preferences().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
