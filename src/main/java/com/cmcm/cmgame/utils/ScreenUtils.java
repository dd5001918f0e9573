/*
 * Returns the screen width in pixels, taken from the context's display metrics.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
