/*
 * BridgeWebView that clips its drawing to a rectangle with rounded top corners and square bottom
 * ones. onMeasure stores the measured size as the clip rectangle, setRadius rebuilds the radii and
 * redraws, and onDraw clips the canvas to that path before the web content draws.
 */
package com.cyvozo.portrait.classroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zenvevio.lib.zml.BridgeWebView;

public class RoundWebView extends BridgeWebView {

    private Path path;
    private float[] cornerRadii;
    private RectF rect;

    private int width;
    private int height;
    private float mRadius;

    public RoundWebView(Context context) {
        this(context, null, 0);
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the skip-drawing flag this view group would otherwise carry, so onDraw and the
        // clip run.
        this.setWillNotDraw(false);
        init();
    }

    void init() {
        path = new Path();
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; mRadius is 0
        // here, so corners start square until setRadius.
        cornerRadii = new float[]{mRadius, mRadius, mRadius, mRadius,
                0, 0, 0, 0};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        rect = new RectF(0, 0, width, height);
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        // E.g. setRadius(12) gives {12,12,12,12,0,0,0,0}.
        cornerRadii = new float[]{mRadius, mRadius, mRadius, mRadius,
                0, 0, 0, 0};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
