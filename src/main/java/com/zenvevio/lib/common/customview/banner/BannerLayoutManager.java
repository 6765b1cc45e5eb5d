/*
 * Lays out banner items in one row or column through LinearLayoutManager, adds the gap between
 * items through its own item decoration, and rescales the visible children by their distance from
 * the centre after every layout pass and every scroll step. Settings arrive through the setters:
 * centerScale asks for a new layout at once, the scale flags take effect at the next layout or
 * scroll, and moveSpeed and infinite are read only when the next smooth scroll starts.
 * getCurrentPosition and the smooth scroller both measure by item centres, so a smooth scroll ends
 * with its target on the centre.
 */
package com.zenvevio.lib.common.customview.banner;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout for LoopRecyclerViewBanner: items itemSpace apart, items away from the centre
 * scaled down towards centerScale, smooth scrolls at moveSpeed. In infinite mode a scroll past
 * the last item wraps to the first.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    /**
     * Gap between neighbouring items in pixels, split over the two sides of each item by
     * spaceDecoration.
     */
    private int itemSpace;
    /**
     * Scale of an item one full item length or more from the centre; 1 turns scaling off.
     */
    private float centerScale = 1f;
    /**
     * Divides the smooth scroller's time per pixel, so 2 scrolls twice as fast; zero or less
     * counts as 1.
     */
    private float moveSpeed = 1f;
    private boolean scaleX = true;
    private boolean scaleY = true;
    /**
     * Read only by smoothScrollToPosition, to wrap a position past the end instead of clamping it.
     */
    private boolean infinite;

    /**
     * Held in one field so onAttachedToWindow can remove this instance before adding it.
     */
    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The odd pixel goes to the trailing side: itemSpace 5 gives 2 before and 3 after, so
            // two neighbours are always exactly itemSpace apart.
            int half = itemSpace / 2;
            if (getOrientation() == HORIZONTAL) {
                outRect.set(half, 0, itemSpace - half, 0);
            } else {
                outRect.set(0, half, 0, itemSpace - half);
            }
        }
    };

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        // onLayoutCompleted reapplies the scale with the new value after this layout.
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        // No layout is needed, because the value is read only when smoothScrollToPosition builds
        // its scroller.
        this.moveSpeed = moveSpeed;
    }

    public void setScaleX(boolean scaleX) {
        // Nothing is relaid here, so the change shows at the next layout or scroll.
        this.scaleX = scaleX;
    }

    public void setScaleY(boolean scaleY) {
        this.scaleY = scaleY;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    /** Adapter position of the item nearest the centre. */
    public int getCurrentPosition() {
        View center = findCenterView();
        // With no children, as before the first layout or with an empty adapter, this reports 0.
        return center == null ? 0 : getPosition(center);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first means a reattach never adds the same decoration a second time and so
        // never counts its gap twice.
        view.removeItemDecoration(spaceDecoration);
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Children have their final positions only once super returns, so the scale is set
        // afterwards.
        applyScale();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Rescales after super has moved the children, so the scale follows every scroll step,
        // including those of a fling or a smooth scroll.
        applyScale();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyScale();
        return scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        // A position past the end wraps in infinite mode and is clamped otherwise: with 5 items, 7
        // becomes 2 when infinite and 4 when not. Negative positions pass unchanged.
        if (position >= count) {
            position = infinite ? position % count : count - 1;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The default time per pixel divided by moveSpeed: a moveSpeed of 0.5 doubles the
                // time per pixel and so halves the speed.
                return super.calculateSpeedPerPixel(displayMetrics) / (moveSpeed <= 0 ? 1f : moveSpeed);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Distance that puts the view's centre on the box's centre, whatever
                // snapPreference says: box 0 to 1000 and view 700 to 1000 give 500 - 850 = -150.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private View findCenterView() {
        // Centre of the whole layout along the scroll axis, padding included.
        int center = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        View nearest = null;
        // The strict less-than keeps the earlier child when two are equally near.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private int childCenter(View child) {
        // Decorated edges include the spaceDecoration offsets, which differ by at most one pixel,
        // so this is within half a pixel of the item's own centre.
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    /** Scales each child from 1 at the centre to centerScale one item away. */
    private void applyScale() {
        int size = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        // Before the first measure the size is 0 and there is no centre to measure from.
        if (size == 0) {
            return;
        }
        int center = size / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childSize = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            // Distance from the centre over one decorated item length, capped at 1: an item 400
            // wide whose centre is 100 from the middle gives 0.25.
            float fraction = childSize == 0 ? 0 : Math.min(1f, Math.abs(childCenter(child) - center) / (float) childSize);
            // Linear from 1 down to centerScale: with centerScale 0.8 and fraction 0.25 the scale
            // is 1 - 0.2 * 0.25 = 0.95.
            float scale = 1f - (1f - centerScale) * fraction;
            // A switched-off axis is set back to 1 rather than left as it was, so turning scaling
            // off clears an earlier scale at the next pass.
            child.setScaleX(scaleX ? scale : 1f);
            child.setScaleY(scaleY ? scale : 1f);
        }
    }
}
