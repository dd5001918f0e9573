/*
 * Reads the device's ANDROID_ID from secure settings as its identifier. The result can be null
 * when the setting is missing.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
