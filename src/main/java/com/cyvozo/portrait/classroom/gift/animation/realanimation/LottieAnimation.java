/*
 * Plays a Lottie animation on the gift view, optionally with an audio track. run first prepares
 * the view through init. It then loads the animation from a bundled asset name, a local file or a
 * URL, preferring them in that order. One listener starts the audio when playback begins and
 * releases it when playback ends. The mediaPlayer field is shared by those callbacks and by
 * cancel, and each of them can release it.
 */
package com.cyvozo.portrait.classroom.gift.animation.realanimation;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.cyvozo.portrait.classroom.gift.GiftMediaPlayer;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.AnimationAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LottieAnimation extends AbsRealAnimation {
    /**
     * A player is created on each animation start when an audio path exists, and the field is set
     * back to null when the player is released, so null means there is nothing left to release.
     */
    private GiftMediaPlayer mediaPlayer;
    private TextView textView;

    public LottieAnimation(AnimationModal animationModal, AnimationAction animationAction) {
        super(animationModal, animationAction);
    }


    @Override
    public void run() {
        // Runs only when a bundled asset name, a remote URL or a local-file URL is present.
        if (animationModal != null && animationModal.getAnimationView() != null &&
                (!TextUtils.isEmpty(animationModal.getLottieUrl()) || !TextUtils.isEmpty(animationModal.getLocalLottieUrl())
                        || !TextUtils.isEmpty(animationModal.getLocalAssetFileName()))) {
            init();
            CommonAnimatorListener lottieAnimatorListener = new CommonAnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    initMedia();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    destroyMedia();
                }
            };

            // When init found no LottieAnimationView, nothing plays and control goes straight to
            // super.run().
            if (lottieAnimationView != null) {
                try {
                    // The asset name is checked first, so when several sources are set, for
                    // example both an asset name and a URL, the asset plays and the URL is
                    // ignored.
                    if (!TextUtils.isEmpty(animationModal.getLocalAssetFileName())) {
                        lottieAnimationView.setAnimation(animationModal.getLocalAssetFileName());
                        lottieAnimationView.addAnimatorListener(lottieAnimatorListener);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                    } else if (!TextUtils.isEmpty(animationModal.getLocalLottieUrl())) {
                        try {
                            // Loading is asynchronous; the listener, visibility and playback are
                            // applied only once parsing succeeds. A missing file is logged and
                            // finish is reported at once.
                            LottieComposition.Factory.fromInputStream(new FileInputStream(new File(animationModal.getLocalLottieUrl())), new OnCompositionLoadedListener() {
                                @Override
                                public void onCompositionLoaded(LottieComposition composition) {
                                    lottieAnimationView.setVisibility(View.VISIBLE);
                                    lottieAnimationView.addAnimatorListener(lottieAnimatorListener);
                                    lottieAnimationView.setComposition(composition);
                                    lottieAnimationView.playAnimation();
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            notifyFinish();
                            return;
                        }
                    } else if (!TextUtils.isEmpty(animationModal.getLottieUrl())) {
                        // The remote URL is the last resort, used only when neither an asset name
                        // nor a local file path is set.
                        lottieAnimationView.setAnimationFromUrl(animationModal.getLottieUrl());
                        lottieAnimationView.addAnimatorListener(lottieAnimatorListener);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                    } else {
                        notifyFinish();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.run();
        }
    }


    /**
     * Cancels the player and drops it. A second call, for example when both the end callback and
     * cancel run, finds null and does nothing.
     */
    private void destroyMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.cancel();
            mediaPlayer = null;
        }
    }

    private void initMedia() {
        // Only a null audio path skips playback; an empty string still creates a player.
        if (animationModal != null && animationModal.getAudioPath() != null) {
            mediaPlayer = new GiftMediaPlayer();
            mediaPlayer.play(animationModal.getAudioPath());
        }
    }

    /**
     * Resets the view before a new playback. It finds the Lottie and text children, blanks the
     * text, clears the previous image and removes every animator listener, so the listener added
     * by this run is the only one that fires.
     */
    private void init() {

        // When afterAnimation is unset, isNeedNotifyFinish is forced to true; otherwise the flag
        // keeps its earlier value.
        if (afterAnimation == null) {
            isNeedNotifyFinish = true;
        }
        if (animationModal.getAnimationView() instanceof ConstraintLayout) {
            int count = ((ConstraintLayout) animationModal.getAnimationView()).getChildCount();
            for (int i = 0; i < count; i++) {
                View itemView = ((ConstraintLayout) animationModal.getAnimationView()).getChildAt(i);
                if (itemView instanceof LottieAnimationView) {
                    lottieAnimationView = (LottieAnimationView) itemView;
                } else if (itemView instanceof TextView) {
                    textView = (TextView) itemView;
                }
            }
        } else if (animationModal.getAnimationView() instanceof LottieAnimationView) {
            lottieAnimationView = (LottieAnimationView) animationModal.getAnimationView();
        }
        if (textView != null) {
            textView.setText("");
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.setImageResource(0);
            lottieAnimationView.removeAllAnimatorListeners();
        }
        animationModal.getAnimationView().setVisibility(View.VISIBLE);

    }


    @Override
    public void cancel() {
        super.cancel();
        destroyMedia();
    }
}
