/*
 * Slides a gift view in from the left. run finds the view's text child and moves translationX from
 * minus the view's width to zero over the modal's enter duration. The text is set only when the
 * animation starts. The start handler and cancel share the textView field, so cancel clears
 * whatever text the start handler wrote.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

public class LeftEnterAnimator extends AbsRealAnimation {
    /**
     * Holds the last direct TextView child that run found. It stays null when the view is not a
     * ConstraintLayout or has no TextView child.
     */
    private TextView textView;
    private AnimatorSet animatorSet;

    public LeftEnterAnimator(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }

    @Override
    public void run() {
        if (animationModal != null && animationModal.getAnimationView() != null) {
            if (animationModal.getAnimationView() instanceof ConstraintLayout) {
                int count = ((ConstraintLayout) animationModal.getAnimationView()).getChildCount();
                // Only direct children are scanned, and each TextView found overwrites the one
                // before, so the last one wins.
                for (int i = 0; i < count; i++) {
                    View itemView = ((ConstraintLayout) animationModal.getAnimationView()).getChildAt(i);
                    if (itemView instanceof TextView) {
                        textView = (TextView) itemView;
                    }
                }
            }
            // The width is read once, here. A 300 px wide view starts at -300; a view not yet laid
            // out has width 0, so it starts at 0 and does not visibly move.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "translationX", -animationModal.getAnimationView().getWidth(), 0);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(animationModal.getAnimationView(), "translationY", 0, 0);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.setDuration(animationModal.getEnterDuration());
            animatorSet.addListener(new CommonAnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    if (textView != null && animationModal != null && !TextUtils.isEmpty(animationModal.getText())) {
                        // Longer messages get a smaller font: "Thanks" (6 characters) is shown at
                        // 20sp, while "Wow" (3) is shown at 26sp.
                        if (animationModal.getText().length() >= 5) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        }
                        textView.setText(animationModal.getText());
                    }
                    super.onAnimationStart(animation);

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
