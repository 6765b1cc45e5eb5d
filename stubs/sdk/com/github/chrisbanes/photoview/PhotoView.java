package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, not on Maven Central): an ImageView that
 * fits its picture inside the view; no pinch zoom. getDisplayRect() gives where the picture is drawn.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        this(context, attr, defStyle);
    }

    /** The rectangle of the displayed picture in view coordinates, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
