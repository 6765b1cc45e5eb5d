/*
 * A bar showing external storage use: a colored child View whose width is the screen width times
 * the used fraction, with a centered label giving free space. Its three colors come from styleable
 * attributes with resource defaults. The values are read once in the constructor; update must be
 * called to recompute the width and the label.
 */
package com.zenvevio.course.am.download.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.utils.FileSizeUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;

import java.text.DecimalFormat;

public class MemorySizeProgress extends RelativeLayout {
    private final TextView textView;
    private final View progressView;

    private int progressTextColor;
    private int progressBackgroundColor;
    private int progressColor;
    private Context context;

    public MemorySizeProgress(Context context) {
        this(context, null);
    }

    public MemorySizeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemorySizeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //进度条背景色
        setBackgroundColor(context.getResources().getColor(R.color.color_ffefe7));
        // attrs is null from the one-argument constructor, in which case every color falls back to
        // its resource default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MemorySizeProgress);
        progressBackgroundColor = a.getColor(R.styleable.MemorySizeProgress_progress_background_color, context.getResources().getColor(R.color.color_ffefe7));
        progressColor = a.getColor(R.styleable.MemorySizeProgress_progress_color, context.getResources().getColor(R.color.color_ffd7c3));
        progressTextColor = a.getColor(R.styleable.MemorySizeProgress_progress_text_color, context.getResources().getColor(R.color.color_ae622c));

        // Replaces the fixed background set above with the attribute color, whose default is that
        // same color resource.
        setBackgroundColor(progressBackgroundColor);
        // 计算内存大小
        float f1 = (FileSizeUtil.getTotalExternalMemorySize() - FileSizeUtil.getAvailableExternalMemorySize()) * 1f / FileSizeUtil.getTotalExternalMemorySize();
        // Used fraction is (total − available) / total; e.g. 64 GB total with 16 GB free gives
        // 0.75, so on a 1080-pixel-wide screen the bar is 810 pixels. The width is based on the
        // screen width, not this view's width.
        int width = (int) (ScreenUtils.getScreenWidth(context) * f1);
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        progressView = new View(context);
        progressView.setBackgroundColor(progressColor);
        progressView.setLayoutParams(layoutParams);
        addView(progressView);

        textView = new TextView(context);
        LayoutParams textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textViewLp.addRule(CENTER_IN_PARENT);
        textView.setLayoutParams(textViewLp);

        textView.setTextSize(13);
        textView.setTextColor(progressTextColor);

        // The label reads "X remaining available".
        textView.setText("剩余" + getAvailableSize() + "可用");
        textView.setLayoutParams(textViewLp);
        addView(textView);

    }

    public void update() {
        float f1 = (FileSizeUtil.getTotalExternalMemorySize() - FileSizeUtil.getAvailableExternalMemorySize()) * 1f / FileSizeUtil.getTotalExternalMemorySize();
        int width = (int) (ScreenUtils.getScreenWidth(context) * f1);
        // The new width is written into the child's existing layout params.
        progressView.getLayoutParams().width = width;
        textView.setText("剩余" + getAvailableSize() + "可用");
        invalidate();

    }

    /**
     * Free space is shown in MB with one decimal, switching to GB from 1024 MB upward; e.g. 800 MB
     * gives "800.0M" and 1536 MB gives "1.5G".
     */
    private String getAvailableSize() {
        float f = FileSizeUtil.getAvailableExternalMemorySize() * 1.0f / (1024 * 1024);
        DecimalFormat df = new DecimalFormat("0.0");
        if (f >= 1024) {
            f = FileSizeUtil.getAvailableExternalMemorySize() * 1f / (1024 * 1024 * 1024);
            return df.format(f) + "G";
        } else {
            return df.format(f) + "M";
        }

    }
}
