/*
 * A frame layout that reports its measured size in density-independent units to a listener after
 * every measure. Whenever a layout is requested, it also measures and lays itself out again on the
 * next frame.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class SizeAwareLayout extends FrameLayout {
    private SizeListener sizeListener;

    public interface SizeListener {
        void onSizeChanged(SizeAwareLayout view, int width, int height);
    }

    public SizeAwareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.sizeListener != null) {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // Pixels are divided by density and truncated, so 301 px at density 2.0 gives 150.
            this.sizeListener.onSizeChanged(this, (int) (this.getMeasuredWidth() / displayMetrics.density), (int) (this.getMeasuredHeight() / displayMetrics.density));
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();

        // re-measure and re-layout on the next frame so the requested layout is applied
        this.post(() -> {
            // The width is fixed and the height is left unspecified, so children measure to their
            // natural height, which then reaches the listener.
            this.measure(
                    MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.UNSPECIFIED)
            );
            this.layout(this.getLeft(), this.getTop(),
                    this.getRight(), this.getBottom());
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SizeAwareLayout setSizeListener(SizeListener listener) {
        this.sizeListener = listener;
        return this;
    }
}
