/*
 * Base for exit animators: it only turns on isNeedRestore, so the view's scale, translation and
 * alpha are put back once the exit ends or is cancelled.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

/**
 * 基本的退场动画
 */
public class BaseExitAnimator extends AbsRealAnimation {
    public BaseExitAnimator(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
        isNeedRestore = true;
    }
}
