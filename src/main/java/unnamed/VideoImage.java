/*
 * Enumerates a fixed set of video-screen images, each constant holding its image as a Base64
 * string. getBitmap turns that string into a Bitmap once and keeps it on the constant, and
 * getDrawable wraps that Bitmap in a drawable scaled by a density derived from the screen's
 * horizontal dpi.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

public enum VideoImage {
    video_close(
                  StringDecoder.decode("")),
    video_empty_icon(
                  StringDecoder.decode("")),
    video_empty_image(
                  StringDecoder.decode("")),
    video_endpage_background(
                  StringDecoder.decode("")),
    video_skip_background(
                  StringDecoder.decode("")),
    video_star_blank(
                  StringDecoder.decode("")),
    video_star_full(
                  StringDecoder.decode("")),
    video_star_half(
                  StringDecoder.decode("")),
    video_top_background(
                  StringDecoder.decode("")),
    video_voice_close(
                  StringDecoder.decode("")),
    video_voice_open(
                  StringDecoder.decode(""));

    private final String encodedData;
    /**
     * Cached per constant, so every caller of the same constant shares this one Bitmap.
     */
    private Bitmap bitmap;

    VideoImage(String encodedData) {
        this.encodedData = encodedData;
    }

    // Decodes the Base64 image data on first use and caches the result.
    public Bitmap getBitmap() {
        if (bitmap == null) {
            byte[] data = Base64.decode(encodedData, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that aren't a decodable image, leaving the
            // cache empty so the next call decodes again.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return bitmap;
    }

    public Drawable getDrawable(Context context) {
        Bitmap bitmap = getBitmap();
        Resources resources = context.getResources();
        // Each call builds a new drawable, but all of them wrap the same cached Bitmap.
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
        drawable.setTargetDensity(DensityHelper.getTargetDensity(
                resources.getDisplayMetrics().xdpi, context));
        return drawable;
    }
}
