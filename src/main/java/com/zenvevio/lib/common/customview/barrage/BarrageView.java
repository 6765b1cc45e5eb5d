/*
 * Shows scrolling barrage texts as playback advances: onProgress queues the text of every model
 * whose showTime falls in the second before the reported time and, on the first match, starts a
 * handler loop that shows one queued text per second. Each text becomes a TextView laid out just
 * past the right edge on the freest line and animated left across the full width over duration ms,
 * then removed. spanList remembers the latest view on each line for line choice, and animList
 * holds the running animators so closing, pausing, restarting, replacing the list and detaching
 * can act on them.
 */
package com.zenvevio.lib.common.customview.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zenvevio.lib.common.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 弹幕
 */

public class BarrageView extends ViewGroup implements VideoProgressCallback {

  private static final String TAG = "BarrageView";
  /**
   * Width in ms of the time window onProgress matches against showTime.
   */
  private final int BARRAGE_STEP = 1000;
  private Context context;
  /**
   * One slot per line holding the last TextView placed there, or null if none has been;
   * getBestLine reads it.
   */
  public List<View> spanList;
  private int lineCount;
  private int lineSpace;
  private int duration;
  private float textSize;
  private int textColor;
  /**
   * Measured width of this view; each barrage starts at this x, so before the first measure it is
   * 0.
   */
  private int width;
  private boolean openBarrage = false;
  private boolean isStart = true;
  private ArrayList<? extends BarrageModel> barrages;
  private GradientDrawable gradientDrawable;
  /**
   * Copy-on-write so loops that cancel animators keep iterating while onAnimationEnd removes them
   * from this same list.
   */
  private CopyOnWriteArrayList<ObjectAnimator> animList;
  private MyHandler myHandler;
  private Queue<String> queueBarrage;


  public boolean isStart() {
    return isStart;
  }

  public void setStart(boolean start) {
    isStart = start;
  }

  public BarrageView(Context context) {
    this(context, null);
  }

  public BarrageView(final Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    spanList = new ArrayList<>();
    animList = new CopyOnWriteArrayList<ObjectAnimator>();
    queueBarrage = new LinkedList<>();

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarrageView);
    lineCount = typedArray.getInt(R.styleable.BarrageView_barrage_line, 3);
    lineSpace = typedArray.getDimensionPixelSize(R.styleable.BarrageView_barrage_line_space, 16);
    duration = typedArray.getInt(R.styleable.BarrageView_barrage_duration, 3000);
    int radius = typedArray.getDimensionPixelSize(R.styleable.BarrageView_barrage_radius, 0);
    int bgColor = typedArray.getColor(R.styleable.BarrageView_barrage_bg, 0);
    int borderWidth = typedArray.getDimensionPixelSize
        (R.styleable.BarrageView_barrage_border_width, 0);
    int borderColor = typedArray.getColor(R.styleable.BarrageView_barrage_border_color, 0);

    textColor = typedArray.getColor(R.styleable.BarrageView_barrage_text_color, Color.WHITE);
    // Read as a plain integer and later passed to setTextSize, which treats it as sp.
    textSize = typedArray.getInt(R.styleable.BarrageView_barrage_text_size,16);

    typedArray.recycle();

    // This one drawable becomes the background of every barrage view.
    gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(bgColor);

    if (radius != 0)
    {
      gradientDrawable.setCornerRadius(radius);
    }

    // A border is drawn only when both its width and its color are non-zero.
    if (borderWidth != 0 && borderColor != 0)
    {
      gradientDrawable.setStroke(borderWidth, borderColor);
    }

    //根据行数填充View
    for (int i = 0; i < lineCount; i++) {
      if (spanList.size() <= lineCount) {
        spanList.add(i, null);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    width = getMeasuredWidth();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

  }

  @Override
  public void onProgress(long time) {
    if (!openBarrage || barrages == null) return;
    Log.i(TAG,"time: "+time);

    for (int i = 0; i < barrages.size(); i++) {
      BarrageModel barrageModel = barrages.get(i);
      if (barrageModel == null) continue;
      long showTime = barrageModel.showTime();
      // Example: at time 5000, models with showTime 4000 to 4999 are queued and one at 5000 waits
      // for a later call; a model is queued again by every call whose window contains it.
      if ( showTime >= time - BARRAGE_STEP && showTime < time) {
        if(myHandler==null){
           // The handler is created on the first match, and its loop then keeps rescheduling
           // itself.
           myHandler = new MyHandler(BarrageView.this);
           myHandler.sendEmptyMessage(0);
        }
        queueBarrage.offer(barrageModel.getText());
        Log.i(TAG,"addBarrage: ");
      }
    }
  }



  public void setBarrages(ArrayList<? extends BarrageModel> barrages) {
    // Replacing a list clears pending texts and cancels running animations; each cancel ends its
    // animator, whose listener removes the view, and removeAllViews drops any rest.
    if (this.barrages != null) {
      // Clears this view's own copy of the list passed in before.
      this.barrages.clear();
      if(this.queueBarrage!=null){
          this.queueBarrage.clear();
      }
      for(ObjectAnimator animator:animList){
          animator.cancel();
      }
      removeAllViews();
    }

    // Keeping a private copy means the clear on the next call leaves the caller's list untouched.
    this.barrages = barrages == null ? null : new ArrayList<>(barrages);
  }

  public void setOpenBarrage(boolean openBarrage) {
    this.openBarrage = openBarrage;
    this.isStart = openBarrage;
    // Closing cancels animations, removes all barrage views and stops the loop; opening restarts
    // the loop only if onProgress has already created the handler.
    if (!openBarrage) {
      for (ObjectAnimator animator : animList) {
        animator.cancel();
      }
      removeAllViews();
      if(myHandler!=null){
          myHandler.removeMessages(0);
      }
    }else{
        if(myHandler!=null){
           myHandler.sendEmptyMessage(0);
        }
    }
  }

  public void addBarrage(){
      if(queueBarrage == null || queueBarrage.isEmpty()) return;
      // One text per call, so a queue of several drains at one per handler tick.
      addBarrage(queueBarrage.poll());
  }


  public  synchronized void addBarrage(String text){
        if(!openBarrage) return;
        final TextView textView = new TextView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setBackground(gradientDrawable);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);

        textView.setText(text);
        textView.setLayoutParams(params);

        addView(textView);

        // measure(0, 0) passes UNSPECIFIED for both sides, giving the text's natural size.
        textView.measure(0, 0);
        int measuredWidth = textView.getMeasuredWidth();
        int measuredHeight = textView.getMeasuredHeight();

        int line = getBestLine();
        textView.layout(width, line * (measuredHeight + lineSpace) + lineSpace, width +
            measuredWidth, line * (measuredHeight + lineSpace) + lineSpace + measuredHeight);
        // The slot keeps this view even after it is removed, so later line choices still use its
        // last position.
        spanList.set(line, textView);

        // Translating by width plus the text's own width carries the view from just past the right
        // edge until its right side reaches x = 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", -(width +
            measuredWidth));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            // Added on start and removed on end, so animList holds only running animators.
            animList.add(animator);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(textView);
            animList.remove(animator);
          }
        });
        animator.start();

  }

  //判断当前最佳的行数，没有填充则优先填充，所有行都填充，则选择剩余距离最长的填充
  private int getBestLine() {
    if (getChildCount() == 0) {
      return 0;
    }

    for (int i = 0; i < lineCount; i++) {
      if (spanList.get(i) == null) {
        return i;
      }
    }

    // When every line has been used, the line whose last view ends furthest left wins (getX
    // includes the translation); walking downward with <= gives ties to the lower line.
    float maxSpace = Integer.MAX_VALUE;
    int line = 0;
    for (int i = lineCount - 1; i >= 0; i--) {
      float remainSpace = spanList.get(i).getX() + spanList.get(i).getWidth();
      if (remainSpace <= maxSpace) {
        line = i;
        maxSpace = remainSpace;
      }
    }
    return line;
  }

  /**
   * Animator pause and resume need API 19.
   */
  @RequiresApi(api = 19)
  public void pause() {
    isStart = false;
    for (ObjectAnimator animator : animList) {
      animator.pause();
    }
    if(myHandler!=null){
       // Removing the pending tick stops the loop; restart posts one to start it again.
       myHandler.removeMessages(0);
    }
  }

  @RequiresApi(api = 19)
  public void restart() {
    isStart = true;
    for (ObjectAnimator animator : animList) {
      animator.resume();
    }
    if(myHandler!=null){
       myHandler.sendEmptyMessage(0);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    for (ObjectAnimator animator : animList) {
      animator.cancel();
    }

    if(myHandler!=null){
       // A null token removes every callback and message, ending the loop.
       myHandler.removeCallbacksAndMessages(null);
    }



  }

  private static class MyHandler extends Handler{
      /**
       * The weak reference lets the view be collected despite pending messages; once it is gone,
       * the loop stops rescheduling.
       */
      private WeakReference<BarrageView> barrageViewWeakReference;

      public MyHandler(BarrageView barrageView){
          barrageViewWeakReference = new WeakReference<BarrageView>(barrageView);
      }

      @Override
      public void handleMessage(Message msg) {
          super.handleMessage(msg);
          BarrageView barrageView = barrageViewWeakReference.get();
          if(barrageView!=null){
              barrageView.addBarrage();
              // Each tick reschedules itself one second later, so at most one barrage starts per
              // second.
              this.sendEmptyMessageDelayed(0,1000L);
          }
      }
  }


}
