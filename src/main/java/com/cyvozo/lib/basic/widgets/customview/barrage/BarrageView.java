/*
 * Shows timed comment text as TextViews that scroll from right to left across a fixed number of
 * rows, paced by playback time. A player reports its position through onProgress, which queues the
 * text of each BarrageModel whose showTime fell within the previous second. A handler, created the
 * first time anything matches, polls that queue once a second and passes each text to addBarrage.
 * addBarrage places a TextView just past the right edge on the row chosen by getBestLine, records
 * it in spanList as that row's latest view, and animates translationX until the view leaves the
 * left edge. animList tracks the running animators so pause, restart, setOpenBarrage and detaching
 * can act on all of them.
 */
package com.cyvozo.lib.basic.widgets.customview.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cyvozo.lib.basic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定制弹幕：一行可多个，滚动方向从右向左。
 */
public class BarrageView extends ViewGroup implements VideoProgressCallback {

    private static final String TAG = "BarrageView";
    /**
     * Width in milliseconds of the showTime window that onProgress matches against each reported
     * time.
     */
    private static final int BARRAGE_STEP = 1000;
    private GradientDrawable drawable;
    /**
     * One slot per row for the most recent TextView placed on it; null means the row has not been
     * used yet. Only addBarrage overwrites entries, so removing views leaves them in place.
     */
    public List<View> spanList;
    private Context context;
    private int lineCount;
    private int lineSpace;
    private int duration;
    /**
     * Measured width cached in onMeasure; each new barrage starts at this x.
     */
    private int width;
    /**
     * Animators are added when they start and removed when they end. Copy-on-write lets the cancel
     * loops keep iterating while end listeners remove entries from the list.
     */
    private CopyOnWriteArrayList<ObjectAnimator> animList;
    /**
     * Texts waiting to be shown: onProgress fills it and each handler tick takes one.
     */
    private Queue<String> queueBarrage;
    private int textColor;
    private float textSize;

    private ArrayList<? extends BarrageModel> barrages;

    private MyHandler myHandler;
    private boolean openBarrage = false;
    /**
     * Play-state flag exposed through isStart(); no logic in this class reads it.
     */
    private boolean isStart = true;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        this.isStart = start;
    }

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        spanList = new ArrayList<>();
        animList = new CopyOnWriteArrayList<>();
        queueBarrage = new LinkedList<>();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarrageView);
        lineCount = typedArray.getInt(R.styleable.BarrageView_barrage_line, 3);// 几行
        lineSpace = typedArray.getDimensionPixelSize(R.styleable.BarrageView_barrage_line_space, 16);// 行间距
        duration = typedArray.getInt(R.styleable.BarrageView_barrage_duration, 3000);// 动画执行时间
        int radius = typedArray.getDimensionPixelSize(R.styleable.BarrageView_barrage_radius, 0);//view圆角
        int bgColor = typedArray.getColor(R.styleable.BarrageView_barrage_bg, Color.TRANSPARENT);// 背景颜色
        int borderWidth = typedArray.getDimensionPixelSize(R.styleable.BarrageView_barrage_border_width, 0);//边框尺寸
        int borderColor = typedArray.getColor(R.styleable.BarrageView_barrage_border_color, Color.TRANSPARENT);//边框颜色
        textColor = typedArray.getColor(R.styleable.BarrageView_barrage_text_color, Color.WHITE);//文字颜色
        // Read as a plain integer, then passed to TextView.setTextSize(float), which treats it as
        // sp.
        textSize = typedArray.getInt(R.styleable.BarrageView_barrage_text_size, 16);//文字尺寸
        typedArray.recycle();

        drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        }
        // Color.TRANSPARENT is 0, so an unset or transparent border color skips the stroke even
        // when a width is given.
        if (borderWidth != 0 && borderColor != 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        // Fills one null slot per row so spanList.get and spanList.set can index every row from 0
        // to lineCount - 1.
        for (int i = 0; i < lineCount; i++) {
            if (spanList.size() <= lineCount) {
                spanList.add(i, null);
            }
        }

    }

    /**
     * Children are positioned by hand in addBarrage, and this empty override means layout passes
     * never move them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    public void onProgress(long currentTime) {

        if (!openBarrage) {
            return;
        }

        if (barrages == null) {
            return;
        }

        Log.i(TAG, "time: " + currentTime);
        for (int i = 0; i < barrages.size(); i++) {
            BarrageModel barrage = barrages.get(i);
            if (barrage != null) {
                // For example, with currentTime 5000 a barrage is queued if its showTime is from
                // 4000 up to 4999.
                if (barrage.showTime() >= currentTime - BARRAGE_STEP && barrage.showTime() < currentTime) {
                    // The polling loop starts on the first match only; after that it reposts
                    // itself, so later matches just enqueue.
                    if (myHandler == null) {
                        myHandler = new MyHandler(this);
                        myHandler.sendEmptyMessage(0);
                    }
                    queueBarrage.offer(barrage.getText());
                    Log.i(TAG, "addBarrage: ");
                }
            }
        }
    }

    public void setBarrages(ArrayList<? extends BarrageModel> barrages) {
        // Replacing the list clears the view's own copy of the old one and drops queued
        // texts, running animations and views.
        if (this.barrages != null) {
            this.barrages.clear();
            if (this.queueBarrage != null) {
                this.queueBarrage.clear();
            }
            for (ObjectAnimator anim : animList) {
                anim.cancel();
            }
            removeAllViews();
        }
        // Copying keeps the caller's list safe from the clear() done on the next replacement; null
        // makes onProgress ignore progress.
        this.barrages = barrages == null ? null : new ArrayList<>(barrages);
    }

    public void setOpenBarrage(boolean isOpen) {
        this.openBarrage = isOpen;
        isStart = isOpen;
        // Cancelling ends each animation, so the end listeners remove its view and list entry; the
        // polling loop stops, but queued texts stay in queueBarrage.
        if (!isOpen) {
            for (ObjectAnimator anim : animList) {
                anim.cancel();
            }
            removeAllViews();
            if (null != myHandler) {
                myHandler.removeMessages(0);
            }
        } else {
            // Reopening resumes the loop only if an earlier onProgress match has already created
            // the handler.
            if (null != myHandler) {
                myHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Runs on each handler tick and shows at most one queued text; an empty queue does nothing.
     */
    public void addBarrage() {
        if (queueBarrage == null || queueBarrage.isEmpty()) {
            return;
        }
        addBarrage(queueBarrage.poll());
    }

    /**
     * 添加一条弹幕
     */
    public synchronized void addBarrage(String text) {
        // While barrages are closed the text is dropped and not queued again.
        if (!openBarrage) {
            return;
        }
        final TextView tv = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        tv.setBackground(drawable);

        tv.setTextColor(textColor);

        tv.setTextSize(textSize);

        tv.setText(text);
        tv.setLayoutParams(layoutParams);
        addView(tv);
        // Unspecified specs give the text's natural size, which is needed here because this view's
        // own layout never sizes children.
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int measuredWidth = tv.getMeasuredWidth();
        int measuredHeight = tv.getMeasuredHeight();

        int bestLine = getBestLine();

        tv.layout(width,
                lineSpace * (bestLine + 1) + measuredHeight * bestLine,
                width + measuredWidth,
                (lineSpace + measuredHeight) * (bestLine + 1));
        spanList.set(bestLine, tv);
        // Moving by width + measuredWidth puts the right edge at x = 0: a 200 px text on a 1080 px
        // view goes from left 1080 to left -200.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(tv, "translationX",
                -(width + measuredWidth));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animList.add(animator);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel also ends the animation, so cancelled barrages are removed here as
                // well.
                removeView(tv);
                animList.remove(animator);
            }
        }
        );
        animator.start();
    }

    /**
     * 获取当前应该的行
     */
    private int getBestLine() {
        int index = 0;
        // With no children every row is free, so row 0 is used even if spanList still holds
        // earlier views.
        if (getChildCount() == 0) {
            return index;
        }

        for (int i = 0; i < lineCount; i++) {
            if (spanList.get(i) == null) {
                return i;
            }
        }

        // 所有行都有弹幕时，选择末尾最靠左的一行
        float spaceX = Integer.MAX_VALUE;
        int line = 0;
        // Walks rows from last to first using <=, so a tie goes to the lower row. Right edges of
        // 500, 300 and 300 for rows 0 to 2 pick row 1.
        for (int i = lineCount - 1; i >= 0; i--) {
            View last = spanList.get(i);

            // getX includes translationX, so this is the current on-screen right edge of the row's
            // latest barrage.
            float currentLineSpace = last.getX() + last.getWidth();
            if (currentLineSpace <= spaceX) {
                spaceX = currentLineSpace;
                line = i;
            }
        }

        return line;
    }

    /**
     * Animator pause and resume need API 19; removing the pending tick also holds queued texts
     * until restart.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause() {
        isStart = false;
        for (ObjectAnimator anim : animList) {
            anim.pause();
        }
        if (null != myHandler) {
            myHandler.removeMessages(0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void restart() {
        isStart = true;
        for (ObjectAnimator anim : animList) {
            anim.resume();
        }
        if (null != myHandler) {
            // Restarts the one-second polling loop if the handler exists.
            myHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        for (ObjectAnimator anim : animList) {
            anim.cancel();
        }

        // Clears every pending tick so the loop stops after detachment; the handler object itself
        // is kept.
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Holds the view weakly so a pending delayed message does not keep it in memory. The
     * no-argument Handler constructor binds it to the looper of the thread whose onProgress call
     * created it.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BarrageView> barrageViewWeakReference;

        public MyHandler(BarrageView barrageView) {
            this.barrageViewWeakReference = new WeakReference<>(barrageView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BarrageView myView = barrageViewWeakReference.get();
            if (myView != null) {
                myView.addBarrage();
                // Reposting after each tick forms the one-second loop; it ends when messages are
                // removed or the view has been collected.
                sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
