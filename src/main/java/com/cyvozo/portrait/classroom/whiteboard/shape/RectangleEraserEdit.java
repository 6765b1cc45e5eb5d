/*
 * Fills the rectangle spanned by an eraser drag. touchDown stores the start, each touchMove
 * rebuilds mInvalidRect from the start and current points, and drawShape fills that box. create
 * replays a finished stroke from a WhiteBoardPortraitEditBean after mapping its points through
 * WhiteBoardEditUtil.dealEdit.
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

/**
 * 矩形橡皮编辑类
 */

public class RectangleEraserEdit extends AbsShape {

    private float mStartX;
    private float mStartY;
    private Rect mInvalidRect = new Rect();

    /**
     * @param canvesView  画图控件，内含有画布
     * @param type        画笔类型
     */
    public RectangleEraserEdit(IWhiteBoardView canvesView, int type) {
        super(canvesView, type);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public IShape create(IWhiteBoardView canvesView, BaseSocketEventFactory creatBean) {
        WhiteBoardPortraitEditBean whiteBoardEditBean=(WhiteBoardPortraitEditBean)creatBean;
        if (!whiteBoardEditBean.isEnd)
            return null;
        IShape shape = new RectangleEraserEdit(canvesView, 2);
        float[] points= WhiteBoardEditUtil.dealEdit(whiteBoardEditBean.widthScale, whiteBoardEditBean.heightScale, creatBean.changeBean, whiteBoardEditBean.points);
        shape.setPaintWinth((float) ((double) whiteBoardEditBean.penWidth * (double) whiteBoardEditBean.penScale));
        for (int i=0;i<points.length;i++){
            if(i%2==1){
                if(i==1)
                    shape.touchDown(points[i-1],points[i]);
                else
                    shape.touchMove(points[i-1],points[i]);
            }
        }
        shape.drawShape(canvesView.getCanves(), true);
        return shape;
    }

    @Override
    public void touchDown(float x, float y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // Unlike Rectangle there is no same-point check, so a tap still yields a 2x2 box: a start
        // of (5,5) gives (4,4,6,6).
        mInvalidRect.set((int) (mStartX - 1), (int) (mStartY - 1),
                (int) (mStartX + 1), (int) (mStartY + 1));
        mInvalidRect.union((int) (x - 1), (int) (y - 1),
                (int) (x + 1), (int) (y + 1));
    }

    @Override
    public void drawShape(Canvas canvas, boolean isClear) {
        if(mInvalidRect != null) {
            if(mPaint != null && canvas != null){
                canvas.drawRect(mInvalidRect, mPaint);
            }
            if (isClear)
                mInvalidRect.setEmpty();
        }
    }

    @Override
    public void setPaintWinth(float paintWinth) {
        mPaint.setStrokeWidth(paintWinth);
    }

    @Override
    public void clearShape() {
        mInvalidRect.setEmpty();
    }

}
