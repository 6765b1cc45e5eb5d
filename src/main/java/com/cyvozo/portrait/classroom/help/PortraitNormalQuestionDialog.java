/*
 * Shows a bottom dialog two-thirds of the screen tall, with a horizontal row of problem-category
 * tabs above a vertical list of that category's items. onViewCreated() builds both lists and asks
 * the presenter for the problem list. problemSuccess() is the entry point that fills the tabs and
 * picks the first selection. After that, a tab tap stores its index in position and calls
 * onPorblemSelect(), which highlights the tab and loads that category's items. The contact action
 * opens a work-order dialog, and the presenter is detached and dropped in onDestroyView().
 */
package com.cyvozo.portrait.classroom.help;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.help.adapater.PortraitProblemAdapter;
import com.cyvozo.portrait.classroom.help.adapater.PortraitProblemTabAdapter;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderProblemBean;
import com.cyvozo.portrait.classroom.help.present.PortraitNormalQuestionPresent;

import java.util.ArrayList;

/**
 *  Function: 常见问题解决
 *
 */
public class PortraitNormalQuestionDialog extends DialogFragment {

    public static final String TAG = "NormalQuestion";
    private ArrayList<String> mTabs = new ArrayList<>();
    private RecyclerView tab;
    private RecyclerView list;
    private PortraitProblemAdapter portraitProblemAdapter;
    private PortraitProblemTabAdapter portraitProblemTabAdapter;
    private PortraitNormalQuestionPresent present;
    /**
     * Index into problemBeans of the selected tab; shared by the tab click handler,
     * problemSuccess() and onPorblemSelect().
     */
    private int position = 0;
    private ArrayList<PortraitWorkOrderProblemBean> problemBeans;
    private boolean showWorkOrder = true;

    /**
     * Takes effect only if called before onViewCreated, because the flag is read once when the
     * problem adapter is built.
     */
    public void setShowWorkOrder(boolean showWorkOrder) {
        this.showWorkOrder = showWorkOrder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Full width, two-thirds of the screen height; for example, a 1920 px screen gives 1280
        // px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 2 / 3);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }


    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return LayoutInflater.from(getActivity()).inflate(R.layout.portrait_dialog_normal_question, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        present = new PortraitNormalQuestionPresent(this);
        tab = view.findViewById(R.id.rv_question_tab);
        list = view.findViewById(R.id.rv_question_list);

        tab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tab.setHasFixedSize(true);
        portraitProblemTabAdapter = new PortraitProblemTabAdapter(getContext(), mTabs);
        portraitProblemTabAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder baseViewHolder, BaseRecyclerAdapter adapter, int position, int TYPE) {
                // The qualified name is needed because the parameter with the same name shadows
                // the field.
                PortraitNormalQuestionDialog.this.position = position;
                onPorblemSelect();
            }
        });
        tab.setAdapter(portraitProblemTabAdapter);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setHasFixedSize(true);
        portraitProblemAdapter = new PortraitProblemAdapter(getContext(), null, showWorkOrder);
        list.setAdapter(portraitProblemAdapter);
        portraitProblemAdapter.setOnContractListener(new PortraitProblemAdapter.OnContractListener() {
            @Override
            public void onContract() {
                // Uses the activity's fragment manager, so the work-order dialog is shown
                // independently of this dialog.
                new PortraitWorkOrderDialog().show(getActivity().getSupportFragmentManager(), "WorkOrder");
            }
        });
        // The request is started only after both adapters exist, since filling them depends on
        // these adapters.
        present.getProblemList();
    }

    public void problemSuccess(ArrayList<PortraitWorkOrderProblemBean> beans) {
        // A null or empty result returns early and leaves any tabs and items already shown.
        if (beans == null || beans.size() <= 0)
            return;
        problemBeans = beans;
        ArrayList<String> tabTitles = new ArrayList<>();
        position = 0;
        int size = problemBeans.size();
        PortraitWorkOrderProblemBean bean;
        for (int i = 0; i < size; i++) {
            bean = problemBeans.get(i);
            tabTitles.add(bean.getProblemTitle());
            // Compares each bean's type with position + 1, and the target moves after a match.
            // Example: types "3","1" give no match at i=0; at i=1, "1" equals "1", so position
            // becomes 1. If the types are "1","2", the match is at i=0, position stays 0, and "2"
            // is then compared with "1".
            if (String.valueOf(position + 1).equals(bean.getProblemType()))
                position = i;
        }
        portraitProblemTabAdapter.clearAddDatas(tabTitles);
        onPorblemSelect();

    }

    private void onPorblemSelect() {
        // Tab taps before any data has arrived do nothing.
        if (problemBeans == null)
            return;
        portraitProblemTabAdapter.setSelectPosition(position);
        // position must be a valid index into problemBeans; it comes from a tab index or from the
        // selection in problemSuccess().
        showData(problemBeans.get(position).getProblemItems());
    }

    private void showData(ArrayList<PortraitWorkOrderProblemBean.ProblemItemBean> problemItems) {
        portraitProblemAdapter.clearAddDatas(problemItems);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is dropped with the view; onViewCreated creates a new one if the view is
        // built again.
        if (present != null) {
            present.detach();
            present = null;
        }
    }
}
