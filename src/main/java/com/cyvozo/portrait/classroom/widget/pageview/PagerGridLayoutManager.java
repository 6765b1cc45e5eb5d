/*
 * A custom RecyclerView layout that keeps a single horizontal pixel offset, offsetX, instead of
 * child positions. Each layout pass scraps all views, computes every item's cell from its index,
 * and adds only the items that overlap the visible width. scrollHorizontallyBy moves offsetX
 * within bounds and then lays out again. After each pass, notifyPages reports the page count and
 * current page, but only when they change. PagerGridSnapHelper reads distanceToNearestPage to
 * settle on whole pages.
 */
package com.cyvozo.portrait.classroom.widget.pageview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, the pages side by side (orientation 1 = horizontal paging), and tells
 * its PageListener how many pages there are and which one is shown.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public interface PageListener {
        void onPageSizeChanged(int allPageSize);

        void onPageSelect(int selectedPageIndex);
    }

    /**
     * Only this value enables scrolling. Any other orientation turns scrolling off, because
     * vertical scrolling is never enabled here.
     */
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offsetX;
    /**
     * -1 means "not reported yet", so the first layout always notifies the listener, even of zero
     * pages.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // Resetting both values makes the next layout report the page count and the page to the
        // new listener.
        pageCount = -1;
        currentPage = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each page spans the width inside the padding, and the next page starts exactly this far to
     * the right.
     */
    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int perPage() {
        return rows * columns;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Ceiling division. For example, 10 items in pages of 2x4 give (10 + 7) / 8 = 2 pages, and
        // 0 items give 0 pages.
        int pages = count == 0 ? 0 : (count + perPage() - 1) / perPage();
        // Keeps the offset valid when items or width shrink. If the list drops from three pages to
        // one, the offset is pulled back to 0.
        offsetX = Math.max(0, Math.min(offsetX, Math.max(0, (pages - 1) * pageWidth())));
        // Cells get the integer share of the page, and any leftover width or height stays empty at
        // the right or bottom.
        int itemWidth = pageWidth() / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < count; i++) {
            int page = i / perPage();
            int inPage = i % perPage();
            // Example: item 9 with 2x4 cells, page width 800 and offset 0. It falls on page 1,
            // index 1 in the page, column 1, row 0, so left is padding + 800 + 200.
            int left = getPaddingLeft() + page * pageWidth() + (inPage % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (inPage / columns) * itemHeight;
            // Items entirely outside the view are skipped without binding. While scrolling, parts
            // of two neighboring pages get views.
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The used space passed here limits the child's measuring space to about one cell, and
            // layoutDecorated then places it in exactly that cell.
            measureChildWithMargins(view, pageWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        notifyPages(pages);
    }

    private void notifyPages(int pages) {
        if (pageListener == null) {
            return;
        }
        if (pages != pageCount) {
            pageCount = pages;
            pageListener.onPageSizeChanged(pages);
        }
        // Rounding picks the page whose start is nearest. With a width of 800, offset 399 is page
        // 0 and offset 400 is page 1. A zero width, as before the first real layout, counts as
        // page 0.
        int page = pageWidth() <= 0 ? 0 : Math.round((float) offsetX / pageWidth());
        if (page != currentPage) {
            currentPage = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same page count as in onLayoutChildren. The farthest offset allowed is the start of the
        // last page.
        int pages = getItemCount() == 0 ? 0 : (getItemCount() + perPage() - 1) / perPage();
        int max = Math.max(0, (pages - 1) * pageWidth());
        int newOffset = Math.max(0, Math.min(max, offsetX + dx));
        // Returns only the distance actually moved, so RecyclerView sees the edges and stops a
        // fling there.
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        // Each scroll step lays out again, and the loop there runs over every item, though only
        // visible items get views.
        onLayoutChildren(recycler, state);
        return consumed;
    }

    /**
     * Distance in px from the current scroll to the nearest page start.
     */
    int distanceToNearestPage() {
        // Before the first layout the width is 0, and returning 0 here avoids dividing by it.
        if (pageWidth() <= 0) {
            return 0;
        }
        int page = Math.round((float) offsetX / pageWidth());
        // A negative result means scrolling left. For example, offset 900 on width 800 rounds to
        // page 1 and gives 800 - 900 = -100.
        return page * pageWidth() - offsetX;
    }
}
