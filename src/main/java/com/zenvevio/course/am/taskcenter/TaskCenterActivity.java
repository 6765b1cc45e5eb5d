/*
 * Shows a pull-to-refresh task list whose header holds a weekly sign-in strip, a running-days tip
 * and a sign-in button. On creation it sets the loading state, builds the list and header, then
 * asks the presenter for the weekly sign data and for a sign-in. Task data reloads on every resume
 * and on retry or refresh. Presenter callbacks update the list, the loading layout and the header.
 * The button's clickable flag records that today's sign-in is done, so later weekly data does not
 * overwrite it.
 */
package com.zenvevio.course.am.taskcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.taskcenter.adapter.SignFlowAdapter;
import com.zenvevio.course.am.taskcenter.adapter.TaskAdapter;
import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.taskcenter.bean.SignWeeklyBean;
import com.zenvevio.course.am.taskcenter.bean.Task;
import com.zenvevio.course.am.taskcenter.presenter.TaskCenterPresenter;
import com.zenvevio.course.am.taskcenter.view.ITaskCenterView;
import com.dorlario.zml.R;

import java.util.List;

public class TaskCenterActivity extends BaseMvpActivity<TaskCenterPresenter> implements LoadingLayout.onReloadListener, ITaskCenterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Not bound by annotation; createHeaderView assigns it, along with seriesSignTip and signBtn,
     * so header callbacks need initView to have run first.
     */
    RecyclerView signRecycleView;
    private TextView seriesSignTip;
    private CustomTextView signBtn;

    private TaskAdapter taskAdapter;
    private SignFlowAdapter signFlowAdapter;
    /**
     * Holds the rules dialog while it is open; set back to null when it is dismissed.
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutResId() {

        return com.zenvevio.course.am.R.layout.activity_task_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "任务中心");

        AgentUserStatus.onUserPayEvent("4_taskcenter");
        initLoadingConfig();
        // initView must come before the two presenter calls, since their callbacks write to header
        // views it creates.
        initView();
        presenter.loadSignData();
        // Signs in automatically on opening; in signInFailed, a failure message containing the
        // marker text still marks the button done.
        presenter.signIn();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after onCreate, so this is the first task load, and it
        // runs again each time the screen returns.
        presenter.loadTaskData();
    }

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter(this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        taskAdapter = new TaskAdapter(this);
        taskAdapter.setHeaderView(createHeaderView());
        recyclerView.setAdapter(taskAdapter);
        // A pull reuses onReload; loadDataSuccess and loadDataError both call finishRefresh, so
        // the spinner stops either way.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onReload());
    }


    private void initLoadingConfig() {
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        // STATUS_LOADING first; loadDataSuccess later sets STATUS_SUCCESS and loadDataError sets
        // STATUS_ERROR.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void onReload() {
        presenter.loadTaskData();
    }

    @Override
    public void loadDataSuccess(List<Task> data) {
        taskAdapter.setData(data);
        loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void loadDataError(String message) {
        smartRefreshLayout.finishRefresh();
        loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
    }

    @Override
    public void loadSignDataError(String message) {

    }

    @Override
    public void loadSignDataSuccess(SignWeeklyBean signWeeklyBean) {
        if (signWeeklyBean == null) {
            return;
        }
        // The clickable check keeps a finished sign-in in place: if signInSuccess already ran
        // handleSigned, the button is unclickable and this response leaves its text and state
        // alone. With an empty sign log the button is not touched.
        if (!signWeeklyBean.isSignLogEmpty() && signBtn.isClickable()) {
            signBtn.setEnabled(!signWeeklyBean.isTodaySign());
            signBtn.setClickable(!signWeeklyBean.isTodaySign());
            signBtn.setText(signWeeklyBean.getSignBtnText());
        }
        seriesSignTip.setVisibility(View.VISIBLE);
        seriesSignTip.setText(signWeeklyBean.getSeriesDays());
        signFlowAdapter = new SignFlowAdapter(this, signWeeklyBean.getList(), signWeeklyBean.getTodayPosition());
        signRecycleView.setAdapter(signFlowAdapter);
    }

    @Override
    public void signInSuccess(SignBean signBean) {
        // Only a successful sign-in updates the header; a null bean or a false status leaves
        // everything as it was.
        if (signBean == null || !signBean.isSignStatus()) {
            return;
        }
        seriesSignTip.setVisibility(View.VISIBLE);
        seriesSignTip.setText(signBean.getSeriesDays());
        handleSigned();
        if (signBean.isShowToast()) {
            ToastUtil.showShortToast(signBean.getSitSuccessTip());
        }
    }

    @Override
    public void signInFailed(String message) {
        // Only a message containing this text counts as an existing sign-in; other failures leave
        // the button active.
        if (!TextUtils.isEmpty(message) && message.contains("已签")) {
            handleSigned();
        }
    }


    @OnClick({com.zenvevio.course.am.R.id.task_rule})
    public void onViewClicked(View view) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so the already_know button is the only way out, and it also clears the
        // field.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        // Set after show(), since showing an AlertDialog installs its own layout and would replace
        // content set earlier.
        window.setContentView(com.zenvevio.course.am.R.layout.dialog_sign_rule);
        dialog.findViewById(com.zenvevio.course.am.R.id.already_know).setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }

    /**
     * Clearing clickable here is what loadSignDataSuccess checks to avoid overwriting this state.
     */
    private void handleSigned() {
        signBtn.setText("签到成功");
        signBtn.setEnabled(false);
        signBtn.setClickable(false);
    }

    private View createHeaderView() {
        // Inflated against recyclerView for its layout params without being attached; TaskAdapter
        // takes it as the header.
        View headView = LayoutInflater.from(this).inflate(com.zenvevio.course.am.R.layout.item_task_sign_head, recyclerView, false);
        signRecycleView = headView.findViewById(com.zenvevio.course.am.R.id.rv_sign_flow);
        signRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seriesSignTip = headView.findViewById(com.zenvevio.course.am.R.id.series_sign_tip);
        signBtn = headView.findViewById(com.zenvevio.course.am.R.id.sign_btn);
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user, the sign-in goes through startActivityAfterLogin with an
                // intent back to this screen; otherwise it signs in directly.
                if (UserInfoDaoHelper.get() == null) {
                    startActivityAfterLogin(new Intent(TaskCenterActivity.this, TaskCenterActivity.class), "签到");
                } else {
                    presenter.signIn();
                }
            }
        });

        //设置背景图片
        View layout = headView.findViewById(com.zenvevio.course.am.R.id.sign_layout);
        layout.setBackgroundDrawable(ImageCompressUtils.getCompressDrawable(getBaseContext(), com.zenvevio.course.am.R.drawable.mine_task_img_bg, 2));

        return headView;
    }
}
