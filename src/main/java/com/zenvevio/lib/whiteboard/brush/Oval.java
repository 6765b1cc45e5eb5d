/*
 * Outlines an oval inside the box spanned by the touch-down point and the current point, and
 * refreshes that box as the finger moves. Drawing with isSaveBmp clears the box for the next
 * shape.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

public class Oval extends BaseDoubleDataShape {

    /**
     * Padded integer bounds of the drag, also passed to refresh as the area to redraw.
     */
    private Rect mInvalidRect = new Rect();
    private RectF mDrawRect = new RectF();

    /**
     * Constructs a new {@code Oval} with the
     * specified drawing objects.
     *
     * @param mView the whiteboard view to draw on.
     */
    public Oval(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
    }

    @Override
    public IShape create(IWhiteBoardView mWhiteboard, BaseSocketEventFactory data) {
        return null;
    }

    @Override
    public void touchDown(float x, float y) {
        //保存每次移动的起点
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // A 3-pixel box at the start, unioned with one at the current point, gives normalized
        // bounds for any drag direction. Start (10,20) and current (5,40) give (4,19,11,41).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));
        // The oval fits these padded bounds, not the exact drag points.
        mDrawRect.set(mInvalidRect);

        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        if (canvas != null && mDrawRect != null && mPaint != null) {
            canvas.drawOval(mDrawRect, mPaint);

            // The bounds are cleared only inside the null check, so a skipped draw leaves them in
            // place.
            if (isSaveBmp) {
                mInvalidRect.setEmpty();
                mDrawRect.setEmpty();
            }
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
        mDrawRect.setEmpty();
    }

}
