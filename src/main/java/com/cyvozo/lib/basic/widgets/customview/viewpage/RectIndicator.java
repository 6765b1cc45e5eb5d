/*
 * Draws a horizontally centred row with one round dot per page and a wider rounded bar in place of
 * the selected dot. The sizes are derived from screen density when the view is constructed.
 * onMeasure and onDraw both use contentWidth, so the row that is drawn matches the measured width.
 * Setters that change the width call requestLayout; the colour setters only redraw.
 */
package com.cyvozo.lib.basic.widgets.customview.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: one round dot per page and a wider rounded bar for the selected page.
 */
public class RectIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int dotNum;
    private int selectDotNum;
    private int circleColor = 0x66DCE0EB;
    private int rectColor = 0xFFDCE0EB;
    /**
     * Radius 3dp, gap 6dp and bar width 10dp, converted to pixels in the constructor.
     */
    private float radius;
    private float dotSpace;
    private float rectWidth;

    public RectIndicator(Context context) {
        this(context, null);
    }

    public RectIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        dotSpace = 6 * density;
        rectWidth = 10 * density;
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
        requestLayout();
        invalidate();
    }

    /** Selects a page; values past the last page wrap around. */
    public void setSelectDotNum(int selectDotNum) {
        // Wraps by modulo against the current dotNum. For example, with 4 dots, 5 selects index 1.
        // setDotNum does not re-wrap the selection, so set the count first. With no dots, the
        // selection is 0. Java's % keeps the sign of the input, so -1 % 4 stays -1, which matches
        // no index.
        this.selectDotNum = dotNum > 0 ? selectDotNum % dotNum : 0;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setRectColor(int rectColor) {
        this.rectColor = rectColor;
        invalidate();
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        requestLayout();
        invalidate();
    }

    private float contentWidth() {
        if (dotNum <= 0) {
            return 0;
        }
        // One bar plus (dotNum - 1) dots, each with a trailing gap. At density 2 (radius 6, gap
        // 12, bar 20), 4 dots give 3 * (12 + 12) + 20 = 92 px.
        return (dotNum - 1) * (2 * radius + dotSpace) + rectWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height is one dot diameter plus padding; resolveSize keeps both sizes within the
        // parent's spec.
        int height = resolveSize((int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing for zero or one page, although one page is still measured as one bar wide.
        if (dotNum <= 1) {
            return;
        }
        // Centres the row within the full view width; padding is not subtracted here.
        float x = (getWidth() - contentWidth()) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < dotNum; i++) {
            if (i == selectDotNum) {
                paint.setColor(rectColor);
                // The bar is as tall as a dot and its corner radius equals the dot radius, which
                // gives it semicircular ends.
                rect.set(x, cy - radius, x + rectWidth, cy + radius);
                canvas.drawRoundRect(rect, radius, radius, paint);
                // Each step advances by the width of the item just drawn plus the gap, so the
                // total equals contentWidth.
                x += rectWidth + dotSpace;
            } else {
                paint.setColor(circleColor);
                canvas.drawCircle(x + radius, cy, radius, paint);
                x += 2 * radius + dotSpace;
            }
        }
    }
}
