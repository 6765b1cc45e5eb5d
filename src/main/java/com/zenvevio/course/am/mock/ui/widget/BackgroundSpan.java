/*
 * Draws a run of text on a rounded rectangle using its own text color, text size and background
 * color, filled unless another Paint.Style is given. getSize reserves width from the line's paint
 * plus the radius on each side and a right margin. draw remeasures with a paint copy at the span's
 * size, shifts the canvas to offset the height difference, then paints the rectangle and the text
 * inset by the radius.
 */
package com.zenvevio.course.am.mock.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundSpan extends ReplacementSpan {
    @ColorInt
    private int textColor;
    @ColorInt
    private int bgColor;
    private int textSize;
    private int radius;
    private int marginRight;
    private Paint.Style style;
    /**
     * Recomputed on every draw from the span's own text size; getSize does not read it.
     */
    private float textWidth = 0f;

    public BackgroundSpan(@ColorInt int textColor, @ColorInt int bgColor, int textSize, int radius, int marginRight, Paint.Style style) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.textSize = textSize;
        this.radius = radius;
        this.marginRight = marginRight;
        this.style = style;
    }

    public BackgroundSpan(@ColorInt int textColor, @ColorInt int bgColor, int textSize, int radius, int marginRight) {
        this(textColor, bgColor, textSize, radius, marginRight, Paint.Style.FILL);
    }

    /**
     * 设置Span布局宽度
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {

        if (TextUtils.isEmpty(text)) return 0;
        // Measures with the line's paint, not textSize, and leaves fontMetricsInt unchanged, so
        // the line height stays that of the surrounding text. Example: text measuring 50 with
        // radius 8 and marginRight 6 reserves 50 + 16 + 6 = 72.
        int width = (int) (paint.measureText(text, start, end) + radius * 2 + marginRight);
        return width;
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (TextUtils.isEmpty(text)) return;

        int beforeColor = paint.getColor();
        canvas.save();


        //设置矩形的颜色
        paint.setColor(bgColor);
        paint.setStyle(style);
        paint.setAntiAlias(true);

        //描述目标文字
        Paint targetTextp = new Paint(paint);
        targetTextp.setColor(textColor);
        targetTextp.setStyle(Paint.Style.FILL);
        targetTextp.setTextSize(textSize);

        //计算目标文字宽度(含两侧圆角)
        textWidth = targetTextp.measureText(text, start, end) + radius * 2;

        // Half the difference between the span font's line height and the surrounding font's line
        // height, used as an upward shift that the canvas.restore at the end undoes.
        float distanceY = Math.abs(targetTextp.getFontMetrics().top - targetTextp.getFontMetrics().bottom - (paint.getFontMetrics().top - paint.getFontMetrics().bottom)) / 2;
        //计算Y轴中点
        float centerY = y + targetTextp.getFontMetrics().top + (targetTextp.getFontMetrics().bottom - targetTextp.getFontMetrics().top) / 2;
        //确定在Y轴上居中
        canvas.translate(0, -distanceY);
        //绘制背景色矩形
        RectF rectF = new RectF(x, centerY - textWidth / 2, x + textWidth, centerY + textWidth / 2);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //开始绘制文字
        canvas.drawText(text.toString(), start, end, x + radius, y, targetTextp);
        //恢复画笔
        canvas.restore();
        paint.setColor(beforeColor);
    }
}
