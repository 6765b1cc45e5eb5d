/*
 * Shows the remaining class hours per subject in a list backed by one ArrayList that the adapter
 * shares. onCreate wires up the list and asks SubjectTimePresenterImp for data. The presenter
 * answers through subjectTimeSuccess or subjectTimeFail, which refill the list or set the
 * LoadingLayout's error status. A reload from the LoadingLayout repeats the same request, and the
 * status is reset to 0 before every fetch.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.usercenter.adapter.SurplusSubjectTimeAdapter;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.presenter.SubjectTimePresenterImp;
import com.zenvevio.course.am.usercenter.view.SubjectTimeView;

import java.util.ArrayList;

/**
 * 课时管理 (native): the remaining class hours per subject.
 */
public class SurplusSubjectTimeDetailActivity extends BaseMvpActivity<SubjectTimePresenterImp> implements SubjectTimeView,
        LoadingLayout.onReloadListener {
    private LoadingLayout loadLayout;
    /**
     * Final and handed to the adapter, so it is refilled in place rather than replaced; a new list
     * object would never reach the adapter.
     */
    private final ArrayList<SubjectTimeBean> list = new ArrayList<>();
    private SurplusSubjectTimeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "课时管理");
        loadLayout = findViewById(R.id.loadLayout);
        loadLayout.setOnReloadListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurplusSubjectTimeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Set before the first fetch, the same status that onReload sets before each retry.
        loadLayout.setStatus(0);
        presenter.getSubjectTime();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_surplus_subject_time;
    }

    @Override
    protected SubjectTimePresenterImp createPresenter() {
        return new SubjectTimePresenterImp(this, this);
    }

    @Override
    public void subjectTimeSuccess(ArrayList<SubjectTimeBean> subjectTimeList) {
        // Clearing first means each answer replaces the old rows instead of adding to them; a null
        // answer leaves the list empty.
        list.clear();
        if (subjectTimeList != null) {
            list.addAll(subjectTimeList);
        }
        adapter.notifyDataSetChanged();
        // After the adapter is told about the new contents, an empty result sets status 1 and any
        // rows set status 2.
        loadLayout.setStatus(list.isEmpty() ? 1 : 2);
    }

    @Override
    public void subjectTimeFail(String error) {
        ToastUtil.showShortToast(error);
        // Only the status changes on failure; rows from an earlier success stay in the list.
        loadLayout.setStatus(LoadingLayout.STATUS_ERROR);
    }

    @Override
    public void onReload() {
        loadLayout.setStatus(0);
        presenter.getSubjectTime();
    }
}
