/*
 * Draws an ellipse, filled or outlined, inside the rectangle spanned by a drag. touchDown stores
 * the start, touchMove rebuilds the integer bounding box of the start and current points into
 * mDrawRect, and drawShape paints the oval. create replays a start/end pair from a
 * WhiteBoardPortraitEditBean after mapping it through WhiteBoardEditUtil.dealEllipseEdit.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class Oval extends BaseEditShape {

    private RectF mDrawRect;
    private float mStartX;
    private float mStartY;
    /**
     * This integer working box is grown by union, so it covers both corners whichever way the drag
     * runs.
     */
    private Rect mInvalidRect = new Rect();

    public Oval(IWhiteBoardView canvesView, boolean fill) {
        super(canvesView, 1);
        mDrawRect = new RectF();
        mPaint.setStyle(fill?Paint.Style.FILL:Paint.Style.STROKE);
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        WhiteBoardPortraitEditBean editBean=(WhiteBoardPortraitEditBean)creatBean;
        BaseEditShape mEditor = new Oval(canvesView, editBean.isStyleFill);
        float[] points=WhiteBoardEditUtil.dealEllipseEdit(editBean.widthScale,editBean.heightScale,creatBean.changeBean,editBean.points);
        mEditor.setPaintColor(editBean.penColor);
        mEditor.setPaintWinth(editBean.penWidth);
        mEditor.touchDown(points[0],points[1]);
        mEditor.touchMove(points[2],points[3]);
        mEditor.drawShape(canvesView.getCanves(), true);
        return mEditor;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {

        // Each corner gets a 1-pixel margin and is truncated to int. A start of (10.7, 20.2) gives
        // (9,19,11,21); its union with an end of (50,5) yields (9,4,51,21).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1),
                (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1),
                (int) (x + 1), (int) (y + 1));
        mDrawRect.set(mInvalidRect);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        if (canvas != null) {
            if (mDrawRect != null && mPaint != null) {
                canvas.drawOval(mDrawRect, mPaint);

                // The bounds are emptied only when a canvas was passed, so a call with a null
                // canvas and isClear keeps them.
                if (isClear) {
                    mInvalidRect.setEmpty();
                    mDrawRect.setEmpty();
                }
            }
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
        mDrawRect.setEmpty();
    }

}
