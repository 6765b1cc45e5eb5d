/*
 * Two overloads start a horizontal shake on a View by animating its translationX out to one side,
 * back through zero to the other side, and home again, then return the running animator so the
 * caller can cancel it. Each run of that path lasts the given duration and is restarted three more
 * times. The optional listener sees the animator's start and each repeat as onStart, and its end
 * or cancel as onEnd.
 */
package com.zenvevio.course.am.login.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationHelp {

    /**
     * X轴抖动，水平晃动
     *
     * @param duration 完成一次抖动总共动画时长
     * @param v        所要施加抖动效果的 View
     */
    public static ObjectAnimator showShakeXAnimation(View v, int duration, final AnimationListener listener) {
        // The keyframes begin and end at 0, so after each run the view sits in its original
        // position and a restart does not jump; the offset of 35 is in pixels.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX",
                new float[]{0.0f, 35f, 0.0f, -35f, 0.0f});
        // The duration is for one run and the repeat count adds three restarts, so there are four
        // runs in all: duration 100 gives about 400 ms of shaking.
        animator.setDuration(duration).setRepeatCount(3);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
        return animator;
    }

    /**
     * X轴抖动，水平晃动
     *
     * @param startIndex 抖动幅度
     * @param duration   完成一次抖动总共动画时长
     * @param v          所要施加抖动效果的 View
     */
    public static ObjectAnimator showShakeXAnimation(View v, int duration, float startIndex, final AnimationListener listener) {
        // The amplitude comes from startIndex instead of the fixed 35. A negative value still
        // produces a symmetric shake, but the first move goes to the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationX",
                new float[]{0.0f, startIndex, 0.0f, -startIndex, 0.0f});
        animator.setDuration(duration).setRepeatCount(3);
        animator.setRepeatMode(ObjectAnimator.RESTART);

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
        return animator;
    }

    /**
     * This callback is optional: both overloads check it for null before every call, so null
     * simply means the caller gets no notifications.
     */
    public interface AnimationListener {
        void onStart();

        void onEnd();
    }
}
