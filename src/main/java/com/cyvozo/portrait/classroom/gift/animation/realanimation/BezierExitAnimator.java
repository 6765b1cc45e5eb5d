/*
 * Flies the gift view into the end view along a quadratic curve while shrinking it to nothing. run
 * checks the three views, moves the pivot to the top-left corner, and plays scale and path
 * translation together for exitDuration; getBezierAnimator turns window positions into translation
 * values and walks the curve by distance. The pivot is restored after the base listener's end or
 * cancel handling.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

/**
 * 贝塞尔曲线退场动画
 */
public class BezierExitAnimator extends BaseExitAnimator {
    public BezierExitAnimator(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }

    @Override
    public void run() {
        // Any missing view leaves run without starting, so this exit never reports finish for the
        // action.
        if(animationModal == null){
            return;
        }
        final View endView = animationModal.getEndView();
        final View animatorView = animationModal.getAnimationView();
        final View parentView = animationModal.getParentView();
        if(endView == null
                || animatorView == null
                || parentView == null){
            return;
        }

        animatorSet = new AnimatorSet();
        //先缩小成0大小
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(animatorView, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(animatorView, "scaleY", 1, 0);
        //先设置 Pivot，平移结束后修改回正常
        final float pivotX = animatorView.getPivotX();
        final float pivotY = animatorView.getPivotY();
        animatorView.setPivotX(0);
        animatorView.setPivotY(0);

        //控制原点 移动到终点位置
        ValueAnimator valueAnimator = getBezierAnimator(endView, parentView ,animatorView);
        // The set's duration and interpolator are applied to each child, so all three share
        // exitDuration.
        animatorSet.setDuration(animationModal.getExitDuration());
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(valueAnimator);
        // The super call runs first, so restoreState and notifyFinish happen while the pivot is
        // still 0,0.
        animatorSet.addListener(new CommonAnimatorListener(){
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                //PivotX 与 PivotY 状态恢复
                animatorView.setPivotX(pivotX);
                animatorView.setPivotY(pivotY);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //PivotX 与 PivotY 状态恢复
                animatorView.setPivotX(pivotX);
                animatorView.setPivotY(pivotY);
            }
        });
        animatorSet.start();

        super.run();
    }

    private ValueAnimator getBezierAnimator(View endView, View parentView, final View animatorView){

        int[] animaLoc = new int[2];
        int[] endLoc = new int[2];
        int[] parentLoc = new int[2];

        animatorView.getLocationInWindow(animaLoc);
        endView.getLocationInWindow(endLoc);


        //动画起点
        parentView.getLocationInWindow(parentLoc);

        // When parentView is the view's direct parent, these work out to the current translation.
        // Example: parent at window (0,100), left 40, top 200, no translation, so the view sits at
        // (40,300) and start is (0,0).
        final float startX = animaLoc[0] - parentLoc[0] - animatorView.getLeft();
        final float startY = animaLoc[1] - parentLoc[1] - animatorView.getTop();

        // The translation that puts the view's top-left on the end view's: an end view at
        // (300,150) in the same example gives (260,-150).
        final float endX = endLoc[0] - parentLoc[0] - animatorView.getLeft();
        final float endY = endLoc[1] - parentLoc[1] - animatorView.getTop();

        //使用二次贝塞尔函数定义一个飞行曲线
        final Path mPath = new Path();

        //起点
        mPath.moveTo(startX,startY);

        //控制点
        mPath.quadTo((startX + endX) / 2f , startY, endX , endY );

        final PathMeasure mPathMeasure = new PathMeasure(mPath, false);

        // The control point sits halfway across at the start height, (130,0) in the example, so
        // the flight leaves level and bends toward the target; animating distance linearly from 0
        // to the curve's length keeps speed along the curve constant.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //速率变化
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Reused on each frame so no array is allocated per update.
            float[] mTmpFloat = new float[2];
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                //取路径上该距离处的坐标
                mPathMeasure.getPosTan(value, mTmpFloat, null);
                animatorView.setTranslationX(mTmpFloat[0]);
                animatorView.setTranslationY(mTmpFloat[1]);
            }
        });
        return valueAnimator;
    }
}
