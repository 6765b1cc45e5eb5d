/*
 * ImageView that clips its image to a rectangle with rounded top corners and square bottom ones.
 * onLayout takes the laid-out size as the clip rectangle, setRadius rebuilds the corner radii and
 * redraws, and onDraw clips to a freshly built path before the image draws.
 */
package com.cyvozo.portrait.classroom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class UpRoundImageView extends AppCompatImageView {
    private Path path;
    private float[] cornerRadii;
    private RectF rect;
    private int width;
    private int height;

    private float mRadius;

    public UpRoundImageView(Context context) {
        this(context, null, 0);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        path = new Path();
        // Pairs are x,y radii in top-left, top-right, bottom-right, bottom-left order; the radius
        // starts at 0, so corners are square until setRadius.
        cornerRadii = new float[]{mRadius, mRadius, mRadius, mRadius,
                0, 0, 0, 0};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width=getWidth();
        height=getHeight();
        rect=new RectF(0,0,width,height);
    }

    public void setRadius(int radius) {
        this.mRadius = radius;
        cornerRadii = new float[]{mRadius, mRadius, mRadius, mRadius,
                0, 0, 0, 0};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The path is reset on each draw so size or radius changes replace the old outline instead
        // of adding to it.
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);

    }
}
