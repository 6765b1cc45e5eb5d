/*
 * Draws a dashed line through the middle of the view, either horizontally or vertically. The
 * constructor builds one Paint from the dash, gap, stroke width, color and orientation attributes.
 * onDraw reuses that Paint on every draw, and setBgColor recolors it and requests a redraw.
 */
package com.zenvevio.course.am.mycourses.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenvevio.course.am.R;

/**
 * 描述 自定义分割线
 */
public class DividerView extends View {

    /**
     * Never assigned, so it holds 0, which is also the default orientation read from attributes.
     */
    public static int ORIENTATION_HORIZONTAL;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read by index 0 to 4 of R.styleable.DividerView, so those positions must
     * match the styleable's order; defaults are a 5px dash, 5px gap, 3px stroke, black and
     * horizontal.
     */
    public DividerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        int dashLength;
        int blankLength;
        int lineWidth;
        int color;
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            dashLength = typedArray.getDimensionPixelSize(0, 5);
            blankLength = typedArray.getDimensionPixelSize(1, 5);
            lineWidth = typedArray.getDimensionPixelSize(2, 3);
            color = typedArray.getColor(3, Color.BLACK);
            orientation = typedArray.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            typedArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置抗锯齿
        mPaint.setColor(color);// 设置线条颜色
        mPaint.setStyle(Paint.Style.STROKE);// 设置画笔风格
        mPaint.setStrokeWidth(lineWidth);// 设置线宽
        // Intervals are {dash, gap} with phase 0, so with the defaults the line runs 5px on, then
        // 5px off, from its start.
        PathEffect pathEffect = new DashPathEffect(new float[]{dashLength, blankLength}, 0);
        mPaint.setPathEffect(pathEffect);// 设置画笔虚线效果
    }

    /**
     * Changes the paint used for the line itself, not the view's background.
     */
    public void setBgColor(@NonNull int backgroundColor) {
        mPaint.setColor(backgroundColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws vertically, not only ORIENTATION_VERTICAL.
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line is centered, so a view 10px tall draws at y = 5, with the stroke spread
            // equally on both sides.
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
    }
}
