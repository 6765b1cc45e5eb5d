/*
 * Freehand pen stroke held in one Path. create builds a normal-mode brush from a BrushOptionsBean,
 * applies its colour and its radius times pen scale, starts the path and registers the shape under
 * the sender's client id. Later touchMove calls extend the path with straight segments, and
 * drawShape paints it and can reset it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class Brush extends AbsShape {

    private int index = 0;
    /**
     * 起始点坐标
     */
    private float mStartX = 0;
    private float mStartY = 0;
    protected Path mPath;

    public Brush(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        super(aWhiteBoardView, aModelType);
        mPath = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView aView, BaseSocketEventFactory event) {
        IShape shape = new Brush(aView, ModelType.MODEL_NORMAL);
        // The event must be a BrushOptionsBean, or this cast throws ClassCastException.
        BrushOptionsBean brushOptionsBean = (BrushOptionsBean) event;
        shape.setPaintColor(brushOptionsBean.getBrushColor());
        shape.setPaintWinth(brushOptionsBean.getBrushRadius() * brushOptionsBean.penScale);
        shape.touchDown(brushOptionsBean.startX, brushOptionsBean.startY);
        WhiteBoardToolFactory.INSTANCE.putShape(brushOptionsBean.clientId, shape);
        return shape;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    public void touchDown(float startX, float startY) {
        mStartX = startX;
        mStartY = startY;
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void touchMove(float endX, float endY) {
        // Re-anchors at the down point when the path was emptied by a clearing draw or clearShape;
        // this happens only when both start coordinates are non-zero.
        if (mPath.isEmpty() && mStartX != 0 && mStartY != 0) {
            mPath.moveTo(mStartX, mStartY);
        }
        mPath.lineTo(endX, endY);
    }


    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
        }
        // With isClear the path is reset after painting, so the next draw shows only the segments
        // added after this one. A null canvas skips painting but still resets.
        if (isClear) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
