package com.cmcm.cmgame.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.AppInfo;

/**
 * 使用SDK的图片加载器加载图片。
 */
public class ImageLoader {

    /**
     * Placeholder 0 is passed when none is given.
     */
    public static void load(Context context, String url, ImageView target) {
        load(context, url, target, 0);
    }

    public static void load(Context context, String url, ImageView target, int placeHolder) {
        // The actual loading is done by the loader AppInfo returns.
        AppInfo.getImageLoader().loadImage(context, url, target, placeHolder);
    }

}
