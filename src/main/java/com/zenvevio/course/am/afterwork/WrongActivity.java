/*
 * Shows two wrong-question tabs in a ViewPager with one filter button and two filter panels, one
 * per tab, of which at most one is visible. The button appears for a tab only after that tab's
 * fragment has passed its options to initFilter or initPracticeFilter. Confirming a panel hides it
 * and reloads that tab's fragment with the chosen values. Switching tabs hides both panels, and
 * back closes an open panel before leaving the screen.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.TimeInfoBean;
import com.zenvevio.course.am.afterwork.fragment.HomeworkWrongFragment;
import com.zenvevio.course.am.afterwork.fragment.PracticeWrongFragment;
import com.zenvevio.course.am.afterwork.widget.PracticeWrongFilterView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.afterwork.widget.WorkWrongFilterView;
import com.zenvevio.course.am.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrong-question book: a homework tab (HomeworkWrongFragment) and a practice tab
 * (PracticeWrongFragment). The filter button opens the current tab's filter panel; its choice
 * reloads that tab. The tabs hand their filter options to initFilter / initPracticeFilter.
 */
public class WrongActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvFilter;
    private WorkWrongFilterView workFilterView;
    private PracticeWrongFilterView practiceFilterView;
    private HomeworkWrongFragment homeworkWrongFragment;
    private PracticeWrongFragment practiceWrongFragment;
    /**
     * Each flag is set once its init method runs and is never cleared. updateFilterButton reads
     * the flag for the current tab.
     */
    private boolean hasWorkFilter;
    private boolean hasPracticeFilter;

    public static void enter(Context context) {
        context.startActivity(new Intent(context, WrongActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wrong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "错题本");
        viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        tvFilter = findViewById(R.id.tv_filter);
        workFilterView = findViewById(R.id.work_filter_view);
        practiceFilterView = findViewById(R.id.practice_filter_view);

        // Fragment order fixes the positions: 0 is homework and 1 is practice. The filter click
        // and updateFilterButton both compare getCurrentItem() with 0.
        homeworkWrongFragment = new HomeworkWrongFragment();
        practiceWrongFragment = new PracticeWrongFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(homeworkWrongFragment);
        fragments.add(practiceWrongFragment);
        viewPager.setAdapter(new WrongPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{"作业错题", "练习错题"});
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this, a panel opened on one tab would stay over the other tab and apply
                // its choice to the wrong fragment.
                hideFilters();
                updateFilterButton();
            }
        });
        tvFilter.setOnClickListener(v -> {
            boolean homework = viewPager.getCurrentItem() == 0;
            View panel = homework ? workFilterView : practiceFilterView;
            // Visibility is read before hideFilters, so the click toggles the panel. Example: the
            // homework panel is visible, so show is false, both panels are hidden, and it stays
            // GONE.
            boolean show = panel.getVisibility() != View.VISIBLE;
            hideFilters();
            panel.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        // Neither flag is set at this point, so the button starts hidden until a fragment reports
        // its filter options.
        updateFilterButton();
    }

    private void hideFilters() {
        workFilterView.setVisibility(View.GONE);
        practiceFilterView.setVisibility(View.GONE);
    }

    private void updateFilterButton() {
        boolean has = viewPager.getCurrentItem() == 0 ? hasWorkFilter : hasPracticeFilter;
        tvFilter.setVisibility(has ? View.VISIBLE : View.GONE);
    }

    /** Filter options of the homework tab (collection months and question types). */
    public void initFilter(List<TimeInfoBean> timeList, List<String> quesTypeList) {
        // The flag is set before updateFilterButton below, so the button appears at once if the
        // homework tab is current.
        hasWorkFilter = true;
        // A later call replaces the panel's data and listener, both still wired to the same
        // homework fragment.
        workFilterView.initData(timeList, quesTypeList, new WorkWrongFilterView.OnBtnClickListener() {
            @Override
            public void onOk(String year, String month, String typeStr) {
                hideFilters();
                // The panel closes before the fragment reloads with the chosen year, month and
                // question type.
                homeworkWrongFragment.getData(year, month, typeStr);
            }

            @Override
            public void onCancel() {
                hideFilters();
            }
        });
        updateFilterButton();
    }

    /** Filter options of the practice tab (time, phase, source). */
    public void initPracticeFilter(PracticeWrongBean bean) {
        // Same pattern as initFilter, but for the practice tab's flag and panel.
        hasPracticeFilter = true;
        practiceFilterView.initData(bean, new PracticeWrongFilterView.OnBtnClickListener() {
            @Override
            public void onCancel() {
                hideFilters();
            }

            @Override
            public void onOk(String year, String month, int phaseId, String phaseTagName, int sourceType) {
                hideFilters();
                // Reloads only the practice fragment, with the chosen time, phase and source
                // values.
                practiceWrongFragment.getData(year, month, phaseId, phaseTagName, sourceType);
            }
        });
        updateFilterButton();
    }

    @Override
    public void onBack() {
        // A back press with either panel open only closes the panels. Only a back press with both
        // hidden reaches super.onBack().
        if (workFilterView.getVisibility() == View.VISIBLE || practiceFilterView.getVisibility() == View.VISIBLE) {
            hideFilters();
            return;
        }
        super.onBack();
    }
}
