/*
 * Shows the knowledge-point breakdown for one paper. onCreate styles the toolbar, sets up a list
 * with pull-to-refresh, reads the paper id and display extras from the intent, and asks
 * StudyPresenterImp for the paper detail. The presenter answers through the ScoreDetailView
 * callbacks, which fill the adapter, show toasts or toggle a progress dialog. A pull to refresh
 * repeats the same request. Without a paper id no request is made and the list stays empty.
 */
package com.zenvevio.course.am.studyrecord;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.studyrecord.holder.ScoreDetialAdapter;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.view.ScoreDetailView;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity implements ScoreDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    private String paperId;
    private StudyPresenterImp studyPresenter;
    private ProgressDialog mProgressDialog;
    private ScoreDetialAdapter scoreDetialAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private String stuSubject;
    private String paperGrade;
    private String paperTime;
    private String paperUrls;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.achi_anal));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_3c));
        }
        barLine.setVisibility(View.GONE);
        // Runs before the extras are read, so the adapter is built with null subject, grade, time
        // and URL values. loadScoreDetailSuccess later passes the real values along with each data
        // list.
        initRecyclerView();
        if (getIntent() != null) {
            paperId = getIntent().getStringExtra("paperId");
            stuSubject = getIntent().getStringExtra("stuSubject");
            paperGrade = getIntent().getStringExtra("paperGrade");
            paperTime = getIntent().getStringExtra("paperTime");
            paperUrls = getIntent().getStringExtra("paperUrls");

            if (!StringUtils.isEmpty(paperId)) {
                studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
                studyPresenter.getpaperdetail(this, paperId);
            }
        }
    }

    /**
     * 初始化列表、下拉刷新以及adapter
     */
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        recyclerView.setLayoutManager(mLayoutManager);

        // A pull calls onRefresh, which repeats the detail request. The spinner is stopped later
        // in loadScoreDetailSuccess or showMsg.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });
        scoreDetialAdapter = new ScoreDetialAdapter(this, stuSubject, paperGrade, paperTime, paperUrls);
        recyclerView.setAdapter(scoreDetialAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadScoreDetailSuccess(ScoreDetailBean scoreDetailBean) {
        // Stopped before the null check so the refresh spinner ends even when the response carries
        // no data, in which case the list is left unchanged.
        smartRefreshLayout.finishRefresh();
        if (scoreDetailBean == null || scoreDetailBean.getData() == null) {
            return;
        }

        // The rows are the server's knowledge points, then a title row, then one text row. A
        // response with data therefore always yields at least two rows, and three points give five
        // rows.
        List<ScoreDetailBean.DataBean.KnowlegePointsBean> list = new ArrayList<>();
        List<ScoreDetailBean.DataBean.KnowlegePointsBean> knowlegePoints = scoreDetailBean.getData().getKnowlegePoints();
        if (knowlegePoints != null && knowlegePoints.size() > 0) {
            list.addAll(knowlegePoints);
        }

        ScoreDetailBean.DataBean.KnowlegePointsBean title=new ScoreDetailBean.DataBean.KnowlegePointsBean();
        title.setShowtitle(true);
        title.setChapterName("附加信息：");
        list.add(title);

        ScoreDetailBean.DataBean.KnowlegePointsBean bean=new ScoreDetailBean.DataBean.KnowlegePointsBean();
        bean.setShowtitle(false);
        // The text row shows errorDesc, or the without_point string when errorDesc is empty.
        if(!StringUtils.isEmpty(scoreDetailBean.getData().getErrorDesc())){
            bean.setChapterName(scoreDetailBean.getData().getErrorDesc());
        }else{
            bean.setChapterName(getResources().getString(R.string.without_point));
        }
        list.add(bean);

        scoreDetialAdapter.setDataList(list, stuSubject, paperGrade, paperTime, paperUrls);
    }

    @Override
    public void showMsg(String msg) {
        // An empty message skips the toast but still stops the refresh spinner.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showProgress() {
        // The dialog is created on the first request and reused for later ones.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }

    }

    public void onRefresh() {
        if (!StringUtils.isEmpty(paperId)) {
            // Each refresh builds a new presenter and replaces the field, so onDestroy reaches
            // only the most recent one.
            studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
            studyPresenter.getpaperdetail(this, paperId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // studyPresenter stays null when no paper id was given, which is why the check is needed.
        if (studyPresenter != null) {
            studyPresenter.onDestory();
        }
    }
}
