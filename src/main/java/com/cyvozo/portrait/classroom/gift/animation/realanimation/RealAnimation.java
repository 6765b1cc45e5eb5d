/*
 * Defines the contract for gift animations: every configuration method returns a RealAnimation, so
 * set-up calls can be chained in one expression before the void run or cancel is invoked.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;

import com.cyvozo.portrait.classroom.gift.animation.manager.GiftAnimationManager;

public interface RealAnimation {
    RealAnimation with(final RealAnimation animation);

    RealAnimation after(final RealAnimation animation);

    RealAnimation setGiftAnimationManager(GiftAnimationManager giftAnimationManager);

    RealAnimation addAnimatorListener(final Animator.AnimatorListener listener);

    RealAnimation setNeedNotifyFinish(boolean isNeedNotifyFinish);

    void run();

    void cancel();

}
