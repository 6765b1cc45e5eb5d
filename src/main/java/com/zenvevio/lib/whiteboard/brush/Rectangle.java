/*
 * Strokes a rectangle spanning the touch-down point and the current point, padded by one pixel on
 * each side. The bounds live in one integer Rect that touchMove sets and refreshes, drawShape
 * renders, and a draw with isSaveBmp empties.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 矩形
 */
public class Rectangle extends BaseDoubleDataShape {

    private Rect mInvalidRect = new Rect();

    /**
     * Constructs a new {@code Rectangle} with the
     * specified drawing objects.
     *
     * @param mView the whiteboard view to draw on.
     */
    public Rectangle(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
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
        // A move that has not left the start point changes nothing, so the previous bounds stay as
        // they were and no refresh is requested.
        if (x == mStartX && y == mStartY) return;

        // Start (0,0) and current (20,10) give (-1,-1,21,11).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));

        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        // Requires a non-null canvas.
        canvas.drawRect(mInvalidRect, mPaint);

        if (isSaveBmp) {
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

}
