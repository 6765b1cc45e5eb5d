/*
 * Plays the end-view asset on the end view when that view is a LottieAnimationView, started as the
 * with partner of the exit animation. Its listener puts the end view's original image back when
 * the Lottie animation ends or is cancelled.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

/**
 * 用于显示结束场景的Lottie动画
 */

public class EndViewLottieAnimation extends AbsRealAnimation {
    public EndViewLottieAnimation(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }

    @Override
    public void run() {
        // Nothing plays without an end view and an asset name.
        if(animationModal == null || animationModal.getEndView() == null){
            return;
        }
        if(TextUtils.isEmpty(animationModal.getEndViewAssetFileName())){
            return;
        }
        if(animationModal.getEndView() instanceof LottieAnimationView){
            // Fills the base listener slot, which CommonAnimatorListener forwards to; a non-Lottie
            // end view gets no listener and plays nothing.
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //重置为原始图片
                    if(animationModal.getEndViewImgResId() != 0){
                        ((LottieAnimationView)animationModal.getEndView()).setImageResource(animationModal.getEndViewImgResId());
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //重置为原始图片
                    if(animationModal.getEndViewImgResId() != 0){
                        ((LottieAnimationView)animationModal.getEndView()).setImageResource(animationModal.getEndViewImgResId());
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            };

            try {
                // Kept so the base cancel can stop this view.
                lottieAnimationView = (LottieAnimationView) animationModal.getEndView();

                // Clears listeners left by earlier gifts on the same end view so old resets and
                // callbacks do not fire again.
                lottieAnimationView.removeAllAnimatorListeners();
                if (!TextUtils.isEmpty(animationModal.getEndViewAssetFileName())) {
                    lottieAnimationView.setAnimation(animationModal.getEndViewAssetFileName());
                    // CommonAnimatorListener calls the reset listener above on end or cancel,
                    // after restoreState, which does nothing here since isNeedRestore stays false.
                    lottieAnimationView.addAnimatorListener(new CommonAnimatorListener());
                    lottieAnimationView.playAnimation();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        super.run();
    }
}
