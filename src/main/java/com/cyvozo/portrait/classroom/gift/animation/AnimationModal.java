/*
 * Holds the settings for one gift animation: which queue it joins, which views take part, where
 * Lottie assets come from, which enter and exit effects apply and how long they last.
 * GiftAnimationManager reads the type to pick a queue, AnimationAction reads the effect codes to
 * build animators, and the animators read the views, durations and end-view asset from it while
 * they run.
 */
package com.cyvozo.portrait.classroom.gift.animation;

import android.view.View;

/**
 * 动画信息定义
 *
 */
public class AnimationModal {

    /**
     * GiftAnimationManager puts TYPE_RECEIVED actions ahead of all others; any other type value,
     * TYPE_SEND or not, goes to the send queue.
     */
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SEND = 2;


    private int type;

    /**
     * The view that moves; AnimationAction.run does nothing when it is null, and
     * GiftAnimationManager sets it GONE when the action finishes or is cancelled.
     */
    private View animationView;

    /**
     * Target of the Bezier exit's flight; if it is a LottieAnimationView it also plays the
     * end-view asset.
     */
    private View endView;

    /**
     * Reference frame for the Bezier path: window positions are taken relative to it.
     */
    private View parentView;

    private String lottieUrl;

    private String localLottieUrl;

    private String localAssetFileName;

    /**
     * When not empty, AnimationAction adds an end-view Lottie animation that plays this asset
     * alongside the exit.
     */
    private String endViewAssetFileName;

    /**
     * Image put back on the end view once its Lottie animation ends or is cancelled; 0 skips the
     * reset.
     */
    private int endViewImgResId;

    /**
     * Enter effect code; only the left-enter code yields an animator, and any other value means no
     * enter animation.
     */
    private int enterAnimationType;

    /**
     * Exit effect code, one of Bezier, left or scale; any other value leaves the action without an
     * exit animation.
     */
    private int exitAnimationType;

    /**
     * In milliseconds, 500 by default; BezierExitAnimator hands exitDuration to
     * AnimatorSet.setDuration.
     */
    private long enterDuration = 500;

    private long exitDuration = 500;

    private String text;

    private String audioPath;


    public String getEndViewAssetFileName() {
        return endViewAssetFileName;
    }

    public void setEndViewAssetFileName(String endViewAssetFileName) {
        this.endViewAssetFileName = endViewAssetFileName;
    }

    public int getEndViewImgResId() {
        return endViewImgResId;
    }

    public void setEndViewImgResId(int endViewImgResId) {
        this.endViewImgResId = endViewImgResId;
    }

    public int getEnterAnimationType() {
        return enterAnimationType;
    }

    public void setEnterAnimationType(int enterAnimationType) {
        this.enterAnimationType = enterAnimationType;
    }

    public int getExitAnimationType() {
        return exitAnimationType;
    }

    public void setExitAnimationType(int exitAnimationType) {
        this.exitAnimationType = exitAnimationType;
    }

    public long getEnterDuration() {
        return enterDuration;
    }

    public void setEnterDuration(long enterDuration) {
        this.enterDuration = enterDuration;
    }

    public long getExitDuration() {
        return exitDuration;
    }

    public void setExitDuration(long exitDuration) {
        this.exitDuration = exitDuration;
    }

    public String getLocalLottieUrl() {
        return localLottieUrl;
    }

    public void setLocalLottieUrl(String localLottieUrl) {
        this.localLottieUrl = localLottieUrl;
    }

    public void setAnimationView(View animationView) {
        this.animationView = animationView;
    }

    public View getAnimationView() {
        return animationView;
    }

    public View getEndView() {
        return endView;
    }

    public View getParentView() {
        return parentView;
    }

    public void setEndView(View endView) {
        this.endView = endView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalAssetFileName() {
        return localAssetFileName;
    }

    public void setLocalAssetFileName(String localAssetFileName) {
        this.localAssetFileName = localAssetFileName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    @Override
    public String toString() {
        return "AnimationModal{" +
                "type=" + type +
                ", animationView=" + animationView +
                ", endView=" + endView +
                ", parentView=" + parentView +
                ", lottieUrl='" + lottieUrl + '\'' +
                ", localLottieUrl='" + localLottieUrl + '\'' +
                ", localAssetFileName='" + localAssetFileName + '\'' +
                ", endViewAssetFileName='" + endViewAssetFileName + '\'' +
                ", endViewImgResId=" + endViewImgResId +
                ", enterAnimationType=" + enterAnimationType +
                ", exitAnimationType=" + exitAnimationType +
                ", enterDuration=" + enterDuration +
                ", exitDuration=" + exitDuration +
                ", text='" + text + '\'' +
                ", audioPath='" + audioPath + '\'' +
                '}';
    }
}
