/*
 * Rebuilds a circle from an edit event. The factory method maps the event's points through
 * WhiteBoardEditUtil.dealEdit and treats the first pair as the centre and the second as a point on
 * the rim. It then draws once on the view's canvas and adds the event's mark. touchDown must run
 * before touchMove, because the radius is measured from the stored centre.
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

public class CircleEdit extends BaseEditShape {

    protected Path mPath = new Path();
    private float cx;
    private float cy;
    private float radius;

    public CircleEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        CircleEdit circleEdit = new CircleEdit(mView, ModelType.MODEL_NORMAL);
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        circleEdit.setPaintColor(eventBean.penColor);
        circleEdit.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        circleEdit.touchDown(made[0], made[1]);
        circleEdit.touchMove(made[2], made[3]);
        circleEdit.drawShape(mView.getCanves(), true);
        drawMark(mView.getCanves(), eventBean, made);
        return circleEdit;
    }

    @Override
    public void touchDown(float x, float y) {
        cx = x;
        cy = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // The radius is the distance from the centre, truncated to a whole number: centre (0,0)
        // and point (3,4) give 5, while (1,1) gives 1.41, which becomes 1.
        radius = (int) Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2));
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        // A zero radius draws nothing, including one truncated down from a distance under 1.
        if (radius != 0) {
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        // Zeroing the radius makes later draws no-ops until touchMove runs again.
        if (delete) {
            radius = 0;
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

}
