/*
 * Draws a straight line with a filled triangular arrowhead on the whiteboard, from live touch
 * input or from a received socket event. touchDown stores the start point, each touchMove rebuilds
 * both paths from that start to the current point, and drawShape strokes the shaft and fills the
 * head. Drawing with isSaveBmp empties both paths, so the shape renders again only after another
 * touchMove. create replays a remote line through the same touchDown, touchMove and drawShape
 * sequence and registers the result with the tool factory.
 */
package com.zenvevio.lib.whiteboard.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.zenvevio.lib.analyes.BaseSocketEventFactory;
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardView;
import com.zenvevio.lib.whiteboard.WhiteBoardToolFactory;
import com.zenvevio.lib.whiteboard.bean.ModelType;

/**
 * 直线加箭头
 */
public class LineArrow extends AbsShape {
    public static final String TAG = "LineArrow";
    // 弧度值，箭头分支与直线的夹角
    private double kRamifyAngle = Math.PI / 6;

    // 箭头分支线的长度
    private int kRamifyLength = 10;

    // 箭头线的长度
    private int ArrowLength = 10;

    //起始坐标
    private float mStartX, mStartY;

    /**
     * Shaft from the start point to the current point; stroked in drawShape.
     */
    private final Path mPath;
    /**
     * Closed triangle of the arrowhead; filled in drawShape, and left empty for a zero-length
     * line.
     */
    private final Path mPathArrow;

    /**
     * Constructs a new {@code LineArrow} with the
     * specified drawing objects.
     *
     * @param view the whiteboard view to draw on.
     */
    public LineArrow(IWhiteBoardView view, int aModelType) {
        super(view, aModelType);
        // BUTT cap ends the stroked shaft at its endpoints instead of extending it by half the
        // stroke width.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPath = new Path();
        mPathArrow = new Path();
    }

    /**
     * Builds a fresh normal-mode arrow from a LinearrowOptionBean. The width is multiplied by
     * penScale, the start point is used as received, and the end point is multiplied by widthScale
     * and heightScale. The shape is drawn once with isSaveBmp true onto the whiteboard canvas,
     * then stored under the sender's clientId. The cast throws ClassCastException for any other
     * event type.
     */
    @Override
    public IShape create(IWhiteBoardView mWhiteboard, BaseSocketEventFactory data) {
        IShape lineArrow = new LineArrow(mWhiteboard, ModelType.MODEL_NORMAL);
        LinearrowOptionBean mData = (LinearrowOptionBean) data;
        lineArrow.setPaintColor(mData.getColor());
        lineArrow.setPaintWinth(mData.getWidth() * mData.penScale);
        lineArrow.touchDown(mData.startX, mData.startY);//移动开始位置
        lineArrow.touchMove((float) (mData.getX2() * mData.widthScale), (float) (mData.getY2() * mData.heightScale));
        lineArrow.drawShape(mWhiteboard.getCanves(), true);
        WhiteBoardToolFactory.INSTANCE.putShape(mData.clientId, lineArrow);
        return lineArrow;
    }

    @Override
    public void touchDown(float x, float y) {
        //保存每次移动的起点
        mStartX = x;
        mStartY = y;
        // touchMove resets the path and restarts it from the stored point, so this moveTo only
        // matters for a draw before the first move.
        mPath.moveTo(mStartX, mStartY);
    }

    @Override
    public void touchMove(float x, float y) {
        // 清空路径
        mPath.reset();
        //箭头的path
        mPathArrow.reset();
        // 移动到触摸起点
        mPath.moveTo(mStartX, mStartY);
        // 连线到当前位置
        mPath.lineTo(x, y);

        // 箭头分支线两个端点的位置
        float x1, y1, x2, y2;
        // 直线终点（延长前的箭头尖端）
        float endX = x, endY = y;
        // The signed deltas pick the quadrant branch below; the angle comes from absolute values,
        // so it lies in [0, π/2], and each branch applies the signs itself. A vertical line
        // divides by zero, giving an infinite ratio whose atan is π/2. A zero-length line gives
        // NaN and falls into the final else.
        float _lineWidth = x - mStartX;
        float _lineHeight = y - mStartY;
        double _angle = Math.atan(Math.abs(_lineHeight / _lineWidth));

        // Example, up-right from (0,0) to (10,-10): the angle is π/4 and the tip moves ArrowLength
        // further along the line to about (17.07,-17.07). The branch points land about
        // (0.34,-7.41) and (7.41,-0.34), each π/6 off the shaft.
        if (_lineWidth > 0 && _lineHeight < 0) {
            x1 = (float) (x - kRamifyLength * Math.cos(_angle - kRamifyAngle));
            y1 = (float) (y + kRamifyLength * Math.sin(_angle - kRamifyAngle));
            // From here x and y hold the extended tip, so the second branch point uses endX and
            // endY, the original line end.
            x = (float) (x + ArrowLength * Math.cos(_angle));
            y = (float) (y - ArrowLength * Math.sin(_angle));
            x2 = (float) (endX - kRamifyLength * Math.sin(Math.PI / 2 - kRamifyAngle - _angle));
            y2 = (float) (endY + kRamifyLength * Math.cos(Math.PI / 2 - kRamifyAngle - _angle));

        } else if (_lineWidth < 0 && _lineHeight < 0) {

            x1 = (float) (x - kRamifyLength * Math.sin(_angle + kRamifyAngle - Math.PI / 2));
            y1 = (float) (y + kRamifyLength * Math.cos(_angle + kRamifyAngle - Math.PI / 2));
            x = (float) (x - ArrowLength * Math.cos(_angle));
            y = (float) (y - ArrowLength * Math.sin(_angle));

            x2 = (float) (endX + kRamifyLength * Math.cos(_angle - kRamifyAngle));
            y2 = (float) (endY + kRamifyLength * Math.sin(_angle - kRamifyAngle));
        } else if (_lineWidth < 0 && _lineHeight > 0) {
            x1 = (float) (x + kRamifyLength * Math.cos(_angle - kRamifyAngle));
            y1 = (float) (y - kRamifyLength * Math.sin(_angle - kRamifyAngle));
            x = (float) (x - ArrowLength * Math.cos(_angle));
            y = (float) (y + ArrowLength * Math.sin(_angle));

            x2 = (float) (endX - kRamifyLength * Math.sin(kRamifyAngle + _angle - Math.PI / 2));
            y2 = (float) (endY - kRamifyLength * Math.cos(_angle + kRamifyAngle - Math.PI / 2));

        } else if (_lineWidth > 0 && _lineHeight > 0) {

            x1 = (float) (x - kRamifyLength * Math.cos(_angle - kRamifyAngle));
            y1 = (float) (y - kRamifyLength * Math.sin(_angle - kRamifyAngle));
            x = (float) (x + ArrowLength * Math.cos(_angle));
            y = (float) (y + ArrowLength * Math.sin(_angle));

            x2 = (float) (endX + kRamifyLength * Math.sin(kRamifyAngle + _angle - Math.PI / 2));
            y2 = (float) (endY - kRamifyLength * Math.cos(_angle + kRamifyAngle - Math.PI / 2));
        } else if (_lineWidth > 0 && _lineHeight == 0) {
            x1 = (float) (x - kRamifyLength * Math.cos(kRamifyAngle));
            y1 = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));
            x = (float) (x + ArrowLength * Math.cos(_angle));

            y2 = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));
            x2 = x1;
        } else if (_lineWidth < 0 && _lineHeight == 0) {
            x1 = (float) (x + kRamifyLength * Math.cos(kRamifyAngle));
            y1 = (float) (y + kRamifyLength * Math.sin(kRamifyAngle));
            x = (float) (x - ArrowLength * Math.cos(_angle));

            y2 = (float) (y - kRamifyLength * Math.sin(kRamifyAngle));
            x2 = x1;
        } else if (_lineWidth == 0 && _lineHeight < 0) {
            x1 = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            y1 = (float) (y + kRamifyLength * Math.cos(kRamifyAngle));
            y = (float) (y - ArrowLength * Math.sin(_angle));

            x2 = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            y2 = y1;
        } else if (_lineWidth == 0 && _lineHeight > 0) {
            x1 = (float) (x + kRamifyLength * Math.sin(kRamifyAngle));
            y1 = (float) (y - kRamifyLength * Math.cos(kRamifyAngle));
            y = (float) (y + ArrowLength * Math.sin(_angle));

            x2 = (float) (x - kRamifyLength * Math.sin(kRamifyAngle));
            y2 = y1;
        } else {
            // Both deltas are zero here; these points go unused because the check below skips the
            // head.
            x1 = 0;
            y1 = 0;
            x2 = 0;
            y2 = 0;
        }
        // Only a line of nonzero length gets a head: tip, first branch point, second branch point,
        // closed back to the tip.
        if (_lineWidth != 0 || _lineHeight != 0) {
            mPathArrow.moveTo(x, y);
            mPathArrow.lineTo(x1, y1);
            mPathArrow.lineTo(x2, y2);
            mPathArrow.close();
        }

    }

    /**
     * Strokes the shaft, then fills the head with the same paint, which stays in FILL style
     * afterwards. With isSaveBmp both paths are emptied even when canvas is null.
     */
    @Override
    public void drawShape(Canvas canvas, boolean isSaveBmp) {
        if (canvas != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mPathArrow, mPaint);
        }
        if (isSaveBmp) {
            mPath.reset();
            mPathArrow.reset();
        }
    }

    /**
     * Empties both paths; a later touchMove rebuilds them from the stored start point.
     */
    @Override
    public void clearShape() {
        mPath.reset();
        mPathArrow.reset();
    }

    public void setLineScale(float scal) {

    }
}
