// Stand-in for SVGAPlayer-Android (not on Maven Central): draws the movie's first image over its bounds instead of
// the movie's frames, or a plain placeholder (one light solid colour) when the movie has no image.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

public class SVGADrawable extends android.graphics.drawable.Drawable {
    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint();
    private int currentFrame;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        paint.setColor(0xFFE0E0E0);
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws one still image whatever the current frame, unlike SVGAPlayer, which renders that
        // frame's sprites.
        if (videoItem != null && videoItem.getImage() != null) {
            canvas.drawBitmap(videoItem.getImage(), null, getBounds(), paint);
        } else {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
