/*
 * Shared base for the gift animators: it stores the modal, owning action and manager, and links
 * animators through with and after. Subclasses build animatorSet or play on lottieAnimationView in
 * run and attach a CommonAnimatorListener, which on start runs the with partner and saves the
 * view's transform, and on end restores it, optionally reports finish, then runs the after
 * partner. cancel stops the animator and cascades to both partners.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;
import com.cyvozo.portrait.classroom.gift.animation.manager.GiftAnimationManager;

/**
 *  礼物动画实现抽象类
 */

public abstract class AbsRealAnimation implements RealAnimation {
    protected AnimationModal animationModal;

    protected AnimationAction animationAction;

    protected GiftAnimationManager giftAnimationManager;

    /**
     * A single slot; addAnimatorListener replaces any earlier listener instead of adding one.
     */
    protected Animator.AnimatorListener listener;

    /**
     * Started from onAnimationStart, so it begins together with this animator.
     */
    protected RealAnimation syncAnimation;

    /**
     * Started only from onAnimationEnd; a cancelled animator never starts it.
     */
    protected RealAnimation afterAnimation;

    protected AnimatorSet animatorSet;

    /**
     * Set by a subclass that plays Lottie so cancel can stop and clear that view.
     */
    protected LottieAnimationView lottieAnimationView;

    //动画结束后是否需要状态重置
    protected boolean isNeedRestore;

    /**
     * When true, both end and cancel call GiftAnimationManager.finish for the owning action.
     */
    protected boolean isNeedNotifyFinish;



    /**
     * Transform snapshot taken at start and written back at end or cancel; pivot is not included.
     */
    private float scaleX;
    private float scaleY;
    private float translateX;
    private float translateY;
    private float alpha ;


    public AbsRealAnimation(AnimationModal animationModal, AnimationAction animationAction){
        this.animationModal = animationModal;
        this.animationAction = animationAction;
    }

    /**
     * No-op; subclasses call it last, after starting their own animation.
     */
    @Override
    public void run() {

    }

    @Override
    public RealAnimation with(RealAnimation animation) {
         syncAnimation = animation;
        return this;
    }

    @Override
    public RealAnimation after(RealAnimation animation) {
        afterAnimation = animation;
        return this;
    }

    @Override
    public RealAnimation addAnimatorListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RealAnimation setGiftAnimationManager(GiftAnimationManager giftAnimationManager) {
        this.giftAnimationManager = giftAnimationManager;
        return this;
    }

    @Override
    public RealAnimation setNeedNotifyFinish(boolean isNeed) {
        isNeedNotifyFinish = isNeed;
        return this;
    }

    private void saveState(){
        if(!isNeedRestore){
            return;
        }
        if(animationModal == null || animationModal.getAnimationView() == null){
            return;
        }
        scaleX = animationModal.getAnimationView().getScaleX();
        scaleY = animationModal.getAnimationView().getScaleY();
        translateX = animationModal.getAnimationView().getTranslationX();
        translateY = animationModal.getAnimationView().getTranslationY();
        alpha = animationModal.getAnimationView().getAlpha();
    }

    /**
     * Without a manager from setGiftAnimationManager, finish is skipped.
     */
    protected void notifyFinish(){
        if(giftAnimationManager != null){
            giftAnimationManager.finish(animationAction);
        }
    }

    private void restoreState(){
        if(!isNeedRestore){
            return;
        }
        if(animationModal == null || animationModal.getAnimationView() == null){
            return;
        }
        //状态设置
        animationModal.getAnimationView().setScaleX(scaleX);
        animationModal.getAnimationView().setScaleY(scaleY);
        animationModal.getAnimationView().setTranslationX(translateX);
        animationModal.getAnimationView().setTranslationY(translateY);
        animationModal.getAnimationView().setAlpha(alpha);

    }

    /**
     * Cancels this animator, then both partners, then any Lottie view: cancelAnimation and
     * clearAnimation stop it, and resource 0 leaves the view with no image.
     */
    @Override
    public void cancel() {
        if(animatorSet != null){
            animatorSet.cancel();
        }
        if(syncAnimation != null){
            syncAnimation.cancel();
        }
        if(afterAnimation != null){
            afterAnimation.cancel();
        }
        if(lottieAnimationView != null){
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.clearAnimation();
            lottieAnimationView.setImageResource(0);
        }
    }

    protected class CommonAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            if(syncAnimation != null){
                syncAnimation.run();
            }
            if(listener != null){
                listener.onAnimationStart(animation);
            }
            saveState();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            //状态重置
            restoreState();
            //是否需要通知外部结束
            if(isNeedNotifyFinish){
                notifyFinish();
            }
            if(listener != null){
                listener.onAnimationEnd(animation);
            }
            // Runs last, after finish has been reported and the listener told, so the next stage
            // starts from the restored transform.
            if(afterAnimation != null){
                afterAnimation.run();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancel restores and may report finish like end, but never starts afterAnimation.
            restoreState();
            //是否需要通知外部结束
            if(isNeedNotifyFinish){
                notifyFinish();
            }

            if(listener != null){
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if(listener != null){
                listener.onAnimationRepeat(animation);
            }
        }
    }

}
