/*
 * setCornerRadius converts dp to pixels and stores the result. onDraw clips the canvas to a
 * rounded rectangle of the view's current size before the image is drawn, so the clip follows size
 * changes.
 */
package com.zenvevio.course.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners; the radius is given in dp.
 */
public class RoundImageView extends AppCompatImageView {

    private float radiusPx;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        // For example, 8 dp at density 2.0 gives 16 px; 0 or a negative value turns clipping off.
        radiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusPx > 0) {
            // The path is rebuilt on every draw from the current width and height, reusing the
            // fields instead of allocating new ones.
            rect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
