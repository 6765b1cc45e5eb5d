/*
 * Draws a circle, filled or outlined, that sits in one corner of the dragged rectangle. touchDown
 * stores the start, touchMove derives the centre and radius from the current point, and drawShape
 * paints the circle only while the radius is non-zero. create replays a two-point edit from a
 * WhiteBoardPortraitEditBean after mapping its points through WhiteBoardEditUtil.dealCircleEdit.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class Circle extends BaseEditShape {

    private float mStartX;
    private float mStartY;
    /**
     * A radius of 0 means there is nothing to draw; clearing sets it, and so does a drag with no
     * extent on either axis.
     */
    private float radius, cx, cy;

    public Circle(IWhiteBoardView canvesView, boolean fill) {
        super(canvesView, 1);
        mPaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        WhiteBoardPortraitEditBean editBean=(WhiteBoardPortraitEditBean)creatBean;
        BaseEditShape mEditor = new Circle(canvesView, editBean.isStyleFill);
        float[] points=WhiteBoardEditUtil.dealCircleEdit(editBean.widthScale,editBean.heightScale,creatBean.changeBean,editBean.points);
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
        // The radius is half the smaller drag extent: a drag from (10,10) to (50,30) gives
        // min(40,20)/2 = 10, and the branches below put the centre at (20,20).
        radius = Math.min(Math.abs(mStartX - x), Math.abs(mStartY - y)) / 2;
        // Dragging right puts the centre right of the start, otherwise left; dragging down puts it
        // below the start, otherwise above.
        if(x > mStartX) {
            cx = mStartX + radius;
            cy = y > mStartY ? mStartY + radius : mStartY - radius;
        }
        else {
            cx = mStartX - radius;
            cy = y > mStartY ? mStartY + radius : mStartY - radius;
        }

    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        // With a zero radius the draw is skipped, so a tap with no drag paints nothing.
        if (radius != 0)
            canvas.drawCircle(cx, cy, radius, mPaint);
        if (isClear)
            radius = 0;
    }

    @Override
    public void clearShape() {
        radius = 0;
    }

}
