/*
 * A full-screen dialog that lists common problems grouped under tabs. onActivityCreated sets up
 * the list, the tab and contact listeners, then asks the presenter for data. The presenter reports
 * back through problemSuccess or problemFail. problemSuccess builds one tab title per group in
 * order, selects the group whose problem type matches the value given to setPosition, and fills
 * the list with its items. Closing pops this dialog from StackDialog; the contact action dismisses
 * it and opens the online help dialog on the stack instead.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.currentlesson.adapter.ProblemAdapter;
import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;
import com.zenvevio.course.am.currentlesson.presenters.WorkOrderProblemPresenter;
import com.zenvevio.course.am.currentlesson.util.StackDialog;
import com.zenvevio.course.am.currentlesson.view.WorkOrderProblemView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class WorkOrderProblemDialog extends BaseDialogFragment<WorkOrderProblemPresenter> implements WorkOrderProblemView {
    public static final String TAG = "WorkOrderProblemDialog";
    @BindView(R.id.tab_problem)
    SlidingTabLayout tabProblem;
    @BindView(R.id.rv_problem)
    RecyclerView rvProblem;
    /**
     * Set by the opener before showing the dialog. Its decimal string is compared with each
     * group's problem type to choose the first tab; the default is 0.
     */
    private int position;
    private ProblemAdapter problemAdapter;
    /**
     * Holds the loaded groups in tab order; stays null until a non-empty result arrives.
     */
    private ArrayList<WorkOrderProblemBean> problemBeans;
    private BaseActivity activity;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_order_problem;
    }

    @Override
    protected boolean setDialogBackground() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
        return true;
    }

    @Override
    protected WorkOrderProblemPresenter createPresenter() {
        return new WorkOrderProblemPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rvProblem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProblem.setHasFixedSize(true);
        rvProblem.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_h_20, true));
        // The adapter starts with no data; problemSuccess fills it later.
        problemAdapter = new ProblemAdapter(getContext(), null);
        rvProblem.setAdapter(problemAdapter);
        tabProblem.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab indexes match problemBeans indexes because problemSuccess adds the titles in
                // list order.
                showData(problemBeans.get(position).getProblemItems());
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        problemAdapter.setOnContractListener(new ProblemAdapter.OnContractListener() {
            @Override
            public void onContract() {
                // Dismissing first leaves only the online help dialog showing, and it is pushed
                // onto the stack like the other help dialogs.
                dismiss();
                //跳转在线帮助
                BaseDialogFragment onLineHelpFragment = new OnLineHelpDialogFragment();
                onLineHelpFragment.show(activity.getSupportFragmentManager(), "OnLineHelpDialogFragment");
                StackDialog.getInstance(activity).pushDialog(onLineHelpFragment);
            }
        });
        // Runs last, after the listeners it may trigger are in place.
        presenter.requestProblem();
    }

    @Override
    public void problemSuccess(ArrayList<WorkOrderProblemBean> problemBeans) {
        // A null or empty result leaves the tabs, list and stored groups unchanged.
        if (ListUtils.isEmpty(problemBeans)) {
            return;
        }

        this.problemBeans = problemBeans;
        int size = problemBeans.size();
        ArrayList<String> titles = new ArrayList<>();
        // This local value shadows the field. It stays 0 when no type matches, and a later match
        // overrides an earlier one. For example, with setPosition(2) and types "1", "2", "3",
        // index 1 is chosen.
        int position = 0;
        for (int i = 0; i < size; i++) {
            WorkOrderProblemBean problemBean = problemBeans.get(i);
            titles.add(problemBean.getProblemTitle());
            if (String.valueOf(this.position).equals(problemBean.getProblemType())) {
                position = i;
            }
        }
        // Titles must be set before setCurrentTab so the chosen index exists.
        tabProblem.setmTitles(titles);

        showData(problemBeans.get(position).getProblemItems());
        tabProblem.setCurrentTab(position);
    }

    @Override
    public void problemFail(String message) {
        // The presenter's failure message is shown as a long toast; the list stays as it was.
        ToastUtil.showLongToast(message);
    }

    private void showData(ArrayList<WorkOrderProblemBean.ProblemItemBean> problemItemBeans) {
        problemAdapter.clearAddDatas(problemItemBeans);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        dismiss();
        // Pops the entry the opener pushed for this dialog, after it has been dismissed.
        StackDialog.getInstance(activity).popDialog();
    }
}
