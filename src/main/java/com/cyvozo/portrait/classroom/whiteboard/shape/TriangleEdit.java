/*
 * Draws a triangle on the whiteboard as a closed Path, either from live touch input or replayed
 * from an edit bean. touchDown records the start point and begins the path. The path then grows
 * either through touchMove, which adds straight segments, or through touchMoveApp, which rebuilds
 * a whole triangle from the start point. drawShape closes and paints the path only after at least
 * one move, and create replays three stored vertices through that same down, move and draw
 * sequence.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.AbsShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * The start point and the move flag are written by touchDown and read by touchMoveApp and
 * drawShape, so touchDown must come first.
 */
public class TriangleEdit extends AbsShape {
    private float mStartX;
    private float mStartY;
    protected Path mPath = new Path();
    private boolean isMove = false;

    public TriangleEdit(IWhiteBoardView mWhiteBoardView, int mShapeType) {
        super(mWhiteBoardView,mShapeType);
    }

    @Override
    public IShape create(IWhiteBoardView mWhiteBoardView, BaseSocketEventFactory beanFactory) {
        TriangleEdit triangle = new TriangleEdit(mWhiteBoardView, 1);
        WhiteBoardPortraitEditBean bean = (WhiteBoardPortraitEditBean) beanFactory;
        float[] points = WhiteBoardEditUtil.dealEdit(bean.widthScale, bean.heightScale, beanFactory.changeBean, bean.points);
        if (bean != null) {
            triangle.setPaintWinth((float) ((double) bean.penWidth * (double) bean.penScale));
            triangle.setPaintColor(bean.penColor);
            triangle.touchDown(points[0], points[1]);
            // The style is set after touchDown, but touchDown does not use the paint, so only the
            // style at draw time matters.
            triangle.setPaintStyle(bean.isStyleFill);
            triangle.touchMove(points[2], points[3]);
            triangle.touchMove(points[4], points[5]);
        }
        // Passing true resets the path right after painting, so the returned triangle holds an
        // empty path.
        triangle.drawShape(mWhiteBoardView.getCanves(), true);
        return triangle;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        isMove = false;
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        isMove = true;
        mPath.lineTo(x,y);
    }

    /**
     * Rebuilds the path from scratch on every call, so only the latest pointer position counts.
     * The triangle's first vertex is the start point and its second is the pointer. With
     * isSameHeight the third vertex is straight below or above the start, which gives a right
     * triangle. Otherwise the pointer is mirrored across the vertical line through the start,
     * which gives an isosceles triangle. Both branches equal 2*startX - x: with start (100,50) and
     * pointer (140,120) the third vertex is (60,120), and with pointer (70,120) it is (130,120).
     */
    public void touchMoveApp(float x,float y,boolean isSameHeight){
        isMove = true;
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x,y);
        if (isSameHeight) {
            mPath.lineTo(mStartX, y);
        }else {
            if (x > mStartX){
                mPath.lineTo(mStartX - (x - mStartX), y);
            }else {
                mPath.lineTo(mStartX + (mStartX - x), y);
            }
        }

    }

    @Override
    public void drawShape(Canvas canvas, boolean over) {
        // A tap with no move leaves a bare moveTo, which is neither closed nor drawn.
        if(isMove){
            mPath.close();
            if(canvas != null)
                canvas.drawPath(mPath, mPaint);
        }
        if(over){
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    public void setPaintStyle(boolean isFill){
        if (isFill){
            mPaint.setStyle(Paint.Style.FILL);
        }else
            mPaint.setStyle(Paint.Style.STROKE);
    }
}
