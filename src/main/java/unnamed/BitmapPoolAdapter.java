/*
 * Adapts a BitmapPool to FrameDecoder.BitmapProvider, so decoded frames draw bitmaps from the pool
 * and hand them back to it.
 */
package unnamed;

import android.graphics.Bitmap;

class BitmapPoolAdapter implements FrameDecoder.BitmapProvider {
    private final BitmapPool bitmapPool;

    public BitmapPoolAdapter(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return bitmapPool.get(width, height, config);
    }

    @Override
    public void releaseBitmap(Bitmap bitmap) {
        // A bitmap the pool refuses is recycled here, so its memory is freed instead of being
        // dropped.
        if (!bitmapPool.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
