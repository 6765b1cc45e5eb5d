/*
 * startWaveAnimation drives waveFraction from 0 to 1 every 1.5 s in an endless loop, and each
 * update redraws the view. onDraw paints a circle under the image whose radius grows and whose
 * alpha falls with that fraction. stopWaveAnimation, which also runs on detach, cancels the
 * animator and resets the fraction.
 */
package com.zenvevio.course.am.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a wave that spreads from its middle and fades while the wave animation runs.
 */
public class RippleImageView extends AppCompatImageView {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator waveAnimator;
    private float waveFraction;

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF2FB8F6);
    }

    public void startWaveAnimation() {
        // Stopping first means repeated starts never leave two animators running.
        stopWaveAnimation();
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(animation -> {
            waveFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        waveAnimator.start();
    }

    public void stopWaveAnimation() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        waveFraction = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach keeps the endless animator from invalidating a view that is no
        // longer shown.
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (waveAnimator != null) {
            float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
            // Alpha falls from 127 to 0; at fraction 0.5 it is (int)(255*0.5*0.5) = 63, and the
            // radius is half of maxRadius.
            wavePaint.setAlpha((int) (255 * (1 - waveFraction) * 0.5f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * waveFraction, wavePaint);
        }
        // The wave is drawn before super.onDraw, so the image covers it where they overlap.
        super.onDraw(canvas);
    }
}
