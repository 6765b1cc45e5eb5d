/*
 * Draws one tag as centered text over a background shape picked by the config's show model,
 * recoloring on each draw from the tag's enabled and selected flags. The constructor applies
 * padding, text style and base paint colors; onSizeChanged stores the size that the shape methods
 * draw within; onTouchEvent dims the view while it is pressed.
 */
package com.cyvozo.lib.basic.widgets.tagwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyvozo.lib.basic.R;

class TagView extends AppCompatTextView {
    /**
     * The same Tag object whose selected flag TagLayoutView changes on click; this view reads it
     * again on every draw.
     */
    private final Tag mTag;
    private final TagLayoutConfig mConfig;

    /**
     * The border is stroked and the background filled; initColor recolors both before each draw.
     */
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in onSizeChanged, and zero until the first size change, so the shapes depend on it.
     */
    private int width;
    private int height;
    private Rect mOutRect = new Rect();

    public TagView(Context context, Tag tag, TagLayoutConfig config) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        this.mConfig = config;
        this.mTag = tag;
        if (mConfig != null) {
            setPadding(mConfig.getTagViewLeftPadding(), mConfig.getTagViewTopPadding(), mConfig.getTagViewRightPadding(),
                    mConfig.getTagViewBottomPadding());
            setTextColor(mConfig.getTextColor());
            // The configured text size is read as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.getTextSize());
            mBorderPaint.setStrokeWidth(mConfig.getBorderStrokeWidth());
            mBorderPaint.setColor(mConfig.getBorderColor());
            mBackgroundPaint.setColor(mConfig.getBackgroundColor());
        }
        if (mTag != null) {
            setText(mTag.getText());
        }
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colors are set first, and the background is drawn before super.onDraw so the text sits
        // on top of it.
        initColor();
        drawBackground(canvas);
        super.onDraw(canvas);
    }

    /**
     * 画背景
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        if (mConfig.getShowModel() == TagLayoutConfig.ShowModel.CIRCLE) {
            // The fill goes down first and the stroke over it, keeping the border visible; a show
            // model matching none of these branches draws no background.
            drawCircleOnCanvas(canvas, mBackgroundPaint);
            drawCircleOnCanvas(canvas, mBorderPaint);
        } else if (mConfig.getShowModel() == TagLayoutConfig.ShowModel.RECTANGLE) {
            drawRectOnCanvas(canvas, mBackgroundPaint);
            drawRectOnCanvas(canvas, mBorderPaint);
        } else if (mConfig.getShowModel() == TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE) {
            drawRoundRectOnCanvas(canvas, mBackgroundPaint);
            drawRoundRectOnCanvas(canvas, mBorderPaint);
        }else if (mConfig.getShowModel() == TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE_MULTI_CHOICE){
            drawRoundRectOnCanvas(canvas, mBackgroundPaint);
            drawRoundRectOnCanvas(canvas, mBorderPaint);
            if (mTag.isSelected()) {
                // Selected tags in this mode get a check bitmap, decoded on each draw, with its
                // top-left corner at (width - height/2, height/2); a 200x60 view puts it at (170,
                // 30).
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tag_select);
                canvas.drawBitmap(mBitmap, width - height/2 , height / 2,mBorderPaint);
            }
        }
        // Keeps the view's enabled state in step with the tag's, so a disabled view does not
        // perform clicks and its listener is not reached.
        if (!mTag.isEnabled()) {
            setEnabled(false);
        } else if (!isEnabled()) {
            setEnabled(true);
        }
    }

    /**
     * 画背景：圆形
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawCircleOnCanvas(Canvas canvas, Paint paint) {
        // The radius is half the width minus the stroke width, so the stroke stays inside the
        // view: width 100 and stroke 2 give radius 48.
        canvas.drawCircle(width / 2, height / 2, width / 2 - mConfig.getBorderStrokeWidth(), paint);
    }

    /**
     * 画背景：矩形
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawRectOnCanvas(Canvas canvas, Paint paint) {
        // Inset by the stroke width on every side so the border is not clipped at the edges.
        canvas.drawRect(mConfig.getBorderStrokeWidth(), mConfig.getBorderStrokeWidth(),width - mConfig.getBorderStrokeWidth(), height - mConfig.getBorderStrokeWidth(), paint);
    }

    /**
     * 画背景：圆角矩形
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawRoundRectOnCanvas(Canvas canvas, Paint paint) {
        // A non-positive configured radius falls back to half the height, giving fully rounded
        // ends: height 40 gives radius 20.
        int rX = mConfig.getRectRadius() > 0 ? mConfig.getRectRadius() : height / 2;
        RectF rectF = new RectF(mConfig.getBorderStrokeWidth(), mConfig.getBorderStrokeWidth(), width - mConfig.getBorderStrokeWidth(), height -mConfig.getBorderStrokeWidth());
        canvas.drawRoundRect(rectF, rX, rX, paint);
    }

    /**
     * 初始化颜色
     */
    private void initColor() {
        if (mTag.isEnabled()) {
            if (mTag.isSelected()) {
                mBorderPaint.setColor(mConfig.getCheckedBorderColor());
                mBackgroundPaint.setColor(mConfig.getCheckedBackgroundColor());
                this.setTextColor(mConfig.getCheckedTextColor());
            } else {
                mBorderPaint.setColor(mConfig.getBorderColor());
                mBackgroundPaint.setColor(mConfig.getBackgroundColor());
                this.setTextColor(mConfig.getTextColor());
            }
        } else {
            // Disabled tags use the unenabled color for both border and background whatever their
            // selection, with the normal text color.
            mBorderPaint.setColor(mConfig.getUnEnabledBackgroundColor());
            mBackgroundPaint.setColor(mConfig.getUnEnabledBackgroundColor());
            this.setTextColor(mConfig.getTextColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /* 覆写onTouchEvent(MotionEvent event)方法处理单击事件
     * 当事件输入为ACTION_DOWN时，将view的透明度设置为原来的0.6
     * 当事件输入为ACTION_UP时，将view的透明度恢复为原来的1.0*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The view's own bounds, taken on touch down, let ACTION_MOVE tell whether the
                // finger is still over the view.
                getDrawingRect(mOutRect);
                this.setAlpha((float) 0.6);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mOutRect.contains((int) event.getX(), (int) event.getY())) {
                    this.setAlpha((float) 1.0);
                } else {
                    this.setAlpha((float) 0.6);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.setAlpha((float) 1.0);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.setAlpha((float) 1.0);
                break;
        }
        // The superclass still handles every event, so clicks reach the listener set by
        // TagLayoutView.
        return super.onTouchEvent(event);
    }
}
