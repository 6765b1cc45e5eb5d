/*
 * View that draws a dashed line, horizontal or vertical, built from segments lineWidth long
 * separated by gaps of dashWidth, stroked lineHeight thick with a paint set up in the constructor.
 * onMeasure sizes the view to the available length and lineHeight across. It also stores that
 * length, and the drawing loops use it to decide how many segments to draw.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenvevio.lib.common.R;

public class DashView extends View {

    private int widthSize;
    private int heightSize;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 相邻两段线条之间的间隔
     */
    private float dashWidth;
    /**
     * 线条的宽度 ，竖向的线条是竖直的长度
     */
    private float lineWidth;
    /**
     * 线条的高度 横向线条是竖直反向的高度竖直方向线条水平方向的高度
     */
    private float lineHeight;

    private int lineColor;
    /**
     * 线条的放向
     */
    private int lineOrientation;
    /**
     * 线条的放向：横向
     */
    private static final int LINE_HORIZONTAL = 0;
    /**
     * 线条的放向：纵向
     */
    private static final int LINE_VERTICAL = 1;

    public DashView(Context context) {
        this(context, null, 0);
    }

    public DashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        dashWidth = typedArray.getDimension(R.styleable.DashView_dash_width,100);
        lineWidth = typedArray.getDimension(R.styleable.DashView_line_width,100);
        lineHeight = typedArray.getDimension(R.styleable.DashView_line_height,10);
        // The default colour 0x00ff0000 has zero alpha, so the line is invisible unless line_color
        // is set.
        lineColor = typedArray.getColor(R.styleable.DashView_line_color, 0x00ff0000);
        // 0 is LINE_HORIZONTAL; onDraw draws vertically only for LINE_VERTICAL.
        lineOrientation = typedArray.getInteger(R.styleable.DashView_line_orientation, 0);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever the spec mode, minus padding; a width spec of 300 with
        // padding 10 on each side gives widthSize 280, and a horizontal view measures 280 by
        // lineHeight truncated to int.
        widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (lineOrientation == LINE_HORIZONTAL) {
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
        float[] pts = {
                0f, 0f, lineWidth, 0f
        };
        // Moving down by half the stroke keeps the full thickness inside the view, since a stroke
        // is centred on its line.
        canvas.translate(0, lineHeight / 2);
        // i only counts distance; each pass draws at the origin and then shifts the canvas,
        // starting at x 0 regardless of padding. With lineWidth 100, dashWidth 100 and widthSize
        // 280, segments start at 0 and 200, and the second reaches 300 and is cut off at the view
        // edge. lineWidth + dashWidth must be positive for the loop to end.
        for (float i = 0f; i <= widthSize; i += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, paint);
            canvas.translate(lineWidth + dashWidth, 0);
        }
        canvas.restore();
    }

    public void drawVerticalLine(Canvas canvas) {
        canvas.save();
        float[] pts = {
                0f, 0f, 0f, lineWidth
        };
        canvas.translate(lineHeight / 2, 0);
        // Same stepping as the horizontal case, along y and bounded by heightSize.
        for (float i = 0f; i <= heightSize; i += (lineWidth + dashWidth)) {
            canvas.drawLines(pts, paint);
            canvas.translate(0, lineWidth + dashWidth);
        }

        canvas.restore();
    }
}
