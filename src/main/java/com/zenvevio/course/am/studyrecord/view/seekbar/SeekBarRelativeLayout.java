/*
 * Finds a SeekBar and a value TextView among its children and moves the text with the thumb. Every
 * slider event is then forwarded to an optional outside listener. initSeekBar must run before
 * setProgress or any progress change, because both view fields stay null until then. The listener
 * can be set before or after.
 */
package com.zenvevio.course.am.studyrecord.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * The score slider of studyrecord.AddScoreStep2Activity: its SeekBar (id seekbar) and, above the thumb, the value
 * (id seek_value), which follows the thumb as it moves.
 */
public class SeekBarRelativeLayout extends RelativeLayout {
    private SeekBar seekBar;
    private TextView valueView;
    private SeekBar.OnSeekBarChangeListener listener;

    public SeekBarRelativeLayout(Context context) {
        super(context);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Finds the slider and the value; call once the layout is set. */
    public void initSeekBar() {
        seekBar = findViewById(R.id.seekbar);
        valueView = findViewById(R.id.seek_value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The label moves on every change, including setProgress calls where fromUser is
                // false, and it moves before the outside listener sees the change.
                setMarginLeftForTextView(progress);
                if (listener != null) listener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(bar);
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /** Shows progress as the value and moves it over the thumb's place on the track. */
    public void setMarginLeftForTextView(int progress) {
        valueView.setText(String.valueOf(progress));
        // Usable track width between the paddings. Before the views are measured both widths are
        // 0, so early calls put the text at the left padding.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Taking at least 1 keeps the division below from dividing by zero.
        int max = Math.max(1, seekBar.getMax());
        LayoutParams params = (LayoutParams) valueView.getLayoutParams();
        // Centres the text over the thumb and clamps at 0. With a track of 400, padding 20,
        // progress 50 of 100 and a text 40 wide: 20 + 200 - 20 = 200.
        params.leftMargin = Math.max(0, seekBar.getPaddingLeft() + track * progress / max - valueView.getWidth() / 2);
        valueView.setLayoutParams(params);
    }
}
