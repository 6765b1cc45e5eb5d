/*
 * Slides a gift view out to the left, mirroring the enter animation. run finds the view's last
 * direct TextView child and moves translationX from zero to minus the view's width, keeping
 * translationY pinned at zero. The text is blanked once the slide ends. cancel blanks the same
 * text, so it is cleared whether the exit finishes or is cut short.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

public class LeftExitAnimator extends BaseExitAnimator {
    private TextView textView;
    private AnimatorSet animatorSet;

    public LeftExitAnimator(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }

    @Override
    public void run() {
        if (animationModal != null && animationModal.getAnimationView() != null) {


            if (animationModal.getAnimationView() instanceof ConstraintLayout) {
                int count = ((ConstraintLayout) animationModal.getAnimationView()).getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = ((ConstraintLayout) animationModal.getAnimationView()).getChildAt(i);
                    if (itemView instanceof TextView) {
                        textView = (TextView) itemView;
                    }
                }
            }
            // The width is sampled when run is called, so a 200 px view ends at -200, fully past
            // its own left edge.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "translationX", 0, -animationModal.getAnimationView().getWidth());
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "translationY", 0,0);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.setDuration(animationModal.getEnterDuration());
            animatorSet.addListener(new CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // textView is null when no TextView child was found; the end handler then just
                    // forwards to the base listener.
                    if (textView != null) {
                        textView.setText("");
                    }
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.start();
            super.run();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (textView != null) {
            textView.setText("");
        }
    }
}
