/*
 * Draws a pair of coordinate axes with filled arrowheads from an edit event. The factory method
 * maps the points through dealEdit and takes the first pair as the origin and the second as the
 * axis extent. It then applies the change bean's move, stretch and scale offsets before drawing
 * the axes, the "x" and "y" labels and the point marks. touchDown and touchMove only store points;
 * drawShape derives every line from them and from the four offsets set by setMovePoint.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class CoordSysEdit extends BaseEditShape {
    /**
     * Base arrow length before pen and change scaling. Because it is static and non-final, every
     * instance shares it.
     */
    static float defaultHeight = 11;
    private float mCenterX, mCenterY, mTopX, mTopY;
    private float arrowHeight;
    private float arrowHalfSideLength = 5;
    private Path mPath = new Path();
    /**
     * Offsets taken from the change bean. xMoveDx and yMoveDy shift the vertical and horizontal
     * axes, and arrowMoveDx and arrowMoveDy lengthen the positive x and y ends. They stay zero
     * when the event has no change bean.
     */
    private float xMoveDx, yMoveDy, arrowMoveDx, arrowMoveDy;

    public CoordSysEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        CoordSysEdit coordSys = new CoordSysEdit(mView, ModelType.MODEL_NORMAL);
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        coordSys.setPaintColor(eventBean.penColor);
        coordSys.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        coordSys.setArrowHeight(defaultHeight * eventBean.penScale);
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        coordSys.touchDown(made[0], made[1]);
        coordSys.touchMove(made[2], made[3]);

        WhiteBoardToolChangeBean changeBean = eventBean.changeBean;
        if (changeBean != null) {
            float mDx = changeBean.moveX * eventBean.widthScale;
            float mDy = changeBean.moveY * eventBean.heightScale;
            float xSight = 0;
            // A zero x0 means no stretch. Otherwise the stretch is how far x0 lies beyond the
            // right end of the original axis (points[0] plus the absolute width), in screen units.
            // For example, points[0]=10, points[2]=30, x0=50 and widthScale 2 give (50-10-20)*2 =
            // 40.
            if (changeBean.x0 != 0) {
                float dx = Math.abs(eventBean.points[2] - eventBean.points[0]);
                xSight = (changeBean.x0 - eventBean.points[0] - dx) * eventBean.widthScale;
            }
            float ySight = 0;
            // The same rule for y, measured as how far y0 lies above the top end, since screen y
            // grows downward.
            if (changeBean.y0 != 0) {
                float dy = Math.abs(eventBean.points[3] - eventBean.points[1]);
                ySight = (eventBean.points[1] - dy - changeBean.y0) * eventBean.heightScale;
            }
            // When either scale is non-zero, both scales are applied to all four offsets, while
            // the arrowhead size follows scaleX alone.
            if (changeBean.scaleX != 0 || changeBean.scaleY != 0) {
                mDx = mDx * changeBean.scaleX;
                mDy = mDy * changeBean.scaleY;
                xSight = xSight * changeBean.scaleX;
                ySight = ySight * changeBean.scaleY;
                coordSys.setArrowHeight(changeBean.scaleX * defaultHeight * eventBean.penScale);
            }
            coordSys.setMovePoint(mDx, mDy, xSight, ySight);
            // The origin handed to drawPoints is moved so its mark lines up with the shifted axes.
            made[0] += mDx;
            made[1] += mDy;
        }

        coordSys.drawShape(mView.getCanves(), true);
        drawMarkText(mView.getCanves(), getTextPaint(eventBean), "x", getTextXPoint(coordSys)[0], getTextXPoint(coordSys)[1], eventBean.widthScale, eventBean.heightScale);
        drawMarkText(mView.getCanves(), getTextPaint(eventBean), "y", getTextYPoint(coordSys)[0], getTextYPoint(coordSys)[1], eventBean.widthScale, eventBean.heightScale);
        drawPoints(mView.getCanves(), getPointPaint(eventBean), eventBean, 0, made);

        return coordSys;
    }

    /**
     * This is the base of the x arrowhead, the same point drawShape uses as the end of the
     * horizontal axis.
     */
    private float[] getTextXPoint(CoordSysEdit coordSys) {
        return new float[]{coordSys.mCenterX + Math.abs(coordSys.mCenterX - coordSys.mTopX) + coordSys.arrowMoveDx, coordSys.mCenterY + coordSys.yMoveDy};
    }

    private float[] getTextYPoint(CoordSysEdit coordSys) {
        return new float[]{coordSys.mCenterX + coordSys.xMoveDx, coordSys.mCenterY - Math.abs(coordSys.mCenterY - coordSys.mTopY) - coordSys.arrowMoveDy};
    }

    private void setMovePoint(float xMoveDx, float yMoveDy, float arrowMoveDx, float arrowMoveDy) {
        this.xMoveDx = xMoveDx;
        this.yMoveDy = yMoveDy;
        this.arrowMoveDx = arrowMoveDx;
        this.arrowMoveDy = arrowMoveDy;
    }

    @Override
    public void touchDown(float x, float y) {
        mCenterX = x;
        mCenterY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        mTopX = x;
        mTopY = y;
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        // Half-lengths are absolute values, so the axes extend symmetrically from the origin
        // whichever side the second point lies on. Origin (100,100) with (140,60) gives a
        // horizontal line from x 60 to 140 and a vertical line from y 140 up to 60, before
        // offsets.
        float mMoveX = Math.abs(mCenterX - mTopX);
        float mMoveY = Math.abs(mCenterY - mTopY);
        mPath.reset();
        mPath.moveTo(mCenterX - mMoveX, mCenterY + yMoveDy);
        mPath.lineTo(mCenterX + mMoveX + arrowMoveDx, mCenterY + yMoveDy);
        mPath.moveTo(mCenterX + xMoveDx, mCenterY + mMoveY);
        mPath.lineTo(mCenterX + xMoveDx, mCenterY - mMoveY - arrowMoveDy);

        canvas.drawPath(mPath, mPaint);
        // The style switches only after the axis path is drawn, so the arrowheads are filled while
        // the axes keep the paint's earlier style.
        mPaint.setStyle(Paint.Style.FILL);
        // 画箭头
        drawArrowX(mCenterX + mMoveX + arrowMoveDx, mCenterY + yMoveDy, canvas, mPaint);
        drawArrowY(mCenterX + xMoveDx, mCenterY - mMoveY - arrowMoveDy, canvas, mPaint);
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    private void setArrowHeight(float v) {
        arrowHeight = v;
    }

    protected void drawArrowX(float x, float y, Canvas canvas, Paint paint) {
        // The half base is derived here and reused by drawArrowY, so drawArrowX must run first in
        // each draw. With arrowHeight 11 the half base is about 6.35.
        arrowHalfSideLength = arrowHeight * 0.577f;
        Path mPathArrow = new Path();
        // The base is vertical at the axis end, and the tip lies arrowHeight further right.
        mPathArrow.moveTo(x, y + arrowHalfSideLength);
        mPathArrow.lineTo(x, y - arrowHalfSideLength);
        mPathArrow.lineTo(x + arrowHeight, y);
        mPathArrow.close();
        canvas.drawPath(mPathArrow, paint);
    }

    protected void drawArrowY(float x, float y, Canvas canvas, Paint paint) {
        Path mPathArrow = new Path();
        // The base is horizontal at the top of the y axis, and the tip lies arrowHeight further
        // up.
        mPathArrow.moveTo(x - arrowHalfSideLength, y);
        mPathArrow.lineTo(x + arrowHalfSideLength, y);
        mPathArrow.lineTo(x, y - arrowHeight);
        mPathArrow.close();
        canvas.drawPath(mPathArrow, paint);
    }
}
