/*
 * Draws a white rectangle under the image before PhotoView does its normal drawing. onDraw fills
 * the current display rectangle, which follows the image's zoom and pan, and then calls
 * super.onDraw so the image is painted on top. Transparent parts of the image therefore show white
 * inside the image bounds, while the area outside them keeps the view's own background.
 */
package com.zenvevio.course.am.reviewlesson.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class CustomPhotoView extends PhotoView {
    /**
     * A single Paint is reused on every frame so onDraw allocates nothing, and its colour is set
     * to white before each fill.
     */
    private Paint paint = new Paint();
    public CustomPhotoView(Context context) {
        super(context);
    }

    public CustomPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public CustomPhotoView(Context context, AttributeSet attr, int defStyle, int defStyleRes) {
        super(context, attr, defStyle, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When getDisplayRect returns null, the fill is skipped and only the default drawing runs.
        if (getDisplayRect() != null) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(getDisplayRect(), paint);
        }

        // The call comes after the fill so the image is drawn over the white area rather than
        // hidden by it.
        super.onDraw(canvas);
    }
}
