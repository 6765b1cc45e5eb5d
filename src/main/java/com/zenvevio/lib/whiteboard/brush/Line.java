/*
 * Draws a straight line. touchDown fixes the start, and each touchMove rebuilds the path as one
 * segment to the finger and asks the view to redraw only its bounding box. drawShape strokes that
 * path. create builds a line for a LineSegment event and registers it under the event's clientId.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 直线: a straight segment from the touch-down point to the last move point.
 */
public class Line extends AbsShape {

    private float mStartX, mStartY;

    private final Path mPath = new Path();
    private final Rect mInvalidRect = new Rect();

    public Line(IWhiteBoardView view, int aModelType) {
        super(view, aModelType);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public IShape create(IWhiteBoardView mWhiteboard, BaseSocketEventFactory data) {
        IShape line = new Line(mWhiteboard, ModelType.MODEL_NORMAL);
        LineSegment mData = (LineSegment) data;
        line.setPaintColor(mData.getColor());
        // The event's width is scaled by its penScale before use.
        line.setPaintWinth(mData.getWidth() * mData.penScale);
        line.touchDown(mData.startX, mData.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(mData.clientId, line);
        return line;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        mPath.reset();
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        // Reset on every move so only the latest end point remains, not every point passed.
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
        // A box grown by 1 px per side: start (10,20) and finger (50,5) give (9,4,51,21).
        mInvalidRect.set((int) (Math.min(mStartX, x) - 1), (int) (Math.min(mStartY, y) - 1),
                (int) (Math.max(mStartX, x) + 1), (int) (Math.max(mStartY, y) + 1));
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        // A null canvas draws nothing.
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
