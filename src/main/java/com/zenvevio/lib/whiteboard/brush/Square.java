/*
 * Draws an outlined square. touchDown fixes a corner, and touchMove works out the square toward
 * the finger and keeps it in mInvalidRect. That rectangle is both the area refreshed and what
 * drawShape strokes. create returns null, so no square is built from a socket event.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;

/**
 * 正方形: a square from the touch-down corner, its side the longer of the two drag distances.
 */
public class Square extends BaseDoubleDataShape {

    private Rect mInvalidRect = new Rect();

    public Square(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public IShape create(IWhiteBoardView mWhiteboard, BaseSocketEventFactory data) {
        return null;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // No movement from the corner leaves the rectangle as it was.
        if (x == mStartX && y == mStartY) return;
        // Start (100,100), finger (130,80): side is max(30,20)=30, so the end is (130,70) and the
        // rectangle (100,70,130,100).
        float side = Math.max(Math.abs(x - mStartX), Math.abs(y - mStartY));
        float endX = x >= mStartX ? mStartX + side : mStartX - side;
        float endY = y >= mStartY ? mStartY + side : mStartY - side;
        mInvalidRect.set((int) Math.min(mStartX, endX), (int) Math.min(mStartY, endY),
                (int) Math.max(mStartX, endX), (int) Math.max(mStartY, endY));
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        canvas.drawRect(mInvalidRect, mPaint);
        // Emptied once drawn into the saved bitmap, so it is not drawn again.
        if (isSaveBmp) {
            mInvalidRect.setEmpty();
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }
}
