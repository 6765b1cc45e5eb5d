// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served by Maven Central): a row of dots,
// one per page, the selected one darker; follows a ViewPager when one is set.
package com.rd;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends LinearLayout {
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        if (count < 0 || this.count == count) return;
        this.count = count;
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        setSelection(Math.min(selection, Math.max(0, count - 1)));
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(dot);
        }
    }

    public int getSelection() {
        return selection;
    }

    public void setViewPager(ViewPager pager) {
        if (pager == null) return;
        // The count is not taken from the pager's adapter, unlike PageIndicatorView, so setCount
        // must still be called.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (count > 0) setSelection(position % count);
            }
        });
    }
}
