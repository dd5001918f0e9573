package unnamed;

import android.graphics.Bitmap;

/** A pool of bitmaps that can be reused. */
public interface BitmapPool {
    /** Returns true when the pool keeps the bitmap. */
    boolean put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);
}
