/*
 * Draws one stored frame scaled into its bounds and keeps the GIF's bytes beside it. Drawables
 * made from getConstantState share that same bitmap through GifState. Once release recycles the
 * frame, draw does nothing for every drawable sharing it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable for a GIF's data, drawing its current frame. */
public class GifDrawable extends Drawable {
    /**
     * Filtering smooths the frame when it is scaled to bounds of another size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GifState state;

    public GifDrawable(byte[] data, Bitmap firstFrame) {
        state = new GifState(data, firstFrame);
    }

    public byte[] getData() {
        return state.data;
    }

    public Bitmap getBitmap() {
        return state.frame;
    }

    /** Stops the animation; only the first frame is drawn here, so nothing runs. */
    public void stop() {
    }

    /** Gives up the frame. */
    public void release() {
        // Because the bitmap is shared, this affects every drawable built from the same state.
        state.frame.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so a released frame is skipped.
        if (!state.frame.isRecycled()) {
            canvas.drawBitmap(state.frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The frame may hold transparent pixels and setAlpha can fade it, so it is never reported
        // as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    static class GifState extends ConstantState {
        final byte[] data;
        final Bitmap frame;

        GifState(byte[] data, Bitmap frame) {
            this.data = data;
            this.frame = frame;
        }

        @Override
        public Drawable newDrawable() {
            // Each new drawable gets its own Paint, so alpha and color filter are not shared
            // between drawables.
            return new GifDrawable(data, frame);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
