/*
 * Draws an axis-aligned rectangle, outlined or filled, with square caps and mitred corners.
 * touchDown stores the start, touchMove sets mInvalidRect to the box covering the start and
 * current points, and drawShape paints that box. create replays an edit bean, maps its points
 * through WhiteBoardEditUtil.dealRectangleEdit and can force a square.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.AbsShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class Rectangle extends AbsShape {

    private float mStartX;
    private float mStartY;
    private Rect mInvalidRect = new Rect();

    public Rectangle(IWhiteBoardView canvesView) {
        super(canvesView, 1);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        WhiteBoardPortraitEditBean editBean=(WhiteBoardPortraitEditBean)creatBean;
        IShape mEditor = new Rectangle(canvesView);
        float[] points=WhiteBoardEditUtil.dealRectangleEdit(editBean.widthScale, editBean.heightScale, editBean.changeBean, editBean.points);
        ((Rectangle)mEditor).setPaintStyle(editBean.isStyleFill);
        mEditor.setPaintWinth(editBean.penWidth * editBean.penScale);
        mEditor.setPaintColor(editBean.penColor);
        mEditor.touchDown(points[0],points[1]);
        if(editBean.isStandard){
            float width=Math.abs(points[2]-points[0]);
            if(points[3]>points[1])
                mEditor.touchMove(points[2],points[1]+width);
            else
                mEditor.touchMove(points[2],points[1]-width);
        }else {
            mEditor.touchMove(points[2],points[3]);
        }
        mEditor.drawShape(canvesView.getCanves(), true);
        return mEditor;
    }


    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    /**
     * A move back onto the exact start point leaves the box as it was, so a plain tap does not
     * reshape it.
     */
    @Override
    public void touchMove(float x, float y) {
        //在点击事件中忽略move事件
        if (x != mStartX || y != mStartY) {
            // Each corner is padded by 1 pixel and truncated to int before the union, which orders
            // the bounds whichever way the drag runs.
            mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1),
                    (int) (mStartX + 1), (int) (mStartY + 1));
            mInvalidRect.union((int) (x - 1), (int) (y - 1),
                    (int) (x + 1), (int) (y + 1));
        }
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        // The integer box is drawn, and clearing afterwards empties it for the next drag.
        canvas.drawRect(mInvalidRect, mPaint);
        if (isClear)
            mInvalidRect.setEmpty();
    }

    /**
     * create calls this with the bean's isStyleFill. The constructor sets no style, so the style
     * stays as the base class left it until this is called.
     */
    public void setPaintStyle(boolean isFill) {
        mPaint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
    }

}
