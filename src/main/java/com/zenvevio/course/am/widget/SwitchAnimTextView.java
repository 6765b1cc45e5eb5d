/*
 * Shows short text messages one at a time in a frame. Each message gets its own TextView that
 * slides down by scrollY while fading in, and is later pushed further down and faded out as the
 * next one arrives. setData shows the first message and fixes the distance and duration used by
 * every animation. updateData either animates a new view directly or queues the text in list while
 * a transition is in progress. When an entry or swap finishes, waitTv takes the next queued text
 * at index; once the queue is exhausted, it schedules the current view to leave after three
 * seconds unless another update arrives first.
 */
package com.zenvevio.course.am.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvevio.course.am.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class SwitchAnimTextView extends FrameLayout {
    private Context context;
    /**
     * animatorSet1 holds the latest single entry or timed exit, and animatorSet2 holds the
     * entering half of the latest swap; both are checked so that one path, not two, calls waitTv.
     */
    private AnimatorSet animatorSet1;
    private AnimatorSet animatorSet2;
    /**
     * Distance and length for every animation; they stay 0 until setData runs.
     */
    private int scrollY;
    private int duration;
    private FrameLayout.LayoutParams params;
    /**
     * The view currently on display, assigned only once its entry animation ends.
     */
    private TextView textView;
    /**
     * Queued texts, read by waitTv at index; index only ever increases, so entries before it have
     * already been shown.
     */
    private CopyOnWriteArrayList<String> list;
    private int index=0;
    /**
     * Set by updateData and cleared by waitTv when nothing is queued; the delayed exit checks it
     * so a message arriving within the three seconds keeps the current view on screen.
     */
    private boolean isHas;
    private Handler handler=new Handler();

    public SwitchAnimTextView(@NonNull Context context) {
        this(context,null);
    }

    public SwitchAnimTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SwitchAnimTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // One WRAP_CONTENT params object is shared by every addView, so all messages start at the
        // same default spot in the frame before translation.
        params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        list=new CopyOnWriteArrayList<String>();
    }

    /**
     * 初始化textView
     * @return
     */
    private TextView initTv(String text){
        // Each message gets a new child, added as GONE so it appears only when its entry animation
        // starts.
        TextView textView=new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(12);
        textView.setBackground(getResources().getDrawable(R.drawable.switch_tv_bg));
        textView.setText(text);
        textView.setVisibility(View.GONE);
        addView(textView,params);
        return textView;
    }

    /**第一条信息
     * @param text
     * @param scrollY
     * @param duration
     */
    public void setData(String text,int scrollY,int duration){
        this.scrollY=scrollY;
        this.duration=duration;
        //初始化textView
        final TextView textView=initTv(text);
        // 执行进入动画
        animatorSet1 = inAnim(textView);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                textView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Only once the entry finishes does this view become the one that later swaps push
                // out.
                SwitchAnimTextView.this.textView=textView;
                //如果动画没有执行，就更新新的textView中
                if (animatorSet2==null||(animatorSet2!=null&&!animatorSet2.isRunning())){
                    waitTv();

                }
            }
        });
        animatorSet1.start();
    }

    /**更新动画
     * @param text
     */
    public void updateData(String text){
        isHas=true;
        //动画执行过程中，就把msg保存到list中
        if (animatorSet1!=null&&animatorSet1.isRunning()){
            list.add(text);
        }else if (getChildCount()>1){
            list.add(text);
        }
        else {
            final TextView textView=initTv(text);
            textView.setText(text);
            //如果子view的个数是1，说明是第一个，直接执行动画即可
            if (getChildCount()==1){
                // 执行进入动画
                animatorSet1 = inAnim(textView);
                animatorSet1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        textView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        SwitchAnimTextView.this.textView=textView;
                        //如果动画没有执行，就更新新的textView中
                        if (animatorSet2==null||!animatorSet2.isRunning()){
                            waitTv();

                        }
                    }
                });
                animatorSet1.start();
            }else {
                //如果子view的个数大于1，说明有在执行的下面的view，需要把上面的view弄下去，然后把textView(最新的view)执行进入动画

                outAndInAnim(SwitchAnimTextView.this.textView,textView,text);
            }
        }
    }

    /**
     * 执行输出和输入动画
     */
    private void waitTv(){
        //如果循环完毕或者集合没有数据，3秒后执行退出动画
        if (list.size()==0||index>=list.size()){
            isHas=false;
            if (handler!=null){
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isHas){
                            animatorSet1=outAnim(textView);
                            animatorSet1.start();
                        }
                    }
                },3000);
            }
        }else {
            // Example: with list = [a, b] and index 0, this shows a, index becomes 1, and the
            // swap's end calls waitTv again for b.
            String text=list.get(index);
            TextView textView=initTv(text);
            outAndInAnim(SwitchAnimTextView.this.textView,textView,text);
            ++index;
        }

    }

    /**
     * 进入动画
     * @param textView
     * @return
     */
    private AnimatorSet inAnim(TextView textView){
        // Int arguments widen to float; with scrollY 40 and duration 500, the view moves from 0 to
        // 40 px down while fading in over 500 ms.
        ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(textView,"translationY",0,scrollY);
        ObjectAnimator alpha=ObjectAnimator.ofFloat(textView,"alpha",0f,1f);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(objectAnimator).with(alpha);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * 退出动画
     * @param textView
     * @return
     */
    private AnimatorSet outAnim(final TextView textView){
        // Starts at scrollY, where inAnim left the view, and continues another scrollY down (40 to
        // 80 in the example).
        ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(textView,"translationY",scrollY,scrollY*2);
        ObjectAnimator alpha=ObjectAnimator.ofFloat(textView,"alpha",1f,0f);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(objectAnimator).with(alpha);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(textView);
                // After the view is removed, texts queued during the exit restart the cycle,
                // unless a swap is running and will call waitTv itself.
                if (animatorSet2==null||(animatorSet2!=null&&!animatorSet2.isRunning())){
                    if (index<list.size()){
                        waitTv();
                    }
                }

            }
        });
        return animatorSet;
    }

    /**
     * 退出和进入动画
     * @param outTv
     * @param inTv
     */
    private void outAndInAnim(final TextView outTv, final TextView inTv, final String text){
        // The incoming view's entry is built here but not started; the alpha listener below starts
        // it.
        animatorSet2 = inAnim(inTv);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the outgoing view brings the child count back to one, so updateData no
                // longer queues on child count alone.
                SwitchAnimTextView.this.removeView(outTv);

                SwitchAnimTextView.this.textView=inTv;
                waitTv();
            }
        });
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(outTv, "translationY", scrollY, scrollY*2);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(outTv, "alpha", 1f, 0f);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Once the outgoing view is half faded, the incoming one is revealed and started,
                // so the two overlap; the isRunning check keeps later ticks from starting it
                // again. With duration 500, the entry runs from about 250 ms to 750 ms.
                if (animation.getAnimatedFraction()>=0.5f&&animatorSet2!=null&&!animatorSet2.isRunning()){
                    inTv.setVisibility(VISIBLE);
                    animatorSet2.start();
                }
            }
        });
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(alpha);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops animations on the detached view, and nulling handler makes waitTv skip
        // scheduling the delayed exit afterward.
        if (animatorSet1!=null){
            animatorSet1.cancel();
            animatorSet1=null;
        }
        if (animatorSet2!=null){
            animatorSet2.cancel();
            animatorSet2=null;
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
