/*
 * Lists news topics for one section id in a paged list and loads further pages on pull-up.
 * onActivityCreated sets up the list with refresh turned off, reads the section id and requests
 * page 1 through the presenter. newsSuccess and newsFail are the presenter's callbacks. pageNo and
 * pageCount are shared between the load-more handler and those callbacks: pageNo advances before
 * each request and is rolled back on failure, while pageCount, taken from each response, decides
 * when paging ends. Tapping an item opens its article page.
 */
package com.zenvevio.course.am.homepage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.homepage.adapter.HomeNewsAdapter;
import com.zenvevio.course.am.homepage.bean.TopicBean;
import com.zenvevio.course.am.homepage.presenters.NewsPresenter;
import com.zenvevio.course.am.homepage.view.NewsView;
import com.zenvevio.course.am.homepage.widget.NewsRecyclerView;
import com.zenvevio.course.am.webview.NewsWebActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.utils.PostMainThread;

public class HomeNewsFragment extends BaseMvpFragment<NewsPresenter> implements NewsView, OnLoadMoreListener {
    /**
     * Argument key; onActivityCreated reads the same key as a literal, so the two must change
     * together.
     */
    private static final String SID = "sid";
    private HomeNewsAdapter adapter;

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.recyclerView)
    NewsRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Next page to request, starting at 1; pageCount stays 0 until the first response, so a
     * load-more before then ends paging at once.
     */
    private int pageNo = 1;
    private int pageCount;
    private String sId;

    public static Fragment instance(String sid) {
        HomeNewsFragment homeNewsFragment = new HomeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SID, sid);
        homeNewsFragment.setArguments(bundle);
        return homeNewsFragment;
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(getContext(), this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        smartLayout.setEnableRefresh(false);
        smartLayout.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        sId = getArguments().getString("sid");
        // Created empty; newsSuccess appends each page to it.
        adapter = new HomeNewsAdapter(getContext(), null);

        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int viewType) {
                // Ignores taps on positions beyond the data list.
                if (position < baseRecyclerAdapter.getmDatas().size()) {
                    TopicBean.ListBean newsBean = (TopicBean.ListBean) baseRecyclerAdapter.getmDatas().get(position);
                    AgentConstant.onEvent("1_kewai_xq");
                    NewsWebActivity.enter(mActivity, newsBean.getId(), newsBean.getTitle());
                }
            }
        });

        presenter.getNews(pageNo, sId);
    }

    @Override
    public void newsSuccess(TopicBean newsBean) {
        pageCount = newsBean.getPageCount();
        // Each page is appended and never replaced, since refresh is off and pages only move
        // forward.
        if (adapter != null) adapter.addDatas(newsBean.getTopicList());
        // Page 1 is not started by load-more, so there is no load-more state to finish.
        if (pageNo != 1) smartLayout.finishLoadMore();
    }

    @Override
    public void newsFail(String errMsg) {
        // A failed later page undoes the increment from onLoadMore, so the next pull-up asks for
        // the same page again; a failed first page leaves the list empty.
        if (pageNo != 1) {
            smartLayout.finishLoadMore();
            pageNo--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with pageCount 3, load-more requests pages 2 and 3; the next call makes pageNo
        // 4, which exceeds 3, so the footer is shown and load-more is switched off.
        pageNo++;
        if (pageNo > pageCount) {
            // The footer change is posted to the main thread.
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setShowFooter(true);
                }
            });
            smartLayout.finishLoadMore();
            smartLayout.setEnableLoadMore(false);
            return;
        }
        presenter.getNews(pageNo, sId);
    }

}
