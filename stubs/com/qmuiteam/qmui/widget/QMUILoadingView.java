/*
 * Stand-in for QMUI's loading spinner, which no registry serves: a three-quarter ring of the
 * given colour and size that turns while started.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Draws a 270-degree arc with a stroke a tenth of size, spun once a second by a repeating
 * RotateAnimation until stop; onMeasure ignores the parent's measure specs.
 */
public class QMUILoadingView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size = 64;

    public QMUILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void start() {
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stop() {
        clearAnimation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        canvas.drawArc(new RectF(stroke, stroke, size - stroke, size - stroke), 0, 270, false, paint);
    }
}
