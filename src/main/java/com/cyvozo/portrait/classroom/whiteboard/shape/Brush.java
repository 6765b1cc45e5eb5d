/*
 * Draws freehand strokes as an Android Path, either live through touchDown, touchMove and
 * drawShape or by replaying a finished stroke from a WhiteBoardPortraitEditBean in create.
 * touchDown resets the path and anchors it, each touchMove adds a straight segment, and drawShape
 * paints the path with the inherited paint and can empty it afterwards.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Path;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.BaseEditShape;
import com.zenvevio.lib.whiteboard.brush.IShape;

public class Brush extends BaseEditShape {

    private Path mPath;
    private float mStartX;
    private float mStartY;

    private int i=0;

    public Brush(IWhiteBoardView canvesView) {
        super(canvesView, 0);
        mStartX = 0;
        mStartY = 0;
        mPath = new Path();
    }

    /**
     * Returns null until the bean's isEnd is set, so only completed strokes are rebuilt. points
     * holds x,y pairs multiplied directly by widthScale and heightScale, so it needs an even
     * length; the width is penWidth*penScale, e.g. 2*1.5 = 3.
     */
    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        WhiteBoardPortraitEditBean brushBean=(WhiteBoardPortraitEditBean)creatBean;
        if(!brushBean.isEnd)
            return null;
        BaseEditShape brush = new Brush(canvesView);
        brush.setPaintColor(brushBean.penColor);
        brush.setPaintWinth(brushBean.penWidth* brushBean.penScale);
        float[] points=brushBean.points;
        for (int i=0;i<points.length;i+=2){
            if (i==0)
                brush.touchDown(points[i]* brushBean.widthScale,points[i+1]* brushBean.heightScale);
            else
                brush.touchMove(points[i]* brushBean.widthScale,points[i+1]* brushBean.heightScale);
        }
        brush.drawShape(canvesView.getCanves(), true);
        return brush;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
        mPath.reset();
        mPath.moveTo(mStartX, mStartY);
    }

    /**
     * After a clearing drawShape empties the path, the next move starts again from the touch-down
     * point rather than the origin; a start of 0 on either axis skips that re-anchor.
     */
    @Override
    public void touchMove(float x, float y) {
        //路径为空时先移动到起点
        if(mPath.isEmpty() && mStartX != 0 && mStartY != 0)
            mPath.moveTo(mStartX, mStartY);
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {

        if (canvas != null) {
            canvas.drawPath(mPath, mPaint);
        }
        // Clearing after the draw means the next drawShape paints only the segments added since.
        if (isClear)
            mPath.reset();
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

}
