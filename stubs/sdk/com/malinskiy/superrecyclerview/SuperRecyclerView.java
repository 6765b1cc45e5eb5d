// Stand-in for SuperRecyclerView (com.malinskiy:superrecyclerview 1.1.4): the served AAR is built on the old support
// RecyclerView, which this AndroidX app cannot hold. Same work on the AndroidX RecyclerView: a list inside a
// pull-to-refresh layout (the support SwipeRefreshLayout, as the library's API names it), an empty view (layout
// attribute layout_empty) shown while the adapter has no items, and a "more" request with its progress view
// (layout_moreProgress) when the list is scrolled to within the given number of items of its end.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private View emptyView;
    private View moreProgressView;
    private OnMoreListener onMoreListener;
    private int itemsLeftToLoadMore = 10;
    private boolean loadingMore;
    private RecyclerView.OnScrollListener externalScrollListener;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = inflateAttr(context, attrs, "layout_empty");
        moreProgressView = inflateAttr(context, attrs, "layout_moreProgress");
        if (moreProgressView == null) {
            moreProgressView = new ProgressBar(context);
            addView(moreProgressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        moreProgressView.setVisibility(View.GONE);
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (externalScrollListener != null) externalScrollListener.onScrolled(view, dx, dy);
                askMoreIfNearTheEnd();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (externalScrollListener != null) externalScrollListener.onScrollStateChanged(view, newState);
            }
        });
    }

    /** The layout a named attribute of this view's XML names, inflated into this view; null without it. */
    private View inflateAttr(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int layout = attrs.getAttributeResourceValue(i, 0);
                if (layout != 0) {
                    View view = LayoutInflater.from(context).inflate(layout, this, false);
                    addView(view);
                    return view;
                }
            }
        }
        return null;
    }

    private void askMoreIfNearTheEnd() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (onMoreListener == null || loadingMore || adapter == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int total = adapter.getItemCount();
        if (total - lastVisible <= itemsLeftToLoadMore) {
            loadingMore = true;
            moreProgressView.setVisibility(View.VISIBLE);
            onMoreListener.onMoreAsked(total, itemsLeftToLoadMore, lastVisible);
        }
    }

    private void updateEmptyView() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty && emptyView != null ? View.GONE : View.VISIBLE);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadingMore = false;
                moreProgressView.setVisibility(View.GONE);
                swipeToRefresh.setRefreshing(false);
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        updateEmptyView();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getMoreProgressView() {
        return moreProgressView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colors) {
        swipeToRefresh.setColorSchemeResources(colors);
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        onMoreListener = listener;
        itemsLeftToLoadMore = max;
    }

    public void setOnMoreListener(OnMoreListener listener) {
        onMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void hideMoreProgress() {
        moreProgressView.setVisibility(View.GONE);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        externalScrollListener = listener;
    }
}
