package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host app's image loader, which ImageLoader hands every load to.
 */
public interface IImageLoader {
    /**
     * Loads url into target; placeHolder is handed over unchanged.
     */
    void loadImage(Context context, String url, ImageView target, int placeHolder);
}
