/*
 * Replays a finished eraser stroke and also keeps its own path-based drawing. create builds a
 * library Eraser of type 2, feeds it the stroke's mapped points and draws it at once. The
 * EraserEdit instance methods append moves and lines to mPath and paint it with the inherited
 * paint.
 */
package com.cyvozo.portrait.classroom.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Path;

import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.brush.AbsShape;
import com.zenvevio.lib.whiteboard.brush.Eraser;
import com.zenvevio.lib.whiteboard.brush.IShape;

/**
 * 橡皮编辑类
 */

public class EraserEdit extends AbsShape {

    private Path mPath;

    /**
     * @param canvesView  画图控件，内含有画布
     * @param type        画笔类型
     */
    public EraserEdit(IWhiteBoardView canvesView, int type) {
        super(canvesView, type);
        mPath = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        if(!((WhiteBoardPortraitEditBean)creatBean).isEnd)
            return null;
        IShape mShape = new Eraser(canvesView, 2);
        WhiteBoardPortraitEditBean whiteBoardEditBean = (WhiteBoardPortraitEditBean) creatBean;
        float[] points= WhiteBoardEditUtil.dealEdit(whiteBoardEditBean.widthScale, whiteBoardEditBean.heightScale, creatBean.changeBean, whiteBoardEditBean.points);
        mShape.setPaintWinth((float) ((double) whiteBoardEditBean.penWidth * (double) whiteBoardEditBean.penScale));
        for (int i=0;i<points.length;i++){
            if(i%2==1){
                if(i==1)
                    mShape.touchDown(points[i-1],points[i]);
                else
                    mShape.touchMove(points[i-1],points[i]);
            }
        }
        mShape.drawShape(canvesView.getCanves(), true);
        return mShape;
    }


    @Override
    public void touchDown(float x, float y) {
        // There is no reset here, so a second stroke made before a clearing draw or clearShape
        // joins the same path as a new contour.
        mPath.moveTo(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.lineTo(x, y);
    }

    @Override
    public void drawShape(Canvas mCanvas, boolean isClear) {
        if (mCanvas != null) {
            mCanvas.drawPath(mPath, mPaint);
        }
        if (isClear)
            mPath.reset();
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }
}
