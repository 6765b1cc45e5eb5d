/*
 * Fills a rectangle spanning a start point and the current point, with the shape constructed in
 * erase mode. create builds one from a received event, records its start point and registers it
 * under the sender's clientId. Unlike the other shapes here, touchMove only updates the bounds and
 * requests no refresh, so redrawing depends on the caller. drawShape with isSaveBmp empties the
 * bounds.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 矩形橡皮擦
 */
public class RectangleEraser extends AbsShape {

    private float mStartX, mStartY;

    private Rect mInvalidRect = new Rect();

    /**
     * Constructs a new {@code RectangleEraser} with the
     * specified drawing objects.
     *
     * @param mView the whiteboard view to draw on.
     */
    public RectangleEraser(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public IShape create(IWhiteBoardView mWhiteboard, BaseSocketEventFactory data) {
        // Only the start point is applied here; the bounds stay empty until touchMove is called.
        IShape mShap = new RectangleEraser(mWhiteboard, ModelType.MODEL_ERASE);
        mShap.touchDown(data.startX, data.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(data.clientId, mShap);
        return mShap;
    }

    @Override
    public void touchDown(float x, float y) {
        //保存每次移动的起点
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // This uses the same 3-pixel box union as the other shapes. Start (5,5) and current (15,0)
        // give (4,-1,16,6).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        if (mInvalidRect != null) {
            if (mPaint != null && canvas != null) {
                canvas.drawRect(mInvalidRect, mPaint);
            }
            // The bounds are emptied even when paint or canvas is null and nothing was drawn.
            if (isSaveBmp) {
                mInvalidRect.setEmpty();
            }
        }

    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

    /**
     * An inner, non-static class, so each instance is tied to one eraser and clears that eraser's
     * bounds.
     */
    public class CommandProcessor {
        public void doInBackground() {    // 清除图形
            clearShape();
        }
    }
}
