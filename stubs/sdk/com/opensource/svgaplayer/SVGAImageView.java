// Stand-in for SVGAPlayer-Android (not on Maven Central): an ImageView that shows the placeholder
// SVGADrawable; "playing" lasts one second per loop and then answers through SVGACallback as the real view does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::onPlayFinished;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        removeCallbacks(finish);
        animating = true;
        if (callback != null) {
            // onStep is reported only here at the start and again at the end, not once per frame
            // as in SVGAPlayer.
            callback.onStep(0, 0.0);
        }
        // With loops at 0 no finish is posted, so it plays until stopped, as in SVGAPlayer where 0
        // repeats forever, but no frames advance here.
        if (loops > 0) {
            postDelayed(finish, 1000L * loops);
        }
    }

    public void pauseAnimation() {
        removeCallbacks(finish);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        removeCallbacks(finish);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCurrentFrame(frame);
        }
        if (andPlay) {
            startAnimation();
        } else {
            pauseAnimation();
        }
    }

    private void onPlayFinished() {
        animating = false;
        if (callback != null) {
            callback.onStep(0, 1.0);
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
