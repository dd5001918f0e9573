package unnamed;

import android.graphics.Bitmap;

/** Helpers for bitmaps. */
public final class Util {
    private Util() {
    }

    /** Returns the number of bytes the bitmap's pixels take. */
    public static int getBitmapByteSize(Bitmap bitmap) {
        // Bytes of the bitmap's allocation, which can exceed what its current size needs when the
        // bitmap was reused.
        return bitmap.getAllocationByteCount();
    }
}
