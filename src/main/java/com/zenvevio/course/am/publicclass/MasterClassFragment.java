/*
 * Hosts the master class screen. It requests grouped class data for the current grade and subject,
 * then builds one tab and one MasterClassListFragment page per grade and prepares a
 * MasterClassFilterFragment over the same data. Tab and page changes push the grade into the
 * filter with setCurrentGrade, and updateAfterFilter routes the filter's OK result back to the
 * matching page and tab. The grade is shared with the filter through the SELECTEDGRADEPREF
 * preference, which this fragment seeds at start and rewrites after each filter. The loading
 * layout's reload hook repeats the same request.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.publicclass.adapter.PublicClassPageAdapter;
import com.zenvevio.course.am.publicclass.bean.MasterClassBean;
import com.zenvevio.course.am.publicclass.presenter.MasterClassPresenter;
import com.zenvevio.course.am.publicclass.view.MasterClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大师课
 */

public class MasterClassFragment extends BaseMvpFragment<MasterClassPresenter> implements MasterClassView, LoadingLayout.onReloadListener {

    @BindView(R.id.view_bar_shadow)
    View shadowView;
    @BindView(R.id.tab_subject)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_subject)
    ViewPager viewPager;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private PublicClassPageAdapter mPageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Filter values sent with each request; "全部" is the default when none is set.
     */
    private String courseGrade;
    private String lessonSubject;
    private MasterClassFilterFragment filterFragment;
    /**
     * Last data received by showContent; updateAfterFilter resolves a grade name against it.
     */
    private List<MasterClassBean> masterClassBeanList;

    @Override
    protected MasterClassPresenter createPresenter() {
        return new MasterClassPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_master_class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);

        // The user's stored grade, or "全部" when none is stored, becomes the starting grade.
        // Writing it to the preference makes the filter open on that grade, replacing any grade
        // kept from before.
        courseGrade = UserInfoDaoHelper.getGrade();
        if (TextUtils.isEmpty(courseGrade)) {
            courseGrade = "全部";
        }
        lessonSubject = "全部";
        PreferencesUtils.putString(MasterClassFilterFragment.SELECTEDGRADEPREF, courseGrade);
        requestData();
    }

    private void requestData() {
        loadingLayout.setStatus(0);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("courseGrade", courseGrade);
        parmas.put("lessonSubject", lessonSubject);
        presenter.getData(parmas);
    }

    @Override
    public void onReload() {
        requestData();
    }

    @Override
    public void showContent(List<MasterClassBean> masterClassBeanList) {
        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
        }
        this.masterClassBeanList = masterClassBeanList;
        if (masterClassBeanList != null && masterClassBeanList.size() > 0) {
            ArrayList<String> gradeList = new ArrayList<>();
            for (MasterClassBean subjectBean : masterClassBeanList) {
                gradeList.add(subjectBean.getName());
            }
            initTabLayoutData(gradeList);
            initFilterData(masterClassBeanList);
        } else {
            loadingLayout.setStatus(1);
        }
    }

    @Override
    public void loadFailed(String msg) {
        if (loadingLayout != null) {
            loadingLayout.setStatus(-1);
        }
    }

    /**
     * Rebuilds pages and titles in step, so index i in mFragments, mTitles and gradeList refers to
     * the same grade, and each page starts with subject "全部". The tab to open is the one whose
     * title equals courseGrade, or else 0: with titles A, B and C and courseGrade "B", it is 1.
     */
    private void initTabLayoutData(ArrayList<String> gradeList) {
        mFragments.clear();
        mTitles.clear();
        int gradeInteger = 0;
        for (int i = 0; i < gradeList.size(); i++) {
            String title = gradeList.get(i);
            mFragments.add(MasterClassListFragment.instance(i, title, "全部"));
            mTitles.add(title);
            if (courseGrade != null && courseGrade.equals(title))
                gradeInteger = i;
        }

        mPageAdapter = new PublicClassPageAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(mPageAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // Swiping pages and tapping tabs both tell the filter which grade is on screen, so its
        // next showing starts there.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (gradeList != null && gradeList.size() > position) {
                    String grade = gradeList.get(position);
                    if (filterFragment != null)
                        filterFragment.setCurrentGrade(grade);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of size - 1 keeps every page alive while the user moves between tabs; for
        // example, 4 grades keep 3 neighbours.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // The clamp keeps the index inside the tab range.
        slidingTabLayout.setCurrentTab(gradeInteger > mFragments.size() - 1 ? mFragments.size() - 1 : gradeInteger, false);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (gradeList != null && gradeList.size() > position) {
                    String grade = gradeList.get(position);
                    if (filterFragment != null)
                        filterFragment.setCurrentGrade(grade);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Creates a new filter dialog on each call, starting from the current grade and subject. Its
     * OK result updates the fields used by later requests and applies the choice to the page for
     * that grade.
     */
    public void initFilterData(List<MasterClassBean> pairBeans) {
        filterFragment = MasterClassFilterFragment.instance(courseGrade, StringUtils.isEmpty(lessonSubject) ? "全部" : lessonSubject);
        filterFragment.setData(pairBeans, new MasterClassFilterFragment.OnFilterClickListener() {
            @Override
            public void onOkClick(String grade, String subject) {
                courseGrade = grade;
                lessonSubject = subject;
                updateAfterFilter(grade, subject);
                // Any exception from dismissing is ignored, so the choice that was already applied
                // stays in effect.
                try {
                    if (filterFragment != null)
                        filterFragment.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Finds the grade's index by exact name. A grade that is not among the loaded names returns
     * before any page, preference or tab change; this includes "全部" unless some item has that
     * name. Otherwise the page for that grade is refiltered, the grade is stored for the filter
     * dialog, and the tab switches to it.
     */
    private void updateAfterFilter(String grade, String subject) {
        if (grade == null || masterClassBeanList == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < masterClassBeanList.size(); i++) {
            if (grade.equals(masterClassBeanList.get(i).getName())) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        if (mFragments != null && mFragments.size() > position) {
            // The cast holds because initTabLayoutData fills mFragments only with
            // MasterClassListFragment.instance results.
            MasterClassListFragment currentFragment = (MasterClassListFragment) mFragments.get(position);
            currentFragment.updateAfterFilter(grade, subject);
        }
        PreferencesUtils.putString(MasterClassFilterFragment.SELECTEDGRADEPREF, grade);
        if (slidingTabLayout != null && slidingTabLayout.getTabCount() > position)
            slidingTabLayout.setCurrentTab(position);
    }

    @OnClick(R.id.rl_master_filter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_master_filter:
                // isAdded stops a second tap from showing the dialog while it is already showing.
                // Until showContent builds the filter, filterFragment is null and the tap does
                // nothing.
                if (filterFragment != null && !filterFragment.isAdded())
                    filterFragment.show(getChildFragmentManager(), "filter");
                break;
        }
    }
}
