/*
 * Draws a triangle as a Path, which drawShape closes and paints. create maps the three stored
 * vertices through the edit transform, starts at the first with touchDown and adds the other two
 * with touchMove, leaving the closing edge to drawShape. touchMoveApp is a separate drag mode that
 * rebuilds the whole triangle from the start point and the finger. isMove keeps anything from
 * being painted until an edge has been added.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEditUtil;
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

public class Triangle extends AbsShape {

    private float mStartX;
    private float mStartY;
    protected Path mPath;
    /**
     * touchDown sets this to false and any move sets it to true; drawShape paints only while it is
     * true.
     */
    private boolean isMove = false;

    public Triangle(IWhiteBoardView whiteBoardView, int aModelType) {
        super(whiteBoardView, aModelType);
        this.mPath = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView whiteBoardView, BaseSocketEventFactory options) {
        Triangle shape = new Triangle(whiteBoardView, ModelType.MODEL_NORMAL);
        TriangleOptionBean triangleOptionBean = (TriangleOptionBean) options;

        // dealEdit receives the vertices as x0, y0, x2, y2, x3, y3, and its result is read back as
        // three (x, y) pairs at indices 0 to 5.
        float[] startPoint = WhiteBoardEditUtil.dealEdit(
                triangleOptionBean.widthScale,
                triangleOptionBean.heightScale,
                options.changeBean,
                new float[]{triangleOptionBean.x0, triangleOptionBean.y0,
                        (float) triangleOptionBean.getX2(), (float) triangleOptionBean.getY2(),
                        (float) triangleOptionBean.getX3(), (float) triangleOptionBean.getY3()});
        if (triangleOptionBean != null) {
            shape.setPaintWinth(triangleOptionBean.getWidth() * triangleOptionBean.penScale);
            shape.setPaintColor(triangleOptionBean.getColor());
            shape.touchDown(startPoint[0], startPoint[1]);
            shape.setPaintStyle(triangleOptionBean.getSincere());
            shape.touchMove(startPoint[2], startPoint[3]);
            shape.touchMove(startPoint[4], startPoint[5]);
        }
        // Drawing with revocation true paints once and then resets the path, so the registered
        // shape holds an empty path.
        shape.drawShape(whiteBoardView.getCanves(), true);
        WhiteBoardToolFactory.INSTANCE.putShape(triangleOptionBean.clientId, shape);
        return shape;
    }

    @Override
    public void touchDown(float x, float y) {
        this.mStartX = x;
        this.mStartY = y;
        this.isMove = false;//false表示开始 没有移动
        // Calling moveTo without a reset starts a new contour, so anything already in mPath stays
        // and is drawn as well.
        mPath.moveTo(x, y);//更改起始点

    }

    @Override
    public void touchMove(float x, float y) {
        this.isMove = true;//true 表示开始移动
        // Each call adds an edge from the last point, so a run of touchMove calls builds a
        // polyline that drawShape later closes.
        mPath.lineTo(x, y);
    }

    /**
     * 从起点画三角形
     *
     * @param x                   point x
     * @param y                   point y
     * @param isHorizontalSymmetry true 第三点与起点在同一竖线上（直角三角形）
     *                            false 第三点与 (x, y) 关于起点竖线对称
     */
    public void touchMoveApp(float x, float y, boolean isHorizontalSymmetry) {
        isMove = true;
        mPath.reset();//重置路径
        mPath.moveTo(mStartX, mStartY);//更改起始点
        mPath.lineTo(x, y);
        // With start (100, 50) and finger (130, 90), right-angle mode gives a third vertex of
        // (100, 90) and mirror mode gives (70, 90). Both mirror branches compute 2·mStartX − x.
        if (isHorizontalSymmetry) {
            mPath.lineTo(mStartX, y);
        } else {
            if (x > mStartX) {
                mPath.lineTo(mStartX - (x - mStartX), y);
            } else {
                mPath.lineTo(mStartX + (mStartX - x), y);
            }
        }
    }

    @Override
    public void drawShape(Canvas canvas, boolean revocation) {
        if (isMove) {
            // close adds the edge back to the last moveTo point. A null canvas skips the painting,
            // but a revocation still resets the path.
            mPath.close();//封闭路径
            if (canvas != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }
        if (revocation) {//撤销 直接清空
            mPath.reset();
        }
    }

    @Override
    public void clearShape() {
        mPath.reset();
    }

    public void setPaintStyle(int sincere) {
        // 1 实心   0  空心
        if (sincere == 1) {
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
