/*
 * Draws a five-pointed star as a closed Path centred on the touch-down point and sized by the
 * horizontal drag distance. touchDown records the centre, touchMove rebuilds the whole path around
 * it, and drawShape paints that path, so touchDown must come first. create builds a star from
 * received options and registers it by client id. fivePoints and getCompletePath compute other
 * star outlines without touching mPath.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.StarOptionsBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 五角星 使用路径创建直线
 */
public class Star extends AbsShape {

    private float mStartX;
    private float mStartY;

    /**
     * inR is the centre-to-inner-corner distance and outR the centre-to-tip distance; touchMove
     * recomputes both on each call.
     */
    private float inR;
    private float outR;

    private Path mPath;

    public Star(IWhiteBoardView whiteBoardView, int aModelType) {
        super(whiteBoardView, aModelType);
        this.mPath = new Path();
    }

    @Override
    public IShape create(IWhiteBoardView whiteBoardView, BaseSocketEventFactory options) {
        // Everything is set on the new star; an options object that is not a StarOptionsBean fails
        // the cast. The width is the radius scaled back up, so radius 3 at penScale 2 gives 6.
        // Only the centre is set here, so the path stays empty until touchMove is called.
        Star shape = new Star(whiteBoardView, ModelType.MODEL_NORMAL);
        StarOptionsBean starOptionsBean = (StarOptionsBean) options;

        shape.setPaintStyle(starOptionsBean.getSincere());
        shape.setPaintColor(starOptionsBean.getStarColor());
        shape.setPaintWinth(starOptionsBean.getStarRadius() * starOptionsBean.penScale);

        shape.touchDown(starOptionsBean.startX, starOptionsBean.startY);


        WhiteBoardToolFactory.INSTANCE.putShape(starOptionsBean.clientId, shape);
        return shape;
    }

    @Override
    public void touchDown(float x, float y) {
        this.mStartX = x;
        this.mStartY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        mPath.reset();

        // Only the x distance counts, so a purely vertical drag gives inR 0 and a collapsed star.
        // outR = inR·sin126°/sin18° ≈ 2.618·inR, so a 10 px drag puts the tips about 26.2 px out.
        this.inR = Math.abs(mStartX - x);
        this.outR = (inR * sin(126)) / sin(18);

        // The vertices run clockwise on screen from the top tip in 36° steps, alternating tips
        // (outR) and inner corners (inR), with y growing downward.
        mPath.moveTo(mStartX, mStartY - outR);
        mPath.lineTo(mStartX + inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX + outR * sin(72), mStartY - outR * cos(72));
        mPath.lineTo(mStartX + inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX + outR * sin(36), mStartY + outR * cos(36));
        mPath.lineTo(mStartX, mStartY + inR);
        mPath.lineTo(mStartX - outR * sin(36), mStartY + outR * cos(36));
        mPath.lineTo(mStartX - inR * sin(72), mStartY + inR * cos(72));
        mPath.lineTo(mStartX - outR * sin(72), mStartY - outR * cos(72));
        mPath.lineTo(mStartX - inR * sin(36), mStartY - inR * cos(36));
        mPath.lineTo(mStartX, mStartY - outR);
        mPath.close();
    }

    @Override
    public void drawShape(Canvas canvas, boolean revocation) {
        canvas.drawPath(mPath, mPaint);
        // A revocation draw paints once and then empties the path, so later draws show nothing
        // until touchMove rebuilds it.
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

    /**
     * Returns six (x, y) pairs that start and end at the centre. The lower pair sits ±r·sin18° to
     * the sides and r·cos18° below the centre; the other pair is r/2 to each side, at a depth
     * found by Pythagoras. For r = 100 this gives (cx∓30.9, cy+95.1) and (cx±50, cy+36.3).
     */
    public static float[] fivePoints(float cx, float cy, float r) {
        float x1, y1, x2, y2, x3, y3, x4, y4;
        double rad = Math.toRadians(18);

        x1 = (float) (cx - r * Math.sin(rad));
        y1 = (float) (cy + r * Math.cos(rad));

        x2 = (float) (cx + r * Math.sin(rad));
        y2 = y1;

        y3 = (float) (cy + Math.sqrt(Math.pow((x2 - x1), 2) - Math.pow((r / 2F), 2)));
        x3 = cx + r / 2F;

        x4 = cx - r / 2F;
        y4 = y3;

        return new float[]{cx, cy, x1, y1, x3, y3, x4, y4, x2, y2, cx, cy};
    }

    /**
     * Builds ten vertices around the origin rather than mStartX/mStartY, so callers must translate
     * the canvas or path before drawing. Even multiples of 36° use r and odd multiples use r2,
     * starting on the positive x axis.
     */
    private Path getCompletePath(float r, float r2) {
        Path path = new Path();
        path.moveTo(r * cos(0), r * sin(0)); // 此点为多边形的起点
        path.lineTo(r2 * cos(36), r2 * sin(36));
        path.lineTo(r * cos(72), r * sin(72));
        path.lineTo(r2 * cos(108), r2 * sin(108));
        path.lineTo(r * cos(144), r * sin(144));
        path.lineTo(r2 * cos(180), r2 * sin(180));
        path.lineTo(r * cos(216), r * sin(216));
        path.lineTo(r2 * cos(252), r2 * sin(252));
        path.lineTo(r * cos(288), r * sin(288));
        path.lineTo(r2 * cos(324), r2 * sin(324));
        path.close(); // 使这些点构成封闭的多边形
        return path;
    }

    /**
     * The helper takes whole degrees and converts them to radians, so fractional angles cannot be
     * passed in.
     */
    float cos(int a) {        //余弦
        return (float) Math.cos(a * Math.PI / 180);
    }

    float sin(int a) {        //正弦
        return (float) Math.sin(a * Math.PI / 180);
    }
}
