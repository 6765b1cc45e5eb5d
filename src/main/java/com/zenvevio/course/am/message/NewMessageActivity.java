/*
 * Shows the paged message list and opens the target of a tapped message. onCreate connects the
 * recycler view's swipe-refresh, load-more and reload listeners to this activity, fills a shared
 * request map and asks NewMessagePresenterImp for page 1. The presenter answers through
 * onMessageSuccess or onMessageFail. Refresh resets pageNo to 1 and load-more raises it, and both
 * callbacks branch on pageNo to replace or append rows. Tapping an item marks it read, on the
 * server once and locally, then hands its jump string to RouteUtil.jumpPage.
 */
package com.zenvevio.course.am.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.adapter.NewMessageAdapter;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.message.presenter.NewMessagePresenter;
import com.zenvevio.course.am.message.presenter.NewMessagePresenterImp;
import com.zenvevio.course.am.message.view.NewMessageView;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessageActivity extends BaseActivity implements OnMoreListener, SwipeRefreshLayout.OnRefreshListener, LoadingLayout.onReloadListener, NewMessageView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    /**
     * Taken from the SuperRecyclerView after the layout manager is set, so the callbacks can stop
     * its refresh spinner.
     */
    private SwipeRefreshLayout swipeToRefresh;
    private NewMessagePresenter presenter;

    private LinearLayoutManager layoutManager;
    /**
     * Request parameters shared by every list call. Only "pageNo" changes after onCreate, so
     * reload, refresh and load-more all resend the same viewStatus and pageSize.
     */
    private HashMap<String, Object> map;
    private NewMessageAdapter messageAdapter;
    /**
     * One-based page last requested. The callbacks use it to tell a first-page load from an
     * appended page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total pages from the last non-empty response. It stays 0 until then, so a load-more before
     * any success goes straight to the footer.
     */
    private int pageCount;

    public static void enter(Context ctx) {
        Intent intent = new Intent(ctx, NewMessageActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "消息");

        loadLayout.setLoadingConfig(new LoadingConfig.Builder().emptyViewId(R.layout.empty_message).builder());
        loadLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(this);
        superRecyclerView.setLayoutManager(layoutManager);
        swipeToRefresh = superRecyclerView.getSwipeToRefresh();
        superRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        //添加间隔线
        superRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        superRecyclerView.setRefreshListener(this);
        superRecyclerView.setOnMoreListener(this);
        presenter = new NewMessagePresenterImp(this);
        map = new HashMap<>();
        messageAdapter = new NewMessageAdapter(this, new ArrayList<>());
        superRecyclerView.setAdapter(messageAdapter);
        // The map must be filled before the first request, because onReload resends it unchanged.
        map.put("viewStatus", -1);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.newMessageList(this, map);
        messageAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                // Rows of view type 0x11 ignore taps and are never cast to MessageListBean.
                if (itemViewType != 0X11) {
                    //消息详情
                    AgentConstant.onEvent("1_xiaoxi_xq");
                    NewMessageBean.MessageListBean bean = (NewMessageBean.MessageListBean) adapter.getmDatas().get(position);
                    int status = bean.getStatus();
                    String jumpTo = bean.getJumpTo();
                    // Only unread messages trigger a read request. Status is then set to 1
                    // locally, so a second tap sends nothing, even before the server answers.
                    if (status != 1) {
                        presenter.newMessageRead(NewMessageActivity.this, String.valueOf(bean.getId()));
                    }
                    bean.setStatus(1);
                    messageAdapter.notifyItemChanged(position);
                    //jump跳转
                    if (!StringUtils.isEmpty(jumpTo)) {
                        RouteUtil.jumpPage(NewMessageActivity.this, jumpTo);
                    }
                }
            }
        });
    }

    @Override
    public void onReload() {
        // Resends the map as it stands, so after a first-page error this retries page 1.
        presenter.newMessageList(this, map);
    }


    @Override
    public void onMessageSuccess(NewMessageBean bean) {
        // An empty list shows the empty_message layout configured in onCreate in place of the
        // rows.
        if (ListUtils.isEmpty(bean.getList())) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            pageCount = bean.getPageCount();
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            // Page 1, from a refresh or the first load, replaces the adapter data. Later pages are
            // appended and hide the load-more progress.
            if (pageNo == 1) {
                messageAdapter.clearAddDatas(bean.getList());
                swipeToRefresh.setRefreshing(false);
            } else {
                messageAdapter.addDatas(bean.getList());
                superRecyclerView.hideMoreProgress();
            }
        }
    }

    @Override
    public void onMessageFail(String message) {
        if (NewMessageActivity.this == null || NewMessageActivity.this.isDestroyed())
            return;

        // A failed first page shows the error layout, whose reload calls onReload. A failed later
        // page steps pageNo back, so the next load-more asks for the same page again: page 3
        // fails, pageNo becomes 2, and the next load-more requests 3.
        if (pageNo == 1)
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        else
            pageNo--;
        ToastDialog.showToast(this, message);

        // Both indicators are checked because a failure may come from either a refresh or a
        // load-more.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superRecyclerView.isLoadingMore()) {
            superRecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        map.put("pageNo", pageNo);
        presenter.newMessageList(this, map);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        pageNo++;
        // Past the last page no request is sent; the footer is shown and the progress hidden. For
        // example, with pageCount 2 and pageNo raised to 3.
        if (pageNo > pageCount) {
            messageAdapter.setShowFooter(true);
            superRecyclerView.hideMoreProgress();
        } else {
            map.put("pageNo", pageNo);
            presenter.newMessageList(this, map);
        }
    }


}
