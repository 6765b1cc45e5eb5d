/*
 * Shows the signed-in user's message types and keeps them current. `onResume` asks the presenter
 * to load data, and pull-to-refresh and the error view's reload do the same. The presenter answers
 * through `onSuccessView` or `onFailView`, which stop the refresh spinner, switch the
 * `LoadingLayout` state and set the toolbar title. The mark-read button marks all messages read in
 * two places: remotely through the presenter and locally in the adapter. `initView` reads the
 * bound view fields, so it runs after `super.onCreate`.
 */
package com.zenvevio.course.am.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.message.adapter.MyMessageAdapter;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;
import com.zenvevio.course.am.message.presenter.MyMessagePresenter;
import com.zenvevio.course.am.message.view.IView;

import java.util.ArrayList;

public class MyMessageActivity extends BaseMvpActivity<MyMessagePresenter>
        implements IView<MyMessageTypeBean, String> {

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
    private MyMessageAdapter myMessageAdapter;

    /**
     * Opens this screen from any context with a plain intent that carries no extras.
     */
    public static void enter(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "我的消息");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not only on create, means that coming back from another screen
        // fetches the message types again.
        presenter.loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }

    /**
     * A null bean and a bean without messages both end in the empty state (STATUS_EMPTY) with the
     * default title; only a bean with messages shows content (STATUS_SUCCESS).
     */
    @Override
    public void onSuccessView(MyMessageTypeBean bean) {
        // 获取未读消息类型列表
        smartRefreshLayout.finishRefresh();
        if (null == bean) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            initToolbarBack(toolbar, "我的消息");
        } else {
            //查询到有消息类型
            if (bean.hasMessage()) {
                loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
                // The adapter's data is replaced first so that the title read on the next line
                // comes from the new list.
                myMessageAdapter.clearAddDatas(bean.getMessages());
                initToolbarBack(toolbar, myMessageAdapter.getMessageTitle());
            } else {
                loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                initToolbarBack(toolbar, "我的消息");
            }
        }
    }

    @Override
    public void onFailView(String failMsg) {
        // The spinner is stopped on failure as well as on success; otherwise a pull-to-refresh
        // that ends in an error would keep spinning.
        smartRefreshLayout.finishRefresh();
        loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
        initToolbarBack(toolbar, "我的消息");
    }

    private void initView() {
        // With no stored user the button is hidden but keeps its layout space, because INVISIBLE
        // is used and not GONE.
        if (UserInfoDaoHelper.get() == null) {
            markRead.setVisibility(View.INVISIBLE);
        }
        markRead.setOnClickListener(view -> {
            initToolbarBack(toolbar, "我的消息");
            // Both guards give the same toast. Only a non-zero unread count reaches the remote and
            // local mark-all calls.
            if (null == myMessageAdapter) {
                ToastUtil.showLongToast("没有未读消息");
                return;
            }
            if (myMessageAdapter.getUnReadMessageCount() == 0) {
                ToastUtil.showLongToast("没有未读消息");
                return;
            }
            ToastUtil.showLongToast("全部已读");
            // The local adapter is updated right after the remote request is sent, without waiting
            // for its result.
            presenter.markReadAll();//一键已读
            myMessageAdapter.markAllMessageReaded();
        });

        // Replaces the layout's empty view with `empty_message`, which every STATUS_EMPTY branch
        // above then shows.
        loadLayout.setLoadingConfig(new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_message)
                .builder());

        // The error view's reload and the pull-to-refresh below both go through the same
        // `presenter.loadData` that `onResume` uses.
        loadLayout.setOnReloadListener(() -> presenter.loadData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadData());
        // The adapter starts with an empty list and is filled only by `clearAddDatas` in
        // `onSuccessView`.
        myMessageAdapter = new MyMessageAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(myMessageAdapter);
        // The loading state shows until the first onSuccessView or onFailView from the
        // resume-time load.
        loadLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }
}
