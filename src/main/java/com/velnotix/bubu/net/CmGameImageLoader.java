package com.velnotix.bubu.net;

import android.content.Context;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.cmcm.cmgame.IImageLoader;

/**
 * The game center's image loader: shows the placeholder, then the image at the url.
 */
public class CmGameImageLoader implements IImageLoader {
  @Override
  public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
    new AQuery(context).id(imageView).image(url, true, true, 0, placeholder);
    // A placeholder of 0 means none. A drawable already in the view means AQuery has shown
    // something, and it is kept.
    if (placeholder != 0 && imageView.getDrawable() == null) {
      imageView.setImageResource(placeholder); // AQuery cleared the view: the image is still loading
    }
  }
}
