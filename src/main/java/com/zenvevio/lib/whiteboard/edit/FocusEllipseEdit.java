/*
 * Rebuilds a rotated ellipse from two foci and a point on its curve, carried by an edit event. The
 * factory method computes the centre, the tilt of the focal line and both semi-axes, and stores an
 * axis-aligned bounding rectangle. It then rotates the canvas about the centre and draws the oval
 * inside that rectangle. The canvas save in create is paired with the restore in drawShape, so
 * drawShape must only run after that save.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class FocusEllipseEdit extends BaseEditShape {
    RectF mDrawRect;
    Rect mInvalidRect;

    public FocusEllipseEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        FocusEllipseEdit ellipseEdit = new FocusEllipseEdit(mView, ModelType.MODEL_NORMAL);
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        ellipseEdit.setPaintColor(eventBean.penColor);
        ellipseEdit.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        // After dealEdit, made holds the two foci followed by the point the curve passes through.
        double x = made[0];
        double y = made[1];
        double linePointX = made[2];
        double linePointY = made[3];
        double mCurrentX = made[4];
        double mCurrentY = made[5];

        ellipseEdit.mInvalidRect = new Rect();
        ellipseEdit.mDrawRect = new RectF();

        // 角度 e
        double rotate = Math.atan((y - linePointY) / (x - linePointX));
        // The atan2 angle keeps the quadrant for the canvas rotation. The atan value only feeds
        // f1, and since the two angles can differ by π, which flips sin and cos together, squaring
        // hides the difference.
        double rotateDegrees = Math.atan2((y - linePointY), (x - linePointX)) * (180 / Math.PI);
        // 中心点坐标 c
        double cX = (x + linePointX) / 2;
        double cY = (y + linePointY) / 2;
        // 当前点相对中心点的偏移
        double a1 = mCurrentX - cX;
        double b1 = mCurrentY - cY;
        // 半径的平方
        double r2 = Math.pow(x - cX, 2) + Math.pow(y - cY, 2);
        // Squared distance of the current point from the focus line; no division, so a vertical
        // line is fine.
        double f1 = Math.pow(a1 * Math.sin(rotate) - b1 * Math.cos(rotate), 2);
        // The squared minor semi-axis b² solves b⁴ + dex·b² − r2·f1 = 0. For foci (0,0) and (8,0)
        // with point (4,3): r2 is 16, f1 is 9 and dex is 7. So b² = (−7+25)/2 = 9, the major
        // semi-axis is 5 and the minor is 3.
        double dex = r2 - Math.pow(a1, 2) - Math.pow(b1, 2);
        // 短半轴的平方
        double b2 = (-dex + Math.sqrt(Math.pow(dex, 2) + 4 * r2 * f1)) / 2;
        // 长半轴与短半轴
        double s = Math.sqrt(b2 + r2);
        double f = Math.sqrt(b2);

        Rect mRect = ellipseEdit.mInvalidRect;
        // The rectangle is centred on the midpoint, spanning the major axis horizontally and the
        // minor axis vertically; the canvas rotation turns it onto the focal line. The int casts
        // truncate toward zero.
        mRect.set((int) (cX - s), (int) (cY - f), (int) (cX + s), (int) (cY + f));
        ellipseEdit.mInvalidRect.union((int) (cX - s), (int) (cY - f), (int) (cX + s), (int) (cY + f));

        // Copies the bounding rectangle into the draw rectangle and requests a refresh of that
        // area, so it must follow the rectangle setup above.
        ellipseEdit.touchMove(0, 0);
        mView.getCanves().save();

        mView.getCanves().rotate((float) rotateDegrees, (float) cX, (float) cY);
        ellipseEdit.drawShape(mView.getCanves(), true);
        // This runs after drawShape has restored the canvas, so the mark is drawn unrotated.
        drawMark(mView.getCanves(), eventBean, made);
        return ellipseEdit;
    }

    @Override
    public void touchDown(float x, float y) {

    }

    @Override
    public void touchMove(float x, float y) {
        mDrawRect.set(mInvalidRect);
        mView.refresh(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        canvas.drawOval(mDrawRect, mPaint);
        canvas.restore();
    }

    @Override
    public void clearShape() {
    }
}
