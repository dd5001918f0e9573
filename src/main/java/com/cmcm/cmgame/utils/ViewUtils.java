package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * True when the view is shown in a window and at least part of it is on screen.
     */
    public static boolean isVisible(View view) {
        // isShown requires this view and all its ancestors to be visible. The rect check requires
        // some area on screen.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
