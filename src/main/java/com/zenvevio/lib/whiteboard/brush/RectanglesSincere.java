/*
 * Fills a rectangle spanning the touch-down point and the current point with a FILL paint,
 * refreshing only that area while dragging. create builds one for a received EraserRectangle event
 * with a fixed color and stroke width, records its start point and stores it under the sender's
 * clientId. The bounds stay empty until touchMove runs, and drawing with isSaveBmp empties them
 * again.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 矩形整擦
 */
public class RectanglesSincere extends BaseDoubleDataShape {

    private Rect mInvalidRect = new Rect();

    /**
     * Constructs a new {@code RectanglesSincere} with the
     * specified drawing objects.
     *
     * @param mView the whiteboard view to draw on.
     */
    public RectanglesSincere(IWhiteBoardView mView, int aModelType) {
        super(mView, aModelType);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public IShape create(IWhiteBoardView whiteBoardView, BaseSocketEventFactory data) {
        // The shape is always built in normal mode with a fixed color and width, whatever the
        // event carries. The cast throws ClassCastException for any other event type.
        IShape shape = new RectanglesSincere(whiteBoardView, ModelType.MODEL_NORMAL);
        EraserRectangle mData = (EraserRectangle)data;
        shape.setPaintColor("#33EF4C4F");
        shape.setPaintWinth(-1.0F);//画笔的粗细
        shape.touchDown(mData.startX, mData.startY);//移动开始位置
        WhiteBoardToolFactory.INSTANCE.putShape(mData.clientId, shape);
        return shape;
    }


    @Override
    public void touchDown(float x, float y) {
        //保存每次移动的起点
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {

        // The bounds are padded and normalized. Start (8,8) and current (2,4) give (1,3,9,9).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1), (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1), (int) (x + 1), (int) (y + 1));

        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        // Requires a non-null canvas; with isSaveBmp the bounds are emptied after drawing.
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
