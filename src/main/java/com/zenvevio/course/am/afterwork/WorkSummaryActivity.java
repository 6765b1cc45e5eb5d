/*
 * Hosts two summary tabs in a ViewPager plus one selector label whose text and click action depend
 * on the tab shown: a grade picker for tab 0 and a phase drop-down for tab 1. The tab fragments
 * report their options through initChapterGradeSelect and initPointPhaseSelect, which store them
 * and refresh the label. Until then the label is hidden and clicking it does nothing. A choice is
 * sent back to the matching fragment (newPager or newPages) and logged as an event, and on destroy
 * the shared answered flag is reported and reset.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.afterwork.bean.GradeAndSubjectBean;
import com.zenvevio.course.am.afterwork.bean.PhaseAndSubjectBean;
import com.zenvevio.course.am.afterwork.fragment.FilterGradeFragment;
import com.zenvevio.course.am.afterwork.fragment.WorkChapterSummaryFragment;
import com.zenvevio.course.am.afterwork.fragment.WorkPointsSummaryFragment;
import com.zenvevio.course.am.afterwork.widget.PhaseSelectView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Practice summary: a "chapter" tab (textbook chapters, WorkChapterSummaryFragment) and a
 * "knowledge point" tab (WorkPointsSummaryFragment). The selector at the top picks the grade
 * for the chapter tab and the school phase for the point tab; the tabs fill it through
 * initChapterGradeSelect / initPointPhaseSelect.
 */
public class WorkSummaryActivity extends BaseActivity {

    /**
     * Extras shared by the two enter methods and onCreate. A missing extra reads as 0, which
     * selects tab 0 and passes subject 0 and grade 0 to the chapter fragment.
     */
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_SUBJECT_ID = "subject_id";
    private static final String EXTRA_GRADE_ID = "grade_id";

    private ViewPager viewPager;
    private TextView tvSelect;
    private WorkChapterSummaryFragment chapterFragment;
    private WorkPointsSummaryFragment pointsFragment;

    /**
     * Set only by initChapterGradeSelect. While it is null the chapter tab has not reported yet,
     * so clicks on the label return early.
     */
    private List<GradeAndSubjectBean> gradeSubjectList;
    private GradeAndSubjectBean currentGradeBean;
    /**
     * Set only by initPointPhaseSelect. While it is null or empty, the phase drop-down is not
     * opened.
     */
    private List<String> phaseList;
    private String currentPhase;
    /**
     * Kept so a second tap while the dialog is still added does not stack another one on top.
     */
    private FilterGradeFragment filterGradeFragment;
    /**
     * Kept so the selection callback can dismiss the drop-down that was opened with it.
     */
    private CustomPopWindow phaseSelectPop;

    /** Opens the chapter tab on a subject (0: the first) of a grade (0: the student's). */
    public static void enterChapterSummary(Context context, int subjectId, int gradeId) {
        Intent intent = new Intent(context, WorkSummaryActivity.class);
        // Tab 0 is the chapter fragment because onCreate adds it to the pager first.
        intent.putExtra(EXTRA_TAB, 0);
        intent.putExtra(EXTRA_SUBJECT_ID, subjectId);
        intent.putExtra(EXTRA_GRADE_ID, gradeId);
        context.startActivity(intent);
    }

    /** Opens the knowledge-point tab, after login. */
    public static void enterPointsSummaryAfterLogin(BaseActivity activity) {
        Intent intent = new Intent(activity, WorkSummaryActivity.class);
        // No subject or grade extras are put here, so onCreate passes 0 and 0 to the chapter
        // fragment even though tab 1 is the one shown.
        intent.putExtra(EXTRA_TAB, 1);
        activity.startActivityAfterLogin(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_summary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "");
        viewPager = findViewById(R.id.viewPager);
        tvSelect = findViewById(R.id.tv_select);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);

        int subjectId = getIntent().getIntExtra(EXTRA_SUBJECT_ID, 0);
        int gradeId = getIntent().getIntExtra(EXTRA_GRADE_ID, 0);
        // The chapter fragment gets the intent's ids now. The points fragment takes no arguments
        // and receives its phase later through newPages.
        chapterFragment = WorkChapterSummaryFragment.instance(subjectId, gradeId);
        pointsFragment = new WorkPointsSummaryFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(chapterFragment);
        fragments.add(pointsFragment);
        // The list order fixes the positions: 0 is chapters and 1 is points. showSelectText and
        // onSelectClicked both depend on this by comparing getCurrentItem() with 0.
        viewPager.setAdapter(new WrongPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{"教材同步", "知识点"});
        // The label has to be refreshed on each page change because it shows a grade on one tab
        // and a phase on the other.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectText();
            }
        });
        tvSelect.setOnClickListener(this::onSelectClicked);
        tabLayout.setCurrentTab(getIntent().getIntExtra(EXTRA_TAB, 0), false);
        // Called directly as well, so the label matches the start tab whether or not a page-change
        // event fires for it.
        showSelectText();
    }

    /**
     * Picks the label from the current tab: the grade name on tab 0, currentPhase on tab 1. A null
     * value hides the label. Example: on tab 1 before initPointPhaseSelect, currentPhase is null,
     * so the text becomes an empty string and the label is GONE.
     */
    private void showSelectText() {
        String text = viewPager.getCurrentItem() == 0
                ? (currentGradeBean == null ? null : currentGradeBean.getName())
                : currentPhase;
        tvSelect.setText(text == null ? "" : text);
        tvSelect.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** The chapter tab's grades (with their subjects) and the grade shown. */
    public void initChapterGradeSelect(List<GradeAndSubjectBean> gradeSubjectList, GradeAndSubjectBean currentGradeBean) {
        this.gradeSubjectList = gradeSubjectList;
        this.currentGradeBean = currentGradeBean;
        // The label may be refreshed while tab 1 is shown; showSelectText then still shows the
        // phase, and the stored grade appears only after switching back to tab 0.
        showSelectText();
    }

    /** The point tab's phases and the phase shown. */
    public void initPointPhaseSelect(List<PhaseAndSubjectBean> phaseSubjectList, List<String> phaseList, String phase) {
        this.phaseList = phaseList;
        this.currentPhase = phase;
        showSelectText();
    }

    /**
     * Tab 0 opens a dialog fragment listing the grades. Tab 1 opens a popup anchored below the
     * label.
     */
    private void onSelectClicked(View view) {
        if (viewPager.getCurrentItem() == 0) {
            // Returns when the grades are not known yet, or when the grade dialog is already
            // added.
            if (gradeSubjectList == null || (filterGradeFragment != null && filterGradeFragment.isAdded())) {
                return;
            }
            filterGradeFragment = new FilterGradeFragment();
            // With no grade chosen yet, 0 is passed as the selected id.
            filterGradeFragment.setData(gradeSubjectList, currentGradeBean == null ? 0 : currentGradeBean.getId(), bean -> {
                // Only a different grade reloads the chapter tab and logs the event. Example: the
                // current id is 7 and the user picks 7, so the dialog just closes.
                if (currentGradeBean == null || bean.getId() != currentGradeBean.getId()) {
                    currentGradeBean = bean;
                    AgentConstant.onEventType("5_jczjst_nj", bean.getName());
                    chapterFragment.newPager(bean);
                    showSelectText();
                }
                filterGradeFragment.dismiss();
            });
            filterGradeFragment.show(getSupportFragmentManager(), "workGradeFilter");
        } else {
            if (ListUtils.isEmpty(phaseList)) {
                return;
            }
            PhaseSelectView phaseSelectView = new PhaseSelectView(this);
            // Unlike the grade picker, every phase pick reloads the point tab and logs the event,
            // even when the pick equals currentPhase.
            phaseSelectView.setData(phaseList, currentPhase, phase -> {
                currentPhase = phase;
                pointsFragment.newPages(phase);
                showSelectText();
                if (phaseSelectPop != null) phaseSelectPop.dismiss();
                AgentConstant.onEventType("5_zsdst_xd", phase);
            });
            // A fresh view and popup are built on every click, and phaseSelectPop is overwritten
            // with the newest one.
            phaseSelectPop = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(phaseSelectView)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableOutsideTouchableDissmiss(true)
                    .create();
            // Anchored to the clicked label, so the list opens directly under it.
            phaseSelectPop.showAsDropDown(view);
        }
    }

    @Override
    protected void onDestroy() {
        // read before the tabs' fragments go, which clear the flag
        boolean answered = WorkConstant.isIsDoBrush();
        super.onDestroy();
        // Uses the value captured before super.onDestroy() together with the elapsed span from
        // WorkConstant.getBrushStartTime() to now.
        PushPunchCardHelp.pushPunchCard(getApplicationContext(), 3,
                WorkConstant.getBrushStartTime(), System.currentTimeMillis(), answered);
        // Reset after the report so the next session starts with the flag cleared. The flag is
        // static state shared with the tab fragments.
        WorkConstant.setIsDoBrush(false);
    }
}
