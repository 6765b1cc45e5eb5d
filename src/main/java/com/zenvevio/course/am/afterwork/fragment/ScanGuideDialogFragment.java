/*
 * Shows the guide as a full-screen dialog over a translucent dark background. A single step
 * counter, starting at 1, decides which highlight group is visible and what the page counter
 * shows. The click handler either moves the counter forward once or dismisses the dialog.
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
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;

/**
 * Two-step guide over the practice tab: first the test-paper tile, then (after "next") the
 * homework tile with the scan icon; "next" on the last step or "skip" closes it.
 */
public class ScanGuideDialogFragment extends BaseDialogFragment {

    @BindView(R.id.bar_icon)
    ImageView barIcon;
    @BindView(R.id.iv_scan_arrow)
    ImageView ivScanArrow;
    @BindView(R.id.iv_grow_work)
    ImageView ivGrowWork;
    @BindView(R.id.group_grow_work)
    Group groupGrowWork;
    @BindView(R.id.iv_grow_test_paper)
    ImageView ivGrowTestPaper;
    @BindView(R.id.group_grow_test_paper)
    Group groupGrowTestPaper;
    @BindView(R.id.iv_guide_bg)
    ImageView ivGuideBg;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_pager_num)
    TextView tvGuidePagerNum;
    @BindView(R.id.tv_guide_des)
    TextView tvGuideDes;
    @BindView(R.id.tv_guide_next)
    TextView tvGuideNext;
    @BindView(R.id.tv_guide_skip)
    TextView tvGuideSkip;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    /**
     * Only 1 and 2 ever occur: onViewClicked moves 1 to 2 and never goes further.
     */
    private int step = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_scan_guide;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the dialog window to full width and height so the backdrop and the highlights
        // cover the whole screen; showStep then applies step 1.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        showStep();
    }

    private void showStep() {
        // INVISIBLE rather than GONE keeps the hidden group's space in the layout, so the visible
        // group stays where the layout places it.
        groupGrowTestPaper.setVisibility(step == 1 ? View.VISIBLE : View.INVISIBLE);
        groupGrowWork.setVisibility(step == 2 ? View.VISIBLE : View.INVISIBLE);
        // Gives "1/2" on the first step and "2/2" on the second.
        tvGuidePagerNum.setText(step + "/2");
    }

    @Override
    protected boolean setDialogBackground() {
        // Black at alpha 0x4A out of 0xFF, about 29 percent opacity, so the screen behind stays
        // visible but dimmed.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4A000000")));
        return true;
    }

    @OnClick({R.id.tv_guide_next, R.id.tv_guide_skip})
    public void onViewClicked(View view) {
        // "Next" on step 1 advances; "next" on step 2 and "skip" on either step fall through to
        // dismiss.
        if (view.getId() == R.id.tv_guide_next && step == 1) {
            step = 2;
            showStep();
        } else {
            dismiss();
        }
    }
}
