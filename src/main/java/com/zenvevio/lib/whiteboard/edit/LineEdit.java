/*
 * Rebuilds a straight line from an edit event. The factory method maps the event's points through
 * dealEdit, uses the first pair as the start and the second as the end, draws once and adds the
 * mark. touchDown must precede touchMove, since the path begins at the stored start point.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class LineEdit extends BaseEditShape {

    protected Path mPath = new Path();
    private float mStartX, mStartY;

    public LineEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        LineEdit line;
        // The new line keeps the dash model type only when this instance was built with
        // MODEL_DASH; any other type becomes MODEL_NORMAL.
        if (modelType == ModelType.MODEL_DASH) {
            line = new LineEdit(mView, ModelType.MODEL_DASH);
        } else {
            line = new LineEdit(mView, ModelType.MODEL_NORMAL);
        }
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        line.setPaintColor(eventBean.penColor);
        line.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        line.touchDown(made[0], made[1]);
        line.touchMove(made[2], made[3]);
        line.drawShape(mView.getCanves(), true);
        drawMark(mView.getCanves(), eventBean, made);
        return line;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // Each move replaces the whole path, so only the latest end point is kept.
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        if (canvas != null) canvas.drawPath(mPath, mPaint);
        // A deleting draw leaves an empty path, so drawing again shows nothing until touchMove
        // runs.
        if (delete) {
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

}
