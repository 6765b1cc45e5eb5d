/*
 * Draws a dashed line, horizontal or vertical, from attribute values: lineWidth sets each dash's
 * length, dashWidth the gap, lineHeight the thickness, plus a color. onMeasure makes the view as
 * thick as the line and as long as the spec size minus padding, and stores that length for onDraw.
 * onDraw repeats one dash, shifting by dash plus gap each time, until the stored length is
 * covered.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.R;

public class DashView extends View {
    private static final int LINE_HORIZONTAL = 0x0;
    private static final int LINE_VERTICAL = 0x1;
    private Paint paint;
    /**
     * Gap between dashes in pixels, 100 by default.
     */
    private float dashWidth;
    /**
     * Length of each drawn dash in pixels, 100 by default.
     */
    private float lineWidth;
    /**
     * Stroke thickness, which is also the view's size across the line.
     */
    private float lineHeight;
    private int lineColor;
    private int lineOrientation;
    /**
     * Length available for dashes, set in onMeasure and read in onDraw.
     */
    private int widthSize;
    private int heightSize;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        dashWidth = typedArray.getDimension(R.styleable.DashView_dash_width, 100.0F);
        lineWidth = typedArray.getDimension(R.styleable.DashView_line_width, 100.0F);
        lineHeight = typedArray.getDimension(R.styleable.DashView_line_height, 10.0F);
        lineColor = typedArray.getColor(R.styleable.DashView_line_color, 0xff0000);
        lineOrientation = typedArray.getInteger(R.styleable.DashView_line_orientation, LINE_HORIZONTAL);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // The paddings are subtracted from the size taken from the measure spec, like the width
        // line above.
        heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (lineOrientation == LINE_HORIZONTAL) {
            // The size across the line is lineHeight truncated to an int, so a 10.5 px line gives
            // 10.
            setMeasuredDimension(widthSize, (int) lineHeight);
        } else {
            setMeasuredDimension((int) lineHeight, heightSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineOrientation == LINE_VERTICAL) {
            drawVerticalLine(canvas);
        } else {
            drawHorizontalLine(canvas);
        }
    }

    public void drawHorizontalLine(Canvas canvas) {
        canvas.save();
        float[] lines = new float[]{0, 0, lineWidth, 0};
        // Moves down half the stroke so the centered stroke fits inside the lineHeight-tall view.
        canvas.translate(0, lineHeight / 2);
        // Each pass draws one dash and shifts by dash plus gap. With lineWidth 100, dashWidth 50
        // and widthSize 400, dashes start at 0, 150 and 300, and the last one runs to 400.
        for (float i = 0; i <= widthSize; i = i + lineWidth + dashWidth) {
            canvas.drawLines(lines, paint);
            canvas.translate(lineWidth + dashWidth, 0);
        }
        canvas.restore();
    }

    public void drawVerticalLine(Canvas canvas) {
        canvas.save();
        // Same stepping as the horizontal case, along the y axis and against heightSize.
        float[] lines = new float[]{0, 0, 0, lineWidth};
        canvas.translate(lineHeight / 2, 0);
        for (float i = 0; i <= heightSize; i = i + lineWidth + dashWidth) {
            canvas.drawLines(lines, paint);
            canvas.translate(0, lineWidth + dashWidth);
        }
        canvas.restore();
    }
}
