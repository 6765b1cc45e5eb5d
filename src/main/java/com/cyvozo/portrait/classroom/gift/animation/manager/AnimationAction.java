/*
 * Builds and starts the animators for one queued gift and cancels them as a group. run creates
 * fresh animators from the modal's effect codes, gives each the manager, then links them through
 * with and after: the Lottie animation gets the enter effect as its with partner and the exit as
 * its after partner, and the exit gets the end-view Lottie as its with partner. Only the exit is
 * flagged to report finish, so its end or cancel is what tells GiftAnimationManager this action is
 * done.
 */
package com.cyvozo.portrait.classroom.gift.animation.manager;

import android.text.TextUtils;

import com.cyvozo.portrait.classroom.gift.GiftConstants;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.BezierExitAnimator;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.EndViewLottieAnimation;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.LeftEnterAnimator;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.LeftExitAnimator;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.LottieAnimation;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.RealAnimation;
import com.cyvozo.portrait.classroom.gift.animation.realanimation.ScaleExitAnimator;

/**
 *  动画处理类
 */
public class AnimationAction {

    private AnimationModal animationModal;

    private RealAnimation enterAnimation;

    private RealAnimation lottieAnimation;

    private RealAnimation exitAnimation;

    //用于显示结束Lottie动画
    private RealAnimation endViewLottieAnimation;

    private GiftAnimationManager giftAnimationManager;

    public AnimationAction(AnimationModal animationModal, GiftAnimationManager giftAnimationManager){
        this.animationModal = animationModal;
        this.giftAnimationManager = giftAnimationManager;
    }

    /**
     * An action without a modal or animation view starts nothing and reports no finish, so it
     * stays in the manager's playing list until the 10-second guard clears it.
     */
    public void run(){
        if(animationModal == null || animationModal.getAnimationView() == null){
            return;
        }
        //动画先初始化
        initAnimation();
        // The flag makes the exit call GiftAnimationManager.finish on end or cancel; the end-view
        // Lottie passed to with is null when no end asset is set.
        if(exitAnimation != null){
            exitAnimation.setNeedNotifyFinish(true).with(endViewLottieAnimation);
        }
        if(lottieAnimation != null) {
            // lottieAnimation is never null after initAnimation; a null enter or exit is passed
            // through as the partner.
            lottieAnimation.with(enterAnimation).after(exitAnimation).run();
        }
    }

    /**
     * Creates new animators on every call and hands each the manager, since notifyFinish does
     * nothing without one.
     */
    private void initAnimation(){
        enterAnimation = getEnterAnimation(animationModal.getEnterAnimationType());
        exitAnimation = getExitAnimation(animationModal.getExitAnimationType());
        lottieAnimation = new LottieAnimation(animationModal, this);
        if(!TextUtils.isEmpty(animationModal.getEndViewAssetFileName())){
            endViewLottieAnimation = new EndViewLottieAnimation(animationModal, this);
            endViewLottieAnimation.setGiftAnimationManager(giftAnimationManager);
        }
        if(enterAnimation != null){
            enterAnimation.setGiftAnimationManager(giftAnimationManager);
        }

        if(exitAnimation != null){
            exitAnimation.setGiftAnimationManager(giftAnimationManager);
        }
        lottieAnimation.setGiftAnimationManager(giftAnimationManager);
    }


    /**
     * Maps the enter code to an animator sharing this action's modal; unmatched codes fall through
     * to null.
     */
    private RealAnimation getEnterAnimation(int type){
        RealAnimation realAnimation = null;
        switch (type){
            case GiftConstants.ANIMATION_TYPE_ENTER_LEFT:
                realAnimation = new LeftEnterAnimator(animationModal, this);
                break;
        }
        return realAnimation;
    }

    /**
     * Unmatched exit codes give null, so no exit is there to report finish for this action.
     */
    private RealAnimation getExitAnimation(int type){
        RealAnimation realAnimation = null;
        switch (type){
            case GiftConstants.ANIMATION_TYPE_EXIT_BEZIER:
                realAnimation = new BezierExitAnimator(animationModal, this);
                break;
            case GiftConstants.ANIMATION_TYPE_EXIT_LEFT:
                realAnimation = new LeftExitAnimator(animationModal, this);
                break;
            case GiftConstants.ANIMATION_TYPE_EXIT_SCALE:
                realAnimation = new ScaleExitAnimator(animationModal, this);
                break;
        }
        return realAnimation;
    }

    /**
     * Cancels every animator that was created; a running exit then reports finish to the manager
     * through its cancel callback.
     */
    public void cancel(){
        if(enterAnimation != null){
            enterAnimation.cancel();
        }

        if(lottieAnimation != null){
            lottieAnimation.cancel();
        }

        if(exitAnimation != null){
            exitAnimation.cancel();
        }

        if(endViewLottieAnimation != null){
            endViewLottieAnimation.cancel();
        }
    }

    public AnimationModal getAnimationModal() {
        return animationModal;
    }
}
