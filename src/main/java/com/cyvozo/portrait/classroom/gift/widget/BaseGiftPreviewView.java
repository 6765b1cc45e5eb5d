/*
 * Builds a paged gift grid inside this LinearLayout: the constructor inflates the subclass layout,
 * finds the list, page indicator and close icon, and then builds the grid. It first lets the
 * subclass init() set rows and columns, so this must happen before initRecycleView() creates the
 * grid manager with them. The subclass initAdapter() supplies the adapter, showData() feeds it a
 * list, and the page callbacks keep the indicator in step with paging. Because this runs inside
 * the base constructor, subclass field initializers have not run yet, so subclasses must set
 * values inside init() and not in field initializers.
 */
package com.cyvozo.portrait.classroom.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.adapter.BaseGiftAdapter;
import com.cyvozo.portrait.classroom.widget.pageview.PageIndicatorView;
import com.cyvozo.portrait.classroom.widget.pageview.PagerGridLayoutManager;
import com.cyvozo.portrait.classroom.widget.pageview.PagerGridSnapHelper;

import java.util.List;

public abstract class BaseGiftPreviewView extends LinearLayout implements PagerGridLayoutManager.PageListener {

    protected View view;
    protected RecyclerView recyclerView;
    protected BaseGiftAdapter giftAdapter;
    protected PagerGridLayoutManager pagerGridLayoutManager;
    protected PagerGridSnapHelper pagerGridSnapHelper;
    protected PageIndicatorView pageIndicatorView;
    protected ImageView closeIv;
    /**
     * Grid size used when the subclass init() leaves these unchanged.
     */
    protected int rows = 2;
    protected int columns = 3;
    protected List<GiftBean> giftBeanList;

    protected abstract void init();

    public BaseGiftPreviewView(@NonNull Context context) {
        this(context, null);
    }

    public BaseGiftPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGiftPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected abstract int getLayoutId();

    private void init(Context context) {
        // Inflating with attachToRoot true returns the root, so view is this layout itself and the
        // lookups below search the inflated children.
        view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        recyclerView = view.findViewById(R.id.gift_recyclerview);
        pageIndicatorView = view.findViewById(R.id.gift_page_indicator);
        closeIv = view.findViewById(R.id.gift_close_iv);
        // Subclass hook; it must set rows and columns before the next call reads them.
        init();
        initRecycleView();
    }


    public void setOnCloseClickListener(OnClickListener listener) {
        // The close icon is optional in a subclass layout; without it the listener is silently not
        // set.
        if (closeIv != null) {
            closeIv.setOnClickListener(listener);
        }
    }

    protected void initRecycleView() {
        // orientation 1: pages scroll horizontally
        pagerGridLayoutManager = new PagerGridLayoutManager(rows, columns, PagerGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(pagerGridLayoutManager);
        pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(recyclerView);
        pagerGridLayoutManager.setPageListener(this);
        // The subclass creates giftAdapter here, so it is non-null from the end of construction
        // onward.
        initAdapter();
        recyclerView.setAdapter(giftAdapter);
        // With no item animator, the full refreshes done by notifyDataSetChanged redraw at once
        // without change animations.
        recyclerView.setItemAnimator(null);
    }

    protected abstract void initAdapter();


    /**
     * Relies on giftAdapter being set during construction; the list is kept in giftBeanList and
     * also handed to the adapter.
     */
    public void showData(List<GiftBean> giftBeanList) {
        this.giftBeanList = giftBeanList;
        giftAdapter.setData(giftBeanList);
        giftAdapter.notifyDataSetChanged();
    }

    public void notifyDataChange() {
        if (giftAdapter != null) {
            giftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageSizeChanged(int allPageSize) {
        if (pageIndicatorView != null) {
            // A page count of 0 or 1 hides the indicator; it is rebuilt for the new count only
            // when paging is possible.
            if (allPageSize > 1) {
                pageIndicatorView.initIndicator(allPageSize);
                pageIndicatorView.setVisibility(VISIBLE);
            } else {
                pageIndicatorView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPageSelect(int selectedPageIndex) {
        if (pageIndicatorView != null) {
            pageIndicatorView.setSelectedPage(selectedPageIndex);
        }
    }
}
