/*
 * Outlined circle drawn from a drag. touchDown fixes the start point, and each touchMove fits a
 * circle whose diameter is the shorter side of the box from the start to the current point, in the
 * corner touching the start. drawShape paints it only while the radius is non-zero.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class Circle extends BaseDoubleDataShape {
    private float radius;

    private float cx;
    private float cy;

    public Circle(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {

        super(aWhiteBoardView, aModelType);
    }

    @Override
    public void touchDown(float startX, float startY) {
        mStartX = startX;
        mStartY = startY;
    }

    @Override
    public void touchMove(float endX, float endY) {
        // Example: start (0,0), end (40,20) gives radius min(40,20)/2 = 10 and centre (10,10).
        radius = Math.min(Math.abs(mStartX - endX), Math.abs(mStartY - endY)) / 2;
        // The centre lies on the side of the start that the drag goes to, in both directions.
        if (endX > mStartX) {
            cx = mStartX + radius;
        } else {
            cx = mStartX - radius;
        }
        cy = endY > mStartY ? mStartY + radius : mStartY - radius;
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        // A zero radius means cleared or not yet moved, so nothing is drawn.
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
