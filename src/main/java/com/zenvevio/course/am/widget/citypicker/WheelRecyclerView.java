/*
 * Shows five 40 dp rows, with the adapter adding two blank rows before and after the data, so
 * adapter position p holds data index p - 2. A LinearSnapHelper settles scrolling on a row. When
 * scrolling stops, the scroll listener turns the first visible row into a data index and passes it
 * to updateSelected. updateSelected stores mSelected, rebinds every row to restyle it and notifies
 * the listener only if the index changed. setData and setSelect set mSelected directly, without
 * notifying.
 */
package com.zenvevio.course.am.widget.citypicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a vertical list of texts where the middle row is the selection. Scrolling snaps
 * a row to the middle and reports it through {@link OnSelectListener}.
 */
public class WheelRecyclerView extends RecyclerView {

    private static final int VISIBLE_ITEMS = 5;
    /**
     * 5/2 = 2 blank rows, which is also the number of rows above the middle one.
     */
    private static final int OFFSET = VISIBLE_ITEMS / 2;

    private final List<String> mDatas = new ArrayList<>();
    /**
     * Row height is 40 dp in pixels, set once in the constructor; the measure, the row views and
     * the idle rounding all depend on it.
     */
    private int mItemHeight;
    private int mSelected;
    private float mSelectTextSize = 16;
    private float mUnselectTextSize = 14;
    private int mSelectTextColor = 0xFF333333;
    private int mUnselectTextColor = 0xFF999999;
    private OnSelectListener mOnSelectListener;
    private final WheelAdapter mAdapter = new WheelAdapter();
    private final LinearLayoutManager mLayoutManager;

    public WheelRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WheelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(mLayoutManager);
        setAdapter(mAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The helper snaps the row nearest the centre to the centre, so when scrolling is idle the
        // rows lie on the row grid and half a row is enough to round.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    View firstView = mLayoutManager.findViewByPosition(first);
                    // If nothing is laid out, the selection stays unchanged.
                    if (firstView == null) {
                        return;
                    }
                    // The row that covers the middle: first visible row (a padding row counts) plus
                    // the rows above the middle, adjusted by how far the first row is scrolled.
                    int index = first + (-firstView.getTop() > mItemHeight / 2 ? 1 : 0);
                    // First visible position p puts adapter row p+2 in the middle, whose data
                    // index is p again; with 80 px rows, position 3 with its top at -10 px gives
                    // 3, and at -50 px gives 4.
                    updateSelected(index, true);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is forced to exactly five rows whatever the parent asks; for example, 80 px
        // rows give 400 px.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mItemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    public void setData(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // New data resets the selection to the first item without calling the listener.
        mSelected = 0;
        mAdapter.notifyDataSetChanged();
        // Position 0 at offset 0 puts the two blank rows on top and data item 0 in the middle.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void setSelect(int position) {
        // An out-of-range position, including any position on empty data, falls back to 0.
        if (position < 0 || position >= mDatas.size()) {
            position = 0;
        }
        mSelected = position;
        mAdapter.notifyDataSetChanged();
        // The padding rows above make the data row at `position` sit in the middle.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    public int getSelected() {
        return mSelected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * Text sizes are in sp; this and the other style setters take effect when the rows are rebound
     * right after.
     */
    public void setmSelectTextSize(float size) {
        mSelectTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setmUnselectTextSize(float size) {
        mUnselectTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setmSelectTextColor(int color) {
        mSelectTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    public void setmUnselectTextColor(int color) {
        mUnselectTextColor = color;
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelected(int index, boolean notify) {
        // Empty data keeps mSelected as it is and tells no one.
        if (mDatas.isEmpty()) {
            return;
        }
        // Clamp example: with 10 items, index 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(index, mDatas.size() - 1));
        // changed is taken before mSelected is overwritten, so the listener fires only for a
        // different row and only when notify is true.
        boolean changed = index != mSelected;
        mSelected = index;
        mAdapter.notifyDataSetChanged();
        if (notify && changed && mOnSelectListener != null) {
            mOnSelectListener.onSelect(mSelected, mDatas.get(mSelected));
        }
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    private class WheelAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Each row is exactly mItemHeight tall, matching the measure and the rounding in the
            // scroll listener.
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            int dataIndex = position - OFFSET;
            // Padding rows, adapter positions 0 and 1 and the last two, get empty text.
            if (dataIndex < 0 || dataIndex >= mDatas.size()) {
                textView.setText("");
                return;
            }
            textView.setText(mDatas.get(dataIndex));
            // Only the mSelected row gets the large size and dark colour; rebinding all rows after
            // each change moves that style.
            boolean selected = dataIndex == mSelected;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectTextSize : mUnselectTextSize);
            textView.setTextColor(selected ? mSelectTextColor : mUnselectTextColor);
            textView.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * For example, 10 items give 14 rows; empty data gives no rows, so there is nothing to
         * scroll.
         */
        @Override
        public int getItemCount() {
            // Padding rows above and below let the first and last data rows reach the middle.
            return mDatas.isEmpty() ? 0 : mDatas.size() + OFFSET * 2;
        }
    }
}
