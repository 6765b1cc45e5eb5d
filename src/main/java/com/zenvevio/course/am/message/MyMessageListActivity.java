/*
 * Shows a paged list of messages of one type, opened through `enter` with the type id, title and
 * unread count as extras. The first load, pull-to-refresh and reload ask the presenter for data,
 * and so does load-more. `onSuccessView` checks the presenter's page number to decide between
 * replacing the list (page 1) and appending to it. `onMoreMessageView` turns load-more off until
 * the next refresh. `allUnReadCount` is shared by the item click handler, mark-all and server
 * results. `resetBarTitle` turns it into the toolbar title.
 */
package com.zenvevio.course.am.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.message.adapter.MyMessageListAdapter;
import com.zenvevio.course.am.message.bean.MyMessageListData;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;
import com.zenvevio.course.am.message.presenter.MessageListPresenter;
import com.zenvevio.course.am.message.utils.MyMessageJumpToUtil;
import com.zenvevio.course.am.message.view.NoMoreMessageView;

import java.util.ArrayList;

public class MyMessageListActivity extends BaseMvpActivity<MessageListPresenter>
        implements LoadingLayout.onReloadListener,
        NoMoreMessageView<MyMessageListData, String>, OnRefreshListener
        , OnLoadMoreListener {

    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.markRead)
    View markRead;

    private LinearLayoutManager layoutManager;
    private MyMessageListAdapter messageAdapter;
    private String msgId;
    private String msgTitle;
    private int allUnReadCount = 0;
    private TextView tvEmptyMsg;

    /**
     * The extra keys here must match the ones read in `handleIntentData`. Only title type 4 opens
     * directly; every other type goes through `startActivityAfterLogin`.
     */
    public static void enter(BaseMvpActivity activity, MyMessageTypeBean.MyMesssageItem item) {

        Intent intent = new Intent(activity, MyMessageListActivity.class);
        intent.putExtra("msgId", item.getTitleTypeStr());
        intent.putExtra("msgTitle", item.getName());
        intent.putExtra("allUnreadCount", item.getUnreadCount());

        if (item.getTitleType() != 4) {// 启动前先判断是否登录
            activity.startActivityAfterLogin(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because the code below reads `msgId` and `msgTitle`; it also sets the first
        // toolbar title.
        handleIntentData();

        if (UserInfoDaoHelper.get() == null) {
            markRead.setVisibility(View.INVISIBLE);
        }

        loadLayout.setLoadingConfig(new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_message)
                .builder());

        loadLayout.setOnReloadListener(this);
        layoutManager = new LinearLayoutManager(this);

        // Looked up after the empty layout is configured; `showEmptyView` later writes the
        // "暂无"-prefixed title into this text view.
        tvEmptyMsg = loadLayout.getEmptyView().findViewById(R.id.tv_empty_message);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_my_message_list_item, true));

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        messageAdapter = new MyMessageListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(messageAdapter);
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);

        messageAdapter.setOnRecyclerItemClickListener((holder, adapter, position, viewType) -> {
            // 视图类型 17 的条目不响应点击
            if (viewType == 17) {
                return;
            }

            AgentConstant.onEventType("1_xiaoxi_xxlb", msgTitle);
            // The cast relies on every clickable item (any view type other than 17) being a
            // `MessageListItem`.
            MyMessageListData.MessageListItem data = (MyMessageListData.MessageListItem) adapter.getmDatas().get(position);

            // An unread item is marked remotely, marked locally and redrawn. The counter then
            // drops by one, so with 5 unread the title becomes "title(4)". Already-read items skip
            // all of this.
            if (!data.isReaded()) {
                presenter.markReadById(data);
                data.markReaded();
                messageAdapter.notifyItemChanged(position);
                allUnReadCount--;
                initToolbarBack(toolbar, resetBarTitle());
            }
            // Title type "3" opens `FrameActivity` at position 2 and closes this screen. Any other
            // type follows its `jumpTo` URL, but only when that URL is non-empty.
            if ("3".equals(data.getTitleType())) {
                Intent intent = new Intent(this, FrameActivity.class);
                intent.putExtra("current_position", 2);
                startActivity(intent);
                finish();
            } else {
                String url = data.getJumpTo();

                if (!StringUtils.isEmpty(url)) {
                    MyMessageJumpToUtil.messageJumpTo(this, url);
                }
            }

        });

        markRead.setOnClickListener(view -> {
            // The counter is zeroed before the guards, so even a "没有未读消息" click leaves it at 0 for
            // the next title reset.
            allUnReadCount = 0;
            AgentConstant.onEventType("1_xiaoxi_yjyd", msgTitle);

            if (null == messageAdapter) {
                ToastUtil.showLongToast("没有未读消息");
                return;
            }

            if (messageAdapter.getUnReadedMessageCount() == 0) {
                ToastUtil.showLongToast("没有未读消息");
                return;
            }

            ToastUtil.showLongToast("全部已读");
            presenter.markReadAll(msgId);  // 一键已读
            messageAdapter.markAllMessageReaded();
            // Gives the same plain title that `resetBarTitle` returns for a count of 0.
            initToolbarBack(toolbar, msgTitle);
        });

        // With no type id nothing is requested and the empty view is shown at once.
        if (TextUtils.isEmpty(msgId)) {
            showEmptyView();
        } else {
            // The first load and load-more pass `false`; reload and pull-to-refresh pass `true`
            // through `onReload`.
            presenter.loadData(msgId, false);
        }
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void onReload() {
        presenter.loadData(msgId, true);
    }

    private void handleIntentData() {
        Intent intent = getIntent();
        // Without an intent `msgId` stays null, so `onCreate` goes to the empty view.
        if (intent == null) {
            initToolbarBack(toolbar, "消息");
            return;
        }

        msgId = intent.getStringExtra("msgId");
        msgTitle = intent.getStringExtra("msgTitle");

        // Defaults to 0 when the extra is missing, which gives a plain title with no count.
        allUnReadCount = intent.getIntExtra("allUnreadCount", 0);
        initToolbarBack(toolbar, msgTitle);
    }

    private void showEmptyView() {
        loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        tvEmptyMsg.setText("暂无" + msgTitle);
    }


    @Override
    public void onSuccessView(MyMessageListData messageListDto) {
        // STATUS_SUCCESS is set first, but an empty first page switches it straight back to the
        // empty view via showEmptyView.
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);

        // Page 1 means a first load or a refresh, so the list is replaced or, if nothing came
        // back, the empty view is shown. Later pages are appended.
        if (presenter.getPageNo() == 1) {
            //下拉刷新
            if (messageListDto == null || ListUtils.isEmpty(messageListDto.getList())) {
                showEmptyView();
            } else {
                messageAdapter.clearAddDatas(messageListDto.getList());
            }
            smartRefreshLayout.finishRefresh();
        } else {
            // An empty or null later page leaves the list as it is and only stops the load-more
            // spinner.
            if (messageListDto != null && !ListUtils.isEmpty(messageListDto.getList())) {
                messageAdapter.addDatas(messageListDto.getList());
            }
            smartRefreshLayout.finishLoadMore();
        }

        if (messageListDto != null) {
            // The server's count overwrites any local decrements; a null result keeps the previous
            // count.
            allUnReadCount = messageListDto.getAllUnreadCount();
        }
        // 刷新列表后 未读消息数量已经更新，需要刷新标题
        initToolbarBack(toolbar, resetBarTitle());
    }

    @Override
    public void onFailView(String failMsg) {
        // Once the activity is destroyed, a late failure is ignored and no views are touched.
        if (isDestroyed()) {  // 避免页面销毁的时候还调用刷新
            return;
        }
        // Only a page-1 failure replaces the content with the error view; a failed later page
        // keeps the items already shown.
        if (presenter.getPageNo() == 1) {
            loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        ToastUtil.showShortToast(failMsg);
        initToolbarBack(toolbar, msgTitle);
    }

    @Override
    public void onMoreMessageView() {
        // Load-more stays off until `onRefresh` turns it back on.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.finishLoadMore();
    }

    private String resetBarTitle() {
        // Counts of 0 or below give the bare title. 150 gives "title(99+)" and 7 gives "title(7)".
        if (allUnReadCount <= 0) {
            return msgTitle;
        } else if (allUnReadCount > 99) {
            return msgTitle + "(99+)";
        } else {
            return msgTitle + "(" + allUnReadCount + ")";
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page data and re-enables load-more, which `onMoreMessageView` may have turned
        // off.
        onReload();
        smartRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData(msgId, false);
    }
}
