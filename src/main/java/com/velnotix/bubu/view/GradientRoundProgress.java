/*
 * Draws a circular progress ring: a full background circle with an arc over it whose length is
 * progress over max. The arc is painted with a sweep gradient and rotated to begin at a
 * configurable angle. Colours, widths, max and start angle come from XML attributes with defaults.
 * setProgress clamps the value and schedules a redraw from any thread.
 */
package com.velnotix.bubu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velnotix.bubu.R;

public class GradientRoundProgress extends View {

    /**
     * One Paint serves both the circle and the arc, so each draw sets width, colour and shader
     * again before use.
     */
    private Paint paint = new Paint();

    //圆环颜色
    private int backgroundColor;
    //圆环厚度
    private float strokeWidth;
    //圆弧颜色
    private int progressColor;
    //圆弧厚度
    private float progressStrokeWidth;
    //最大进度
    private int max ;
    //当前进度
    private int progress;
    //起始角度
    private int startAngle;
    //颜色渐变开始颜色
    private int gradientStartColor;
    //颜色渐变结束颜色
    private int gradientEndColor;
    //颜色渐变中间颜色
    private int gradientMidColor;

    public GradientRoundProgress(Context context) {
        this(context, null);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("processValue", String.valueOf(progress));

        int width = getWidth();
        // Only the width is used for both axes, so the centre sits half the width from the left
        // and from the top.
        int centerX = width / 2; // 获取圆心的x坐标
        // Half the stroke is subtracted to keep the stroke inside the view. For example, width 100
        // and stroke 10 give centre 50 and radius 45.
        int radius = (int) (centerX-strokeWidth/2); // 圆环的半径
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(backgroundColor); // 设置圆环的颜色
        paint.setAntiAlias(true); // 消除锯齿
        paint.setStyle(Paint.Style.STROKE); // 设置空心

        canvas.drawCircle(centerX, centerX, radius, paint); // 画出圆环
        canvas.save();
        // Rotating the canvas puts the arc's angle 0 at startAngle. With the default of 90, the
        // arc begins at the bottom, because Android measures angles clockwise from the right.
        canvas.rotate(startAngle, centerX, centerX);
        paint.setStrokeWidth(progressStrokeWidth); // 设置圆弧的宽度
        paint.setColor(progressColor); // 设置圆弧的颜色
        RectF oval = new RectF(centerX - radius, centerX - radius, centerX + radius, centerX + radius); // 用于定义的圆弧的形状和大小的界限
        paint.setStrokeCap(Paint.Cap.ROUND); // 把每段圆弧改成圆角的
        // Uses integer arithmetic: progress 25 of max 100 gives 90 degrees, and progress 1 gives
        // 3, not 3.6.
        int sweepAngle = progress * 360 / max ;
        // 根据进度画圆弧
        paint.setShader(new SweepGradient(centerX, centerX, new int[]{gradientStartColor, gradientMidColor, gradientEndColor}, null));
        canvas.drawArc(oval, 0, sweepAngle, false, paint);
        // Cleared so the next frame's background circle is drawn in its plain colour.
        paint.setShader(null);
        canvas.rotate(-startAngle, centerX, centerX);
        // Returns the canvas to the state it had at save().
        canvas.restore();
    }

    /**
     * 设置进度最大值
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are stored as max rather than rejected.
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        // Uses postInvalidate, so callers off the UI thread can also update the progress.
        postInvalidate();

    }

    public GradientRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientRoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes absent from XML fall back to the default in each read below. The progress
        // width defaults to the ring width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientRoundProgress);

        //背景颜色
        backgroundColor = typedArray.getColor(R.styleable.GradientRoundProgress_grpG_ringColor, Color.RED);

        //背景宽度
        strokeWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grpH_ringWidth,5);

        //进度条颜色
        progressColor = typedArray.getColor(R.styleable.GradientRoundProgress_grpE_progressColor, Color.GREEN);

        //进度条宽度
        progressStrokeWidth = typedArray.getDimension(R.styleable.GradientRoundProgress_grpF_progressWidth,strokeWidth);

        //未使用的属性
        typedArray.getString(R.styleable.GradientRoundProgress_grpK_text);

        typedArray.getColor(R.styleable.GradientRoundProgress_grpL_textColor, Color.GREEN);

        typedArray.getDimension(R.styleable.GradientRoundProgress_grpN_textPadding,11);

        typedArray.getDimension(R.styleable.GradientRoundProgress_grpD_textSize, 14);

        //最大进度
        max = typedArray.getInteger(R.styleable.GradientRoundProgress_grpB_max,100);

        //起始角度
        startAngle = typedArray.getInt(R.styleable.GradientRoundProgress_grpI_startAngle,90);

        //未使用的属性
        typedArray.getBoolean(R.styleable.GradientRoundProgress_grpM_textShown,true);

        typedArray.getBoolean(R.styleable.GradientRoundProgress_grpO_clockwise,false);

        //颜色渐变开始颜色
        gradientStartColor = typedArray.getColor(R.styleable.GradientRoundProgress_grpJ_gradientStartColor, Color.GREEN);

        //颜色渐变中间颜色
        gradientMidColor = typedArray.getColor(R.styleable.GradientRoundProgress_grpC_gradientMidColor, Color.GREEN);

        //颜色渐变结束颜色
        gradientEndColor = typedArray.getColor(R.styleable.GradientRoundProgress_grpA_gradientEndColor, Color.GREEN);

        // Every needed value is copied into a field before the TypedArray is recycled.
        typedArray.recycle();
    }
}
