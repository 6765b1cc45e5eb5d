/*
 * A text view drawn as a filled bubble with a triangular pointer on one side. The constructor
 * reads colour, radius, direction, offset and the two rectangle paddings from the BubbleLayout
 * attributes. onSizeChanged turns the view padding into the bubble rectangle and a pointer base
 * point, then shifts that point by the offset. onDraw rebuilds one path holding the rounded
 * rectangle and the triangle for the chosen side, fills it, and then lets the text view paint its
 * text on top.
 */
package com.cyvozo.portrait.classroom.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyvozo.portrait.classroom.R;

public class BubbleTextView extends AppCompatTextView {

    /**
     * Values expected from the direction attribute; any other value leaves the base point at
     * (0,0), so no shape is drawn.
     */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;

    /**
     * Bubble body: the padded content area grown by the horizontal rectangle padding on the left
     * and right and the vertical rectangle padding on the top and bottom.
     */
    private RectF mRect;

    private int mDirection;
    private int mRadius;
    /**
     * Added to the base point's y for LEFT and RIGHT, or to its x for TOP and BOTTOM.
     */
    private int mOffset; // 偏移量

    /**
     * Set in onSizeChanged; onDraw draws no shape unless both coordinates are above zero.
     */
    private Point mDatumPoint;      // 三角形基准点
    private int mRectPadding_vertical;   // 矩形的内边距
    private int mRectPadding_horizontal;   // 矩形的内边距

    private Path mPath;
    private Paint mBorderPaint; // 画笔

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        int backgroundColor = typedArray.getColor(R.styleable.BubbleLayout_background_color, Color.WHITE);
        typedArray.getColor(R.styleable.BubbleLayout_shadow_color, Color.parseColor("#999999"));
        int defaultShadowSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 4,
                getResources().getDisplayMetrics());
        typedArray.getDimensionPixelSize(R.styleable.BubbleLayout_shadow_size, defaultShadowSize);
        mRadius = typedArray.getDimensionPixelSize(R.styleable.BubbleLayout_radius, 0);
        // With no direction attribute the pointer sits under the bubble.
        mDirection = typedArray.getInt(R.styleable.BubbleLayout_direction, BOTTOM);
        mOffset = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_offset, 0);

        mRectPadding_vertical = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_padding_vertical, 0);
        mRectPadding_horizontal = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_padding_horizontal, 0);
        mOffset = typedArray.getDimensionPixelOffset(R.styleable.BubbleLayout_offset, 0);

        // Every attribute is read before recycle, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setTextSize(16);
        mBorderPaint.setColor(backgroundColor);
        mPath = new Path();
        mRect = new RectF();
        mDatumPoint = new Point();
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the point is (0,0), so nothing is filled; LEFT with zero
        // left padding also gives x=0 and skips the shape.
        if (mDatumPoint.x > 0 && mDatumPoint.y > 0) {
            // 每次绘制前清空路径，避免旧的形状累积
            mPath.reset();
            switch (mDirection) {
                case LEFT:
                    drawLeftTriangle(canvas);
                    break;
                case TOP:
                    drawTopTriangle(canvas);
                    break;
                case RIGHT:
                    drawRightTriangle(canvas);
                    break;
                case BOTTOM:
                    drawBottomTriangle(canvas);
                    break;
            }
        }
        // Called after the fill so the text lands on top of the bubble.
        super.onDraw(canvas);
    }
    /**
     * Example: left padding 20 and height 100 give the base (20,50) and a triangle at (20,40),
     * (10,50), (20,60), pointing left into the padding.
     */
    private void drawLeftTriangle(Canvas canvas){
        int padding = getPaddingLeft();
        // Zero padding leaves no room for the pointer, so the rounded rectangle is skipped as
        // well.
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.moveTo(mDatumPoint.x, mDatumPoint.y - padding / 2);
        mPath.lineTo(mDatumPoint.x - padding / 2, mDatumPoint.y);
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y + padding / 2);
        mPath.close();

        canvas.drawPath(mPath, mBorderPaint);
    }
    private void drawTopTriangle(Canvas canvas){
        int padding = getPaddingTop();
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.moveTo(mDatumPoint.x + padding / 2, mDatumPoint.y);
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y - padding / 2);
        mPath.lineTo(mDatumPoint.x - padding / 2, mDatumPoint.y);
        mPath.close();

        canvas.drawPath(mPath, mBorderPaint);
    }
    private void drawRightTriangle(Canvas canvas){
        int padding = getPaddingRight();
        if (padding == 0) return;

        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CCW);
        mPath.moveTo(mDatumPoint.x, mDatumPoint.y - padding / 2);
        mPath.lineTo(mDatumPoint.x + padding / 2, mDatumPoint.y);
        mPath.lineTo(mDatumPoint.x, mDatumPoint.y + padding / 2);
        mPath.close();

        canvas.drawPath(mPath, mBorderPaint);

    }
    /**
     * Example: width 200, height 80, padding 10, horizontal rectangle padding 8, vertical 6. The
     * base is (10,70) and the triangle runs from (15,76) to (19,80) to (23,76), starting at the
     * rectangle's bottom edge and reaching the view's bottom.
     */
    private void drawBottomTriangle(Canvas canvas){
        int padding = getPaddingBottom();
        if (padding == 0) return;
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mPath.moveTo(mDatumPoint.x + 5, mDatumPoint.y + mRectPadding_vertical);
        mPath.lineTo(mDatumPoint.x + mRectPadding_horizontal / 2 + 5, mDatumPoint.y + padding);
        mPath.lineTo(mDatumPoint.x + mRectPadding_horizontal + 5, mDatumPoint.y + mRectPadding_vertical);
        mPath.close();

        canvas.drawPath(mPath, mBorderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With the numbers above, the rectangle is left 2, top 4, right 198, bottom 76.
        mRect.left = getPaddingLeft() - mRectPadding_horizontal;
        mRect.top = getPaddingTop() - mRectPadding_vertical;
        mRect.right = w - getPaddingRight() + mRectPadding_horizontal;
        mRect.bottom = h - getPaddingBottom() + mRectPadding_vertical;

        switch (mDirection) {
            case LEFT:
                mDatumPoint.x = getPaddingLeft();
                mDatumPoint.y = h / 2;
                break;
            case TOP:
                mDatumPoint.x = w / 2;
                mDatumPoint.y = getPaddingTop();
                break;
            case RIGHT:
                mDatumPoint.x = w - getPaddingRight();
                mDatumPoint.y = h / 2;
                break;
            case BOTTOM:
                mDatumPoint.x = getPaddingLeft();
                mDatumPoint.y = h - getPaddingBottom();
                break;
            default:
                break;
        }

        // The base point is recomputed from padding on every size change, so the offset is applied
        // again here to keep it.
        if (mOffset != 0 ) applyOffset();
    }

    /**
     * 设置三角形偏移量
     * @param offset 在原位置的基础上,再偏移量的大小
     */
    public void setTriangleOffset(int offset){
        // applyOffset adds to the current point, so repeated calls stack until the next size
        // change rebuilds the point and applies only the latest offset.
        mOffset = offset;
        applyOffset();
        invalidate();
    }

    /**
     * 应用偏移
     * 计算 mDatumPoint
     */
    private void applyOffset(){
        // The shift runs along the edge that holds the pointer.
        switch (mDirection){
            case LEFT:
            case RIGHT:
                mDatumPoint.y+= mOffset;
                break;
            case TOP:
            case BOTTOM:
                mDatumPoint.x+= mOffset;
                break;
        }
    }
}
