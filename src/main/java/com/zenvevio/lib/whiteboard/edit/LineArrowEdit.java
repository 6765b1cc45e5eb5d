/*
 * Draws a straight line ending in a filled triangular arrowhead from an edit event. The factory
 * method sets the arrow size and stores the edited point array, then touchDown and touchMove build
 * the line and arrow paths. touchMove writes the arrow tip back into that array, so the later
 * drawMark call sees the tip rather than the line's end point. The array must be set before
 * touchMove runs on a non-zero-length line.
 */
package com.zenvevio.lib.whiteboard.edit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.bean.ModelType;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class LineArrowEdit extends BaseEditShape {
    static float defaultHeight = 15;
    public static final String TAG = "LineArrowEdit";
    private float arrowHeight;
    private float arrowHalfSideLength = 5;
    private final Path mPath;
    private final Path mPathArrow;
    private float mStartX, mStartY;
    private float[] points;

    public LineArrowEdit(IWhiteBoardView view, int modelType) {
        super(view, modelType);
        // Butt caps end the stroked line exactly at its end point, so it does not extend into the
        // arrowhead.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPath = new Path();
        mPathArrow = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView mView, BaseSocketEventFactory baseEvent) {
        LineArrowEdit lineArrow = new LineArrowEdit(mView, ModelType.MODEL_NORMAL);
        WhiteBoardToolEditBean eventBean = (WhiteBoardToolEditBean) baseEvent;
        lineArrow.setPaintColor(eventBean.penColor);
        lineArrow.setPaintWinth(eventBean.penWidth * eventBean.penScale);
        float[] made = WhiteBoardEditUtil.dealEdit(eventBean.widthScale, eventBean.heightScale, baseEvent.changeBean, eventBean.points);
        // A zero width scale skips setArrowHeight; the edit array is still handed over so
        // touchMove can write the arrow tip.
        if (eventBean.widthScale != 0)
            lineArrow.setArrowHeight(defaultHeight * eventBean.penScale * eventBean.widthScale, made);
        else
            lineArrow.points = made;

        lineArrow.touchDown(made[0], made[1]);
        lineArrow.touchMove(made[2], made[3]);
        lineArrow.drawShape(mView.getCanves(), true);
        drawMark(mView.getCanves(), eventBean, made);
        return lineArrow;
    }

    public void setLineScale(float lineScale) {

    }

    /**
     * The height arrives already scaled by pen and width scale: penScale 1 and widthScale 2 give
     * 30.
     */
    public void setArrowHeight(float arrowHeight, float[] points) {
        this.arrowHeight = arrowHeight;
        this.points = points;
        // Math.tan takes radians, so this is tan of 6 radians times the height. touchMove places
        // the two base corners at plus and minus this value, so its sign only swaps which corner
        // comes first.
        arrowHalfSideLength = (float) (Math.tan(6) * this.arrowHeight);
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.reset();
        mPathArrow.reset();
        float dx = (x - mStartX);
        float dy = (y - mStartY);
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
        // A zero-length line has no direction, so no arrowhead is built and the point array keeps
        // the end point.
        if (dx != 0 || dy != 0) {
            float rotate = (float) Math.atan2(dy, dx);
            // The base corners sit on the perpendicular through the end point. For a line from
            // (0,0) to (10,0), rotate is 0, the corners are (10,−h) and (10,h), and the tip is
            // (10+height, 0).
            mPathArrow.moveTo((float) (x + arrowHalfSideLength * Math.sin(rotate)),
                    (float) (y - arrowHalfSideLength * Math.cos(rotate)));
            mPathArrow.lineTo((float) (x - arrowHalfSideLength * Math.sin(rotate)),
                    (float) (y + arrowHalfSideLength * Math.cos(rotate)));

            // This writes into the array given to setArrowHeight, which in create is the same
            // array later passed to drawMark.
            points[2] = (float) (x + arrowHeight * Math.cos(rotate));
            points[3] = (float) (y + arrowHeight * Math.sin(rotate));

            mPathArrow.lineTo(points[2], points[3]);
            mPathArrow.close();
        }
    }

    @Override
    public void drawShape(Canvas canvas, boolean delete) {
        if (canvas != null) {
            // The line is stroked and the arrowhead filled.
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mPathArrow, mPaint);
        }
        // After a deleting draw both paths are empty until touchMove rebuilds them.
        if (delete) {
            mPath.reset();
            mPathArrow.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
        mPathArrow.reset();
    }
}
