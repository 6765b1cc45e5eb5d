/*
 * Reserves room for the divider in getItemOffsets and then paints into that room in onDrawOver,
 * using the same tests in both. An item gets a leading divider when its position is at least 1 or
 * showFirstDivider is set. The last adapter item also gets a trailing divider when showLastDivider
 * is set. isVertical chooses between top and bottom or left and right.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the items of a linear list (its intrinsic height, or width for a
 * horizontal list); optionally also before the first item and after the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null if the resource cannot be loaded; both callbacks then do nothing.
     */
    private final Drawable mDivider;
    private final boolean mShowFirstDivider;
    private final boolean mShowLastDivider;

    public DividerItemDecoration(Context context, int drawableId, boolean showFirstDivider) {
        this(context, drawableId, showFirstDivider, false);
    }

    public DividerItemDecoration(Context context, int drawableId, boolean showFirstDivider, boolean showLastDivider) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION marks a view without a current adapter position, such as one being removed,
        // and it gets no offset. Example: with a 2-pixel divider, three items, first off and last
        // on, item 0 gets top 0, item 1 top 2, and item 2 top 2 and bottom 2.
        if (position == RecyclerView.NO_POSITION || (position < 1 && !mShowFirstDivider)) {
            return;
        }
        if (isVertical(parent)) {
            outRect.top = mDivider.getIntrinsicHeight();
            // state.getItemCount counts all adapter items, so the last item is found by adapter
            // position.
            if (mShowLastDivider && position == state.getItemCount() - 1) {
                outRect.bottom = mDivider.getIntrinsicHeight();
            }
        } else {
            outRect.left = mDivider.getIntrinsicWidth();
            if (mShowLastDivider && position == state.getItemCount() - 1) {
                outRect.right = mDivider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        boolean vertical = isVertical(parent);
        int size = vertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position >= 1 || mShowFirstDivider) {
                if (vertical) {
                    // The divider ends where the item's top margin begins, filling the gap from
                    // getItemOffsets; it spans only the child's width.
                    int bottom = child.getTop() - params.topMargin;
                    mDivider.setBounds(child.getLeft(), bottom - size, child.getRight(), bottom);
                } else {
                    int right = child.getLeft() - params.leftMargin;
                    mDivider.setBounds(right - size, child.getTop(), right, child.getBottom());
                }
                // Drawn after the items, so the divider lies on top of any item that overlaps its
                // gap.
                mDivider.draw(c);
            }
            if (mShowLastDivider && position == state.getItemCount() - 1) {
                if (vertical) {
                    // The trailing divider starts just below the bottom margin.
                    int top = child.getBottom() + params.bottomMargin;
                    mDivider.setBounds(child.getLeft(), top, child.getRight(), top + size);
                } else {
                    int left = child.getRight() + params.rightMargin;
                    mDivider.setBounds(left, child.getTop(), left + size, child.getBottom());
                }
                mDivider.draw(c);
            }
        }
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager counts as vertical.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
