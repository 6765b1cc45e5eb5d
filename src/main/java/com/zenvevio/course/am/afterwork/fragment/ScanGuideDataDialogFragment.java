/*
 * Shows a full-screen guide overlay for homework scan analysis on a semi-transparent black
 * background. onActivityCreated shows the first-step hint group, hides the second and repositions
 * two images with a ConstraintSet. Tapping the next button closes the dialog. The caller must call
 * setStepWorkTop before the dialog's views are created, because that value is read only in
 * onActivityCreated.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;

/**
 *    Desc: 作业扫描分析指引dialogFragment
 */
public class ScanGuideDataDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.iv_scan_arrow)
    ImageView ivScanArrow;
    @BindView(R.id.group_grow_test_paper)
    Group groupGrowTestPaper;
    @BindView(R.id.tv_guide_next)
    TextView tvGuideNext;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_des)
    TextView tvGuideDes;
    @BindView(R.id.iv_grow_work)
    ImageView ivGrowWork;
    @BindView(R.id.group_grow_work)
    Group groupGrowWork;

    private ConstraintSet set;
    /**
     * Top offset in pixels of ivGrowWork from the parent's top; it stays 0 unless setStepWorkTop
     * runs first.
     */
    private int stepWorkTop;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_scan_guide_data;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        set = new ConstraintSet();

        groupGrowTestPaper.setVisibility(View.VISIBLE);//第一步提示
        // INVISIBLE rather than GONE keeps the second-step views' space in the layout.
        groupGrowWork.setVisibility(View.INVISIBLE);//第二步提示

    /*第一步*/
        set.clone(rootLayout);
        // The set first copies the layout's current constraints, so applyTo changes only the
        // constraints edited below.
        set.connect(ivGrowWork.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, stepWorkTop);
        // Clearing the left constraint leaves the arrow held by its right edge, which is aligned
        // with ivGrowWork's right edge, 5 dp below that image.
        set.clear(ivScanArrow.getId(),ConstraintSet.LEFT);
        set.connect(ivScanArrow.getId(), ConstraintSet.TOP, ivGrowWork.getId(), ConstraintSet.BOTTOM, ScreenUtils.dp2px(5));
        set.connect(ivScanArrow.getId(), ConstraintSet.RIGHT, ivGrowWork.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(rootLayout);
    }

    @Override
    protected boolean setDialogBackground() {
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4A000000")));
        return true;
    }

    public void setStepWorkTop(int stepWorkTop) {
        this.stepWorkTop = stepWorkTop;
    }

    public void setStepScanRight(int stepScanRight) {
    }

    public void setStepScanTop(int stepScanTop) {
    }

    public void setStepWorkRight(int stepWorkRight) {
    }

    @OnClick(R.id.tv_guide_next)
    public void onViewClicked(View view) {
        // Only the next button is routed here, and it closes the guide.
        switch (view.getId()) {
            case R.id.tv_guide_next:
                    dismiss();
                break;
        }
    }
}
