/*
 * Shrinks the gift view away as its exit. run scales it from 1 to 0 on both axes together over the
 * modal's enter duration, then calls the base run.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

public class ScaleExitAnimator extends BaseExitAnimator {


    public ScaleExitAnimator(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }

    @Override
    public void run() {
        if (animationModal != null && animationModal.getAnimationView() != null) {
            // Listeners left on a Lottie view, such as the audio start and end handlers added for
            // an earlier playback, are removed so they no longer fire during the exit.
            if (animationModal.getAnimationView() instanceof LottieAnimationView) {
                ((LottieAnimationView) animationModal.getAnimationView()).removeAllAnimatorListeners();
            }
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "scaleX", 1, 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "scaleY", 1, 0);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.setDuration(animationModal.getEnterDuration());
            animatorSet.addListener(new CommonAnimatorListener());
            animatorSet.start();
            super.run();
        }
    }
}
