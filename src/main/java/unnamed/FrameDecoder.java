package unnamed;

import android.graphics.Bitmap;

/** Decodes the frames of an animation. */
public interface FrameDecoder {
    /**
     * Supplies frame bitmaps to the decoder and takes them back when it is done.
     */
    interface BitmapProvider {
        Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

        void releaseBitmap(Bitmap bitmap);
    }
}
