/*
 * Shows a lesson report for the lessonId passed in the intent. onCreate binds the views and sets
 * up the list with a LessonReportAdapter and a divider decoration. It then creates a
 * LessonReportPresenterImp with the application context and asks it for the report detail. The
 * presenter returns the report through loadLessonReport, which turns each section into a
 * LessonReportBean2 and hands the whole list to the adapter's setDataList. closeProgress shows any
 * non-empty message as a toast.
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
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean2;
import com.zenvevio.course.am.reviewlesson.holder.LessonReportAdapter;
import com.zenvevio.course.am.reviewlesson.presenter.LessonReportPresenterImp;
import com.zenvevio.course.am.reviewlesson.view.LessonReportView;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonReportActivity extends BaseActivity implements LessonReportView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    private LessonReportAdapter lessonReportAdapter;
    private String lessonId;
    private LessonReportPresenterImp lessonReportPresenterImp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lessonreport;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarBack(toolbar, "课堂报告");
        initRecyclerView();
        // Unlike CourseJudgeActivity, the presenter gets the application context here, while
        // getDetail below still receives this activity.
        lessonReportPresenterImp = new LessonReportPresenterImp(getApplicationContext(),this);

        Intent intent = getIntent();
        if (intent != null) {
            // lessonId stays null when there is no intent, and it is still passed to getDetail.
            lessonId = intent.getStringExtra("lessonId");
        }
        lessonReportPresenterImp.getDetail(this,lessonId);
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);

        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);

        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        lessonReportAdapter = new LessonReportAdapter(this);
        mSuperRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_10, true));
        mSuperRecyclerView.setAdapter(lessonReportAdapter);

    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadLessonReport(LessonReportBean lessonReportBean) {
        // The list starts empty, so a null or empty report still passes an empty list to the
        // adapter.
        List<LessonReportBean2> reportList = new ArrayList<>();

        if (lessonReportBean != null && lessonReportBean.getData() != null && lessonReportBean.getData().size() > 0){
            for (int i = 0; i < lessonReportBean.getData().size(); i++) {
                LessonReportBean2 lessonReportBean2 = new LessonReportBean2();
                // The section with the fixed knowledge-point heading keeps its whole content list
                // as points. Putting the constant first in equals means a null title does not
                // throw.
                if ("本节课知识点".equals(lessonReportBean.getData().get(i).getTitle())) {
                    List<String> points = lessonReportBean.getData().get(i).getContent();

                    lessonReportBean2.setTitle("本节课知识点");
                    lessonReportBean2.setPoints(points);
                } else {
                    lessonReportBean2.setTitle(lessonReportBean.getData().get(i).getTitle());
                    // Every other section shows only its first content string, and a null or empty
                    // list gives an empty string instead. For example, content ["Good focus",
                    // "More practice"] shows "Good focus".
                    if (lessonReportBean.getData().get(i).getContent() != null && lessonReportBean.getData().get(i).getContent().size() > 0) {
                        lessonReportBean2.setContent(lessonReportBean.getData().get(i).getContent().get(0));
                    } else {
                        lessonReportBean2.setContent("");
                    }
                }
                reportList.add(lessonReportBean2);
            }
        }
        // setDataList runs for every response, including an empty one, so each response supplies
        // the complete list.
        lessonReportAdapter.setDataList(reportList);
    }

    @Override
    public void closeProgress(String msg) {
        // Empty messages are not shown as a toast.
        if(!StringUtils.isEmpty(msg)){
            ToastDialog.showToast(LessonReportActivity.this,msg);
        }

    }

}
