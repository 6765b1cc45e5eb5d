/*
 * Shows an audio item's playback state as either an icon or animated vertical bars, plus a mm:ss
 * label. The state comes from a TimerMediaBean set with setBean. A tap drives MediaTimerManger: it
 * begins, stops or restarts the timer depending on the bean's life type, and starts or stops an
 * infinite animator that moves the bars. The manager calls onNotice back, and once the bean
 * reaches END the view unregisters and stops animating. Attaching to a window resumes animation
 * for running beans, and detaching stops it and unregisters. Sizes come from styled attributes in
 * the constructor, and onMeasure computes the center line, text position and icon rectangle that
 * onDraw relies on.
 */
package com.zenvevio.course.am.afterwork.widget.listmediaplay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.zenvevio.course.am.R;

import java.lang.ref.SoftReference;

public class MediaPlayTimerView extends View implements ValueAnimator.AnimatorUpdateListener,
        View.OnClickListener, MediaTimerManger.TimerListener {
    /**
     * Static, so one decoded bitmap is shared by every instance; the soft reference lets the
     * garbage collector reclaim it, and onDraw decodes it again when cleared.
     */
    private static SoftReference<Bitmap> softBitmap;        //复用bitmap
    private float teamDp;                                   //dp
    private int animatorTime;                               //属性动画播放时间
    //通过属性动画控制波长变化
    private float animatedFraction = 0.f;                   //属性动画返回的实时值
    private ValueAnimator valueAnimator;
    private int textColor;
    private float textSize;
    private float imaLeftMargin;
    private float imaHMargin;
    private float imaHeight;
    private float imaWeight;
    private float textLeftMargin;
    private float textRightMargin;
    private int imaId;
    private Paint wavePaint;
    private float waveWidth;                //波宽
    private float waveSpacing;              //波间距
    private float waveHalfHeight;           //1/2波高
    private float wavePeace;                //平穏时正常波高
    private float waveRomde;                //波正弦函数振幅
    private float baseHPoint;               //波开始画点
    private int waveNum;                    //波个数
    private Paint textPaint;
    private Rect mSrcRect;
    private float textX;
    private float textY;
    //当前对象状态
    private TimerMediaBean bean;

    public MediaPlayTimerView(Context context) {
        this(context, null);
    }

    public MediaPlayTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获得所有自定义属性
        teamDp = context.getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MediaPlayTimerView);
        // One bar cycle lasts 600 ms unless the attribute overrides it.
        animatorTime = array.getInt(R.styleable.MediaPlayTimerView_animatorTime, 600);
        textColor = array.getColor(R.styleable.MediaPlayTimerView_textColor, 0xFFFF9F15);
        textSize = array.getDimension(R.styleable.MediaPlayTimerView_textSize, 12 * teamDp);
        imaLeftMargin = array.getDimension(R.styleable.MediaPlayTimerView_imaLeftMargin, 12 * teamDp);
        imaHMargin = array.getDimension(R.styleable.MediaPlayTimerView_imaHMargin, 5 * teamDp);
        imaHeight = array.getDimension(R.styleable.MediaPlayTimerView_imaHeight, 18 * teamDp);
        imaWeight = array.getDimension(R.styleable.MediaPlayTimerView_imaWeight, 22 * teamDp);
        textLeftMargin = array.getDimension(R.styleable.MediaPlayTimerView_textLeftMargin, 2 * teamDp);
        textRightMargin = array.getDimension(R.styleable.MediaPlayTimerView_textRightMargin, 18 * teamDp);
        imaId = array.getResourceId(3, 0);
        waveWidth = 1.5f * teamDp;
        waveHalfHeight = imaHeight * 0.33f;
        waveNum = 4;
        // Divides the width left after the bars among 2n−1 = 7 gaps; with the defaults this is (22
        // − 4×1.5) / 7 ≈ 2.29dp.
        waveSpacing = (imaWeight - waveNum * waveWidth) / (waveNum - 1 + waveNum);
        // With the default 18dp height, half-height is 5.94dp; the resting part is a fifth of
        // that, ≈1.19dp, and the rest, ≈4.75dp, is the swing.
        wavePeace = waveHalfHeight / (waveNum + 1);
        waveRomde = waveHalfHeight - wavePeace;
        initPaint();
        initObjectAnimate();
        initClick();
    }

    public void setBean(TimerMediaBean bean) {
        this.bean = bean;
    }

    private void initClick() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (bean == null)
            return;
        // END or ERROR starts a fresh timer, RUNNING pauses it, and STOP resumes it; the listener
        // is registered whenever playback starts so notices reach this view.
        if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_END
                || bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_ERROR) {
            startAnimate();
            MediaTimerManger.getInstance().beginTimer(bean);
            MediaTimerManger.getInstance().registerListener(this);

        } else if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_RUNNING) {
            // Pausing does not unregister, so the view still receives notices while stopped.
            stopAnimate();
            MediaTimerManger.getInstance().stopTimer(bean);

        } else if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_STOP) {
            startAnimate();
            MediaTimerManger.getInstance().restartTimer(bean);
            MediaTimerManger.getInstance().registerListener(this);
        }
    }

    private void initPaint() {
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint.setColor(textColor);
        wavePaint.setStrokeWidth(waveWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(2.f * teamDp);
        textPaint.setTextSize(textSize);
    }

    private void initObjectAnimate() {
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // The animator loops from 0 to 1 with no end and runs until stopAnimate cancels it.
        valueAnimator.setDuration(animatorTime).setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        //通知UI进行更新
        postInvalidate();
    }

    private void startAnimate() {
        if (valueAnimator != null)
            valueAnimator.start();
    }

    private void stopAnimate() {
        // animatedFraction is not reset, so the redraw freezes the bars at their last heights.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
            postInvalidate();
        }
    }

    /**
     * 生命周期绑定 与 解绑
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bean == null)
            return;
        // A view that is reattached or recycled resumes the bar animation for a bean that is still
        // playing.
        if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_RUNNING)
            startAnimate();
        // An error is turned back into END on attach, so after reattaching the label shows the
        // total time instead of the retry text.
        if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_ERROR)
            bean.setTimerMedia_lifeType(TimerMediaBean.TYPE_LIFE_END);
        // Only beans that have not ended need timer notices.
        if (bean.getTimerMedia_lifeType() != TimerMediaBean.TYPE_LIFE_END)
            MediaTimerManger.getInstance().registerListener(this);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimate();
        MediaTimerManger.getInstance().unregisterListener(this);
    }

    /**
     * onMeasure 和 specMode
     * AT_MOST	宽或高为 wrap_content 时
     * EXACTLY	精确值模式，当宽或高为 match_parent 或者具体的数值时
     * UNSPECIFIED	不指定大小测量模式，View 想多大就多大，很少使用
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getMeasureWSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getMeasureHSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        // Everything below depends on the measured height, so it is recomputed on each measure and
        // must be ready before onDraw uses it.
        baseHPoint = getMeasuredHeight() / 2.f;
        //计算baseline
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the offset from the vertical center to the text baseline that centers the
        // glyphs; for example, top −16 and bottom 4 give 10 − 4 = 6px below center.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        textY = baseHPoint + baseline;
        // The text x position is a fixed 40dp and does not follow the icon margins or width.
        textX = 40f * teamDp;
        // The icon rectangle starts at imaLeftMargin and is vertically centered on baseHPoint.
        mSrcRect = new Rect((int) imaLeftMargin, (int) (baseHPoint - imaHeight / 2.f),
                (int) (imaLeftMargin + imaWeight), (int) (baseHPoint + imaHeight / 2.f));
    }

    public int getMeasureWSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:           //不指定大小测量模式
            case MeasureSpec.AT_MOST:
                // For wrap_content, the width is the icon plus the margins plus the width of
                // "00:00": with the defaults, 22 + 12 + 2 + 18 = 54dp plus the text width; a
                // larger suggested minimum wins.
                result = (int) (imaWeight + imaLeftMargin + textLeftMargin + textRightMargin + textPaint.measureText("00:00"));
                if (defaultSize >= result) {
                    result = defaultSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    public int getMeasureHSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // For wrap_content, the height is the icon plus vertical margins, 18 + 2×5 = 28dp
                // by default, unless the suggested minimum is larger.
                result = (int) (imaHeight + imaHMargin * 2);
                if (defaultSize >= result) {
                    result = defaultSize;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //开始绘制波状线
        if (bean != null
                && (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_END
                || bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_ERROR)
                && imaId > 0) {
            if (softBitmap == null || softBitmap.get() == null)
                softBitmap = new SoftReference(BitmapFactory.decodeResource(getResources(), imaId));
            // The bitmap is scaled into mSrcRect, which exists only after onMeasure has run.
            canvas.drawBitmap(softBitmap.get(), null, mSrcRect, wavePaint);
        } else {
            //开始绘制波形
            for (int index = 0; index < waveNum; index++)
                drawWave(canvas, index);
        }
        //开始绘制文字
        if (bean == null)
            return;
        if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_END) {
            // An ended item shows its total time, an error shows the retry text, and all other
            // states show the elapsed time.
            canvas.drawText(getTextFromTime(bean.getTimerMedia_totalTime()), textX, textY, textPaint);
        } else if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_ERROR) {
            canvas.drawText("点击重试", textX, textY, textPaint);
        } else {
            canvas.drawText(getTextFromTime(bean.getTimerMedia_usedTime()), textX, textY, textPaint);
        }
    }

    private void drawWave(Canvas canvas, int waveIndex) {
        // The bars step right by waveWidth + waveSpacing ≈ 3.79dp with the defaults; bar 0 sits at
        // 12 + 2×3.79 − 2.25 ≈ 17.3dp.
        float startX = imaLeftMargin + (waveIndex + 2) * (waveWidth + waveSpacing) - 3.f * waveWidth / 2.f;
        //由 animatedFraction 的变化值接口改变线条高度完成动画
        float rate = 2 * waveRomde * animatedFraction;
        // The phase shift grows as the index drops, (6 − index) × wavePeace, so each bar peaks at
        // a different moment.
        float add = (waveNum + 2 - waveIndex) * wavePeace;
        // The remainder lies in [0, 2·waveRomde), so the absolute term lies in [0, waveRomde] and
        // the half-length stays between wavePeace and waveHalfHeight.
        float offset = wavePeace + Math.abs(waveRomde - (rate + add) % (2 * waveRomde));
        // Each bar is drawn symmetric about the center line.
        canvas.drawLine(startX, baseHPoint + offset, startX, baseHPoint - offset, wavePaint);
    }

    @Override
    public void onNotice() {
        if (bean == null)
            return;
        if (bean.getTimerMedia_lifeType() == TimerMediaBean.TYPE_LIFE_END) {
            // On END the view stops listening; the cancel is posted so it runs on the view's
            // thread whichever thread calls onNotice.
            MediaTimerManger.getInstance().unregisterListener(this);
            post(new Runnable() {
                @Override
                public void run() {
                    stopAnimate();
                }
            });
        }
        postInvalidate();
    }

    /**
     * Converts milliseconds to mm:ss: 65,000 ms becomes 65 s, shown as "01:05". Minutes are not
     * capped, so 6,000 s shows as "100:00".
     */
    private String getTextFromTime(long time) {
        time = time / 1000L;
        String second = time % 60L + "";
        if (second.length() < 2)
            second = "0" + second;
        String minute = time / 60L + "";
        if (minute.length() < 2)
            minute = "0" + minute;
        return minute + ":" + second;
    }
}
