/*
 * Surface view whose drawing is clipped to a rectangle with square top corners and bottom corners
 * rounded by the item_margin dimension. draw() rebuilds the path on every pass, clipping before
 * the normal drawing and restoring afterwards; onDraw() applies a similar clip inside its own
 * save/restore pair.
 */
package com.zenvevio.course.am.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zenvevio.course.am.R;

public class RoundSurfaceView extends SurfaceView {
    private final RectF       roundRect      = new RectF();
    private float             rect_adius     = getContext().getResources().getDimension(R.dimen.item_margin); // 圆角的弧度
    private final Paint       maskPaint      = new Paint();
    private final Paint       zonePaint      = new Paint();
    private int mRadius;
    private Paint mPaint;
    private RectF mRectF;
    private int mRound;

    public RoundSurfaceView(final Context context) {
        super(context);
        init();
    }

    public RoundSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Prepares anti-aliased paints: the mask paint uses SRC_IN, keeping source pixels only where
     * the destination already has content, and the zone paint fills white.
     */
    private void init() {
        // 去除锯齿
        maskPaint.setAntiAlias(true);
        // 设置遮罩模式
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 设置绘制的颜色
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
        // 设置弧度大小
        float density = getResources().getDisplayMetrics().density;
        // Scales the radius by display density; a value of 8 at density 2 becomes 16.
        rect_adius = rect_adius * density;

    }

    /**
     * Stores the given radius as-is, with no density scaling, then requests a redraw.
     */
    public void setCorner(float rect_adius){
        this.rect_adius = rect_adius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int w = getWidth();
        int h = getHeight();

        // roundRect follows the view's size in local coordinates after each layout.
        roundRect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getDimensionPixelOffset truncates the dimension to whole pixels and is re-read on each
        // call.
        mRound=getContext().getResources().getDimensionPixelOffset(R.dimen.item_margin);
        mRectF = new RectF(0, getTop(), 0, getBottom());
        canvas.save();
        float []rids = new float[]{
                0,  0,//左上角无圆角
                0,  0,//右上角无圆角
                mRound, mRound, //右下角为 mRound 圆角
                mRound,mRound //左下角为 mRound 圆角
        };
        Path path = new Path();
        path.addRoundRect(mRectF,rids, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.restore();
    }
    @Override
    public void draw(Canvas canvas) {

        // Same radius and corner order as in onDraw, applied around the normal drawing.
        mRound=getContext().getResources().getDimensionPixelOffset(R.dimen.item_margin);
        // The clip covers the full view bounds; radii are x,y pairs clockwise from top-left, so
        // only the bottom two corners are rounded by mRound pixels.
        mRectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.save();
        float []rids = new float[]{
                0,  0,//左上角无圆角
                0,  0,//右上角无圆角
                mRound,  mRound,//右下角为 mRound 圆角
                mRound, mRound //左下角为 mRound 圆角
        };
        Path path = new Path();
        path.addRoundRect(mRectF,rids, Path.Direction.CW);
        canvas.clipPath(path);
        // super.draw runs inside the clip, so everything the view draws is cut to the rounded
        // shape before restore removes the clip.
        super.draw(canvas);
        canvas.restore();
    }
}
