/*
 * Draws a filled oval inside the box spanned by the touch-down point and the current point. The
 * paint is switched to FILL at construction, and drawing with isSaveBmp clears the box for the
 * next shape.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 实心椭圆
 */
public class OvalSincere extends BaseDoubleDataShape {

    private Rect mInvalidRect;

    private RectF mDrawRect;

    /**
     * Constructs a new {@code OvalSincere} with the
     * specified drawing objects.
     *
     * @param mView the whiteboard view to draw on.
     */
    public OvalSincere(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
        mPaint.setStyle(Paint.Style.FILL);

        mInvalidRect = new Rect();
        mDrawRect = new RectF();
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
        // Unioning two 3-pixel boxes normalizes the bounds whatever the drag direction and pads
        // them by one pixel. Start (30,30) and current (10,50) give (9,29,31,51).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));
        // The oval is drawn inside these padded integer bounds.
        mDrawRect.set(mInvalidRect);

        // The same bounds go to the view as the area to refresh.
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        // Requires a non-null canvas and an earlier touchMove to set the bounds.
        canvas.drawOval(mDrawRect, mPaint);

        if (isSaveBmp) {
            mInvalidRect.setEmpty();
            mDrawRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
        mDrawRect.setEmpty();
    }

}
