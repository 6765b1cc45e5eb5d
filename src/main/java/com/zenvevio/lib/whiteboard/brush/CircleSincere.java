/*
 * Filled circle drawn from a drag, using the same geometry as the outlined circle: diameter is the
 * shorter side of the dragged box, with the circle placed in the corner at the start. drawShape
 * paints it only while the radius is non-zero.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class CircleSincere extends BaseDoubleDataShape {

    private float radius;

    private float cx;
    private float cy;

    public CircleSincere(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        super(aWhiteBoardView, aModelType);
        // The fill style replaces the stroke style set by AbsShape, so the circle is painted
        // solid.
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void touchDown(float startX, float startY) {
        mStartX = startX;
        mStartY = startY;
    }

    @Override
    public void touchMove(float endX, float endY) {
        // Example dragging left and up: start (50,50), end (20,30) gives radius min(30,20)/2 = 10
        // and centre (40,40).
        radius = Math.min(Math.abs(mStartX - endX), Math.abs(mStartY - endY)) / 2;
        if (endX > mStartX) {
            cx = mStartX + radius;
        } else {
            cx = mStartX - radius;
        }
        cy = endY > mStartY ? mStartY + radius : mStartY - radius;
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        if (radius != 0) {
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        if (isClear) {
            radius = 0;
        }
    }

    @Override
    public void clearShape() {
        radius = 0;
    }

    @Override
    public IShape create(IWhiteBoardView aView, BaseSocketEventFactory event) {
        // Returns null, so this class offers no way to build a shape from an event.
        return null;
    }
}
