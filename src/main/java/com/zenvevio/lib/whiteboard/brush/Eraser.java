/*
 * Erasing stroke kept as a Path and painted with the erase-mode paint, which clears the pixels
 * under it. create builds one from an EraserOptionsBean with width set to radius times pen scale,
 * begins the path, draws once on the view's canvas and registers the shape under the sender's
 * client id. touchMove extends the path, and drawShape paints it and can reset it.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class Eraser extends AbsShape {

    private Path mPath;

    public Eraser(IWhiteBoardView aWhiteBoardView, @ModelType int aModelType) {
        super(aWhiteBoardView, aModelType);
        mPath = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView aView, BaseSocketEventFactory event) {
        IShape shape = new Eraser(aView, ModelType.MODEL_ERASE);
        // The event must be an EraserOptionsBean, or this cast throws ClassCastException.
        EraserOptionsBean eraserOptionsBean = (EraserOptionsBean) event;
        shape.setPaintWinth((float) (eraserOptionsBean.getEraserRadius() * eraserOptionsBean.penScale));
        shape.touchDown(eraserOptionsBean.startX, eraserOptionsBean.startY);
        shape.drawShape(aView.getCanves(), false);
        WhiteBoardToolFactory.INSTANCE.putShape(eraserOptionsBean.clientId, shape);
        return shape;
    }

    @Override
    public void touchDown(float startX, float startY) {
        // Unlike Brush, this does not reset the path, so a new down adds another contour to any
        // stroke not yet reset.
        mPath.moveTo(startX, startY);
    }

    @Override
    public void touchMove(float endX, float endY) {
        mPath.lineTo(endX, endY);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
        }
        if (isClear) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
