/*
 * Draws a row of MAX_COLUME thin bars and lights the first mPrecess of them in the select colour,
 * the rest in a translucent background colour. While the view is attached, a Handler posts a task
 * every second that picks a new random level and calls setProcess. setProcess stores the level and
 * invalidates, so onDraw repaints. Detaching removes the pending task.
 */
package com.zenvevio.course.am.ai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.Random;

public class AIColumeView extends View {

    private Paint mPaint;
    private int mBgColor = 0x45ffffff;
    private int mSelectColor = 0xff64cf64;
    private int mRectWidth = 0;
    private int mRectHeight = 0;
    private int space = 0;
    public static final int MAX_COLUME = 16;

    public AIColumeView(Context context) {
        super(context);
        init();
    }

    public AIColumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIColumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectWidth = ScreenUtils.dp2px(3);
        mRectHeight = ScreenUtils.dp2px(10);
        // Bars run from y 0 down to mBottom, so each bar is mRectHeight tall.
        mBottom = mRectHeight;
        space = ScreenUtils.dp2px(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i <= MAX_COLUME; i++) {
            drawRect(i, canvas);
        }
    }

    private void drawRect(int index, Canvas canvas) {
        // Indices run 1..16. Level 0 lights no bar, any level of 16 or more lights all of them,
        // and level 5 lights bars 1 to 5.
        int color = index <= mPrecess ? mSelectColor : mBgColor;
        mPaint.setColor(color);
        int left = getLeft(index);
        canvas.drawRect(left, 0, left + mRectWidth,
                mBottom, mPaint);
    }

    private int getLeft(int index) {
        // With 3dp width and 3dp space, bar 3 starts at 2 * 6dp = 12dp.
        return (index - 1) * (mRectWidth + space);
    }

    private int mPrecess = 0;

    private int mBottom = 0;


    public void setProcess(int preocess) {
        mPrecess = preocess;
        invalidate();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoRefresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshHandler != null) {
            // Drops the queued tick so the one-second loop stops; nulling lets the next attach
            // start with a fresh Handler.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    private Handler refreshHandler;
    private Random random = new Random();

    private void autoRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // nextInt needs a positive bound, hence the zero case. From level 5 the next level
                // is 0..4, and from 0 it is 0..15.
                int current = mPrecess == 0 ? random.nextInt(16) : random.nextInt(mPrecess);
                setProcess(current);
                autoRefresh();
            }
        }, 1000);
    }
}
