/*
 * Draws text with a white band that sweeps across it from left to right every two seconds. The
 * text paint's shader is a gradient of text colour, white, then text colour, one view-width wide.
 * An animator restarted on each layout shifts that gradient by a growing offset and redraws.
 */
package com.velnotix.bubu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GradientTextView extends AppCompatTextView {

    private int offset;
    private Paint paint;
    private LinearGradient gradient;
    private ValueAnimator animator;

    public GradientTextView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        // This is the TextView's own paint, so a shader set on it changes how the text is drawn.
        paint = getPaint();
    }

    private void initGradient() {
        if (gradient == null){
            // Built once, placed left of the text from minus the width to 0, using the width at
            // the first call. CLAMP keeps the text colour beyond both ends, so text outside the
            // band looks normal.
            gradient = new LinearGradient(-getMeasuredWidth(), 0, 0, 0, new int[]{getCurrentTextColor(), Color.WHITE, getCurrentTextColor()}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initGradient();

        Matrix matrix = new Matrix();
        // A new matrix each frame moves the gradient right by offset pixels.
        matrix.setTranslate(offset, 0);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // offset runs from 0 to twice the width every 2 s and restarts. At width the band is
        // centred on the text; at twice the width it has left the right edge. Each layout
        // replaces the previous layout's animator.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, getMeasuredWidth() * 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();
        // Runs after layout, so the measured width is known when the gradient is first built.
        initGradient();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the endless animator so it stops invalidating a detached view.
            animator.cancel();
        }
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
