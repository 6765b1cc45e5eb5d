/*
 * Draws a ring in a background colour and animates a coloured arc over it, growing clockwise from
 * the top. setRadius stores the target sweep in degrees and posts the runnable after one second.
 * Each step adds one degree and redraws until the sweep reaches the target. Layout derives the
 * centre and ring from width and padding, and detaching stops the animation by dropping the
 * Handler.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvevio.lib.common.R;

public class CircleArcView extends View {
    private static final String TAG = "CircleArcView";

    private Paint paint = new Paint();

    private int center;
    private int outerCircle;
    private int innerCircle;

    private int ringWidth;

    /**
     * 环形背景色
     */
    private int defaultColor;

    /**
     * 显示的颜色
     */
    private int showColor;

    /**
     * 画入的弧度
     **/
    public float radius = 0;

    /**
     * 画入的绘制度数
     **/
    public float drawRadius = 0;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // 重绘
            invalidate();
            // 继续执行绘制任务
            handler.post(runnable);
        }

    };

    Runnable runnable = new Runnable() {

        @Override
        public void run() {

            //累加
            drawRadius += 1;
            //判断
            if (drawRadius < radius) {
                // 重绘
                invalidate();
                //延时1毫秒
                handler.postDelayed(runnable, 0x01);
            } else if (drawRadius == radius) {
                //重绘
                invalidate();
                // When drawRadius equals radius exactly, the last frame is drawn and the Handler
                // is dropped; the next setRadius creates a new one.
                if (null != handler) {
                    handler.removeCallbacks(runnable);
                    handler = null;
                }
            }
        }
    };


    /**
     * drawRadius is never reset, so a second call continues from the current arc; setRadius(90) on
     * a fresh view takes 90 one-degree steps after the delay.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        if (null == handler) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, 1000);//延迟执行画圆弧
    }

    public CircleArcView(Context context) {
        this(context, null);
    }

    public CircleArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Colours come from the CircleArcView styleable attributes, falling back to the black_999 and
     * black_f0 colour resources.
     */
    public CircleArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        //获取自定义属性
        // step  1:获取TypedArray属性数组
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleArcView);
        // step  2:获取颜色属性
        defaultColor = array.getColor(R.styleable.CircleArcView_default_color, context.getResources().getColor(R.color.black_999));
        showColor = array.getColor(R.styleable.CircleArcView_show_color, context.getResources().getColor(R.color.black_f0));
        // step  3:回收
        array.recycle();

    }

    //重新测量布局
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The centre taken from the width also serves as the y centre, so the view is drawn as a
        // square.
        center = getWidth() / 2;
        // With width 200 and padding 10 on each side: centre 100, outer 80, inner |100-10-10-20| =
        // 60, ring width 20.
        outerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight());
        innerCircle = Math.abs(center - getPaddingLeft() - getPaddingRight() - outerCircle / 4);
        ringWidth = outerCircle - innerCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Alpha 0 makes both circle outlines invisible.
        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(center, center, outerCircle, paint);//外圆

        paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(center, center, innerCircle - 1, paint);//内圆

        paint.setStrokeWidth(ringWidth);
        // Places the oval on the ring's mid-line: with the numbers above it spans 30 to 170,
        // radius 70, so a 20-wide stroke covers 60 to 80.
        int x = center - (innerCircle + ringWidth / 2);
        int y = center + (innerCircle + ringWidth / 2);
        RectF oval = new RectF(x, x, y, y);

        paint.setColor(defaultColor);

        canvas.drawArc(oval, 0, 360, false, paint);  //环圆

        paint.setStrokeJoin(Paint.Join.ROUND);   //setStrokeJoin()方法定义描边转弯处的绘制方式，该方法有三个类型的参数：Miter（结合处为锐角）、Round（结合处为圆弧）、BEVEL（结合处为直线）。默认的填充方式为Miter。
        paint.setStrokeCap(Paint.Cap.ROUND);//setStrokeCap()方法定义笔刷绘制的样式，该方法有三个参数类型：BUTT（无笔刷效果）、ROUND（圆形笔刷）、SQUARE（正方形笔刷）。
        paint.setColor(showColor);

        canvas.drawArc(oval, 270, drawRadius, false, paint);  //起始角度为270，绘制度数为drawRadius，从270度往顺时针顺序画

        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != handler) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }


}
