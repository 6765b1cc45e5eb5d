/*
 * A ScrollView holding a vertical column of fixed-height TextViews. build pads the items with
 * offset blank rows at each end, and onMeasure forces the view to show exactly 2 * offset + 1
 * rows. When a touch ends, snap rounds the scroll position to the nearest real item, scrolls there
 * and tells the listener. setItems and setOffset both rebuild every row.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of text items (usercenter.dialog.CustomSchoolDialog): offset blank rows above and below, so
 * the chosen item sits in the middle of 2 * offset + 1 rows. When a scroll stops the wheel snaps to the nearest
 * item and reports it with its index counted from the first row (the blank rows included).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;
    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Number of blank rows on each side; the default of 1 gives a three-row window.
     */
    private int offset = 1;
    /**
     * Index of the chosen row among all rows, blank ones included; each rebuild resets it to
     * offset, which is the first item.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        build();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        // 40 dp converted to pixels and truncated; at density 2.0 a row is 80 px.
        return (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private void build() {
        container.removeAllViews();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < offset; i++) rows.add("");
        rows.addAll(items);
        for (int i = 0; i < offset; i++) rows.add("");
        for (String row : rows) {
            TextView tv = new TextView(getContext());
            tv.setText(row);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#FF333333"));
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight()));
        }
        selectedIndex = offset;
        setMinimumHeight(itemHeight() * (offset * 2 + 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced by an exact height, so any height the layout sets
        // for this view is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight() * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Posted so that the snap runs after the current touch event has been fully handled.
            post(new Runnable() {
                @Override
                public void run() {
                    snap();
                }
            });
        }
        return handled;
    }

    private void snap() {
        if (items.isEmpty()) {
            return;
        }
        // Rows are itemHeight apart, so the scroll offset divided by itemHeight and rounded is the
        // item at the centre; with 80 px rows, scrollY 100 gives 1.25, which rounds to 1 and is
        // then clamped to the item range.
        int position = Math.min(items.size() - 1, Math.max(0, Math.round(getScrollY() / (float) itemHeight())));
        smoothScrollTo(0, position * itemHeight());
        // With offset 1, item 1 is reported as index 2, its row in the padded column.
        selectedIndex = position + offset;
        if (listener != null) {
            listener.onSelected(selectedIndex, items.get(position));
        }
    }
}
