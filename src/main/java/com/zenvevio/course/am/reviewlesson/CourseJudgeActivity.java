/*
 * Shows a list of course evaluations for one uid. onCreate binds the views, builds the list and
 * its adapter, and creates a LessonReportPresenterImp with this activity as its view. It then
 * reads uid from the intent extras. When a stored user exists, it asks the presenter to query
 * evaluations using that user's mobile number and decrypted password. The presenter answers
 * through queryEvaluate, which appends the returned items to the adapter. showMessage and
 * evaluateSuccess show non-empty text as a toast, and showEvaluate does nothing.
 */
package com.zenvevio.course.am.reviewlesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.cyvozo.lib.basic.utils.encrypt.AES;
import com.zenvevio.course.am.reviewlesson.holder.CourseJudgeHolder;
import com.zenvevio.course.am.reviewlesson.presenter.LessonReportPresenterImp;
import com.zenvevio.course.am.reviewlesson.view.ReviewLessonView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

import java.util.ArrayList;

public class CourseJudgeActivity extends BaseActivity implements ReviewLessonView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private String uid;
    private ArrayList<EvaluateSimpleBean.DataBean> dataList;
    private LessonReportPresenterImp lessonReportPresenterImp;
    private EfficientRecyclerAdapter<EvaluateSimpleBean.DataBean> madapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.course_judge_total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initToolbarBack and initRecyclerView, which use the bound
        // toolbar and mSuperRecyclerView.
        ButterKnife.bind(this);
        initToolbarBack(toolbar, "课程评价");
        initRecyclerView();
        lessonReportPresenterImp = new LessonReportPresenterImp(this, this);
        Intent intent = getIntent();
        if(intent != null){
            // Reads uid from the extras bundle; the empty-string fallback covers only a null
            // intent.
            uid = getIntent().getExtras().getString("uid");
        }else{
            uid = "";
        }

        // Without a stored user no query is sent and the list stays empty.
        UserTable userTable = DbUtils.getUser();
        if (userTable != null) {
            String mobile = userTable.mobile;
            String pwd = AES.getDecryptStr(userTable.password);
            lessonReportPresenterImp.queryEvaluate(this,uid,mobile,pwd);//查询评价
        }
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);

        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);

        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        madapter = new EfficientRecyclerAdapter<EvaluateSimpleBean.DataBean>(R.layout.course_judge_item, CourseJudgeHolder.class, dataList);
        mSuperRecyclerView.setAdapter(madapter);
    }
    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void queryEvaluate(EvaluateSimpleBean detailBean) {
        if (detailBean != null) {
            dataList = detailBean.getData();
            // addAll appends, so a second response would add rows after the first instead of
            // replacing them.
            madapter.addAll(dataList);
            madapter.notifyDataSetChanged();
        }
    }



    @Override
    public void showEvaluate(EvaluateBean detailBean) {

    }

    @Override
    public void showMessage(String msg) {
        // Empty text shows no toast; the same check guards evaluateSuccess.
        if(!StringUtils.isEmpty(msg)){
            ToastDialog.showToast(CourseJudgeActivity.this,msg);
        }
    }

    @Override
    public void evaluateSuccess(String msg) {
        if(!StringUtils.isEmpty(msg)){
            ToastDialog.showToast(CourseJudgeActivity.this,msg);
        }
    }
}
