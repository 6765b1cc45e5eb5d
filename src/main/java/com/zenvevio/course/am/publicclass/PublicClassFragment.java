/*
 * Shows the public class screen: a tab strip over a ViewPager of PublicClassListFragment pages,
 * plus a filter dialog for grade, subject and sort order. On creation it sets the default grade
 * from the stored user, or "全部" when there is none. It then shows the loading layout and asks the
 * presenter for data, and the presenter answers through showContent or onFail. showContent
 * rebuilds every tab page and the filter dialog from the response. The dialog's OK button stores
 * the new grade, subject and order in fields and requests again, so each filter change replaces
 * all pages. The ViewPager height is measured once from the loading layout and cached for later
 * shows.
 */
package com.zenvevio.course.am.publicclass;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.adapter.HomeBannerAdapter;
import com.zenvevio.course.am.publicclass.adapter.PublicClassPageAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.customview.StickyNavLayout;
import com.zenvevio.course.am.publicclass.presenter.PublicClassPresenterImpl;
import com.zenvevio.course.am.publicclass.view.PublicClassView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;

public class PublicClassFragment extends BaseMvpFragment<PublicClassPresenterImpl> implements PublicClassView, LoadingLayout.onReloadListener {

    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.rl_public_filter)
    RelativeLayout rlPublicFilter;
    @BindView(R.id.vp_subject)
    ViewPager vpSubject;
    @BindView(R.id.view_bar_shadow)
    View viewBarShadow;
    @BindView(R.id.snl_public)
    StickyNavLayout snlPublic;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.public_root)
    View rootView;
    /**
     * Parallel lists: the page at index i belongs to the tab title at index i, and
     * initTabLayoutData clears and refills both together.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private PublicClassPageAdapter mPageAdapter;
    /**
     * Current filter selection. onActivityCreated sets it to defaults, the filter dialog's OK
     * button overwrites it, and every list page receives it when the tabs are rebuilt.
     */
    private String courseGrade;
    private String lessonSubject;
    private String orderBy;
    /**
     * Progress dialog shown while a filter change is loading; showContent or onFail dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Null until the first successful response, so the filter bar does nothing before data has
     * arrived.
     */
    private PublicClassFilterFragment filterFragment;
    private Subscription subscription;
    private int clBannerHeight;
    /**
     * Pager height in pixels. It is 0 until the first global layout in layoutVp measures it, and
     * is reused afterwards instead of measuring again.
     */
    private int Vpheight;
    private HomeBannerAdapter bannerAdapter;
    private UserInfoBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .builder();
        loadingLayout.setLoadingConfig(config);
        loadingLayout.setOnReloadListener(this);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("筛选中...");
        user = UserInfoDaoHelper.get();
        // A null user means nobody is stored as logged in, so the grade falls back to the same
        // "全部" value the subject uses.
        if (user != null) {
            courseGrade = user.getGrade();
        } else {
            courseGrade = "全部";
        }
        lessonSubject = "全部";
        orderBy = "default";
        // Status 0 is set before the request; showContent later switches it to 2 and onFail to -1.
        loadingLayout.setStatus(0);
        requestData();
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The first tab is not reported. Other tabs report their title, read from mTitles,
                // which stays in step with the pager pages.
                if (position != 0) {
                    String tabData = mTitles.get(position);
                    AgentConstant.onEventType("2_gkklb_lb", tabData);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // On first creation Vpheight is still 0, so this call registers the one-shot layout
        // listener that measures the pager height.
        updateLayout();
    }

    @Override
    protected PublicClassPresenterImpl createPresenter() {
        return new PublicClassPresenterImpl(this);
    }


    /**
     * Only grade and subject go to the presenter. The sort order is not sent here; it reaches the
     * list pages through initTabLayoutData instead.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("courseGrade", courseGrade);
        map.put("lessonSubject", lessonSubject);
        presenter.getData(map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports an entry event on every resume, tagged by whether a user is stored at that
        // moment, so a login made elsewhere counts on return.
        user = UserInfoDaoHelper.get();
        HashMap<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("type", "登录用户");
        } else {
            map.put("type", "未登录用户");
        }
        AgentConstant.onEvent("B_jrgkk", map);
    }

    /**
     * Replaces all tab pages with one PublicClassListFragment per type title, keeping the selected
     * tab where the new list allows.
     */
    public void initTabLayoutData(ArrayList<String> listTypes) {
        mFragments.clear();
        mTitles.clear();
        int position = tabSubject.getCurrentTab();
        for (int i = 0; i < listTypes.size(); i++) {
            String title = listTypes.get(i);
            // The title goes in the last argument, which PublicClassListFragment.instance stores
            // as courseSeason, so each tab filters its list by its own title.
            mFragments.add(PublicClassListFragment.instance(i, orderBy, this.courseGrade, this.lessonSubject, title));
            mTitles.add(title);
        }
        mPageAdapter = new PublicClassPageAdapter(getChildFragmentManager(), mTitles, mFragments);
        vpSubject.setAdapter(mPageAdapter);
        tabSubject.setViewPager(vpSubject);
        // A limit of size - 1 keeps every page alive, so switching tabs does not reload them; with
        // 4 tabs the limit is 3.
        vpSubject.setOffscreenPageLimit(mFragments.size() - 1);
        // Clamps the old selection to the new last index: if tab 5 was selected and only 3 types
        // come back, tab 2 is selected.
        position = position > mFragments.size() - 1 ? mFragments.size() - 1 : position;
        tabSubject.setCurrentTab(position, false);
    }

    /**
     * Builds a new filter dialog from the current selection each time data arrives; onViewClicked
     * shows it later.
     */
    public void initFilterData(ArrayList<PublicClassBean.PairsBean> pairs) {
        // An empty subject is shown in the dialog as "全部".
        filterFragment = PublicClassFilterFragment.instance(this.courseGrade, StringUtils.isEmpty(this.lessonSubject) ? "全部" : this.lessonSubject, orderBy);
        PublicClassFilterFragment.OnFilterClickListener listener = new PublicClassFilterFragment.OnFilterClickListener() {
            @Override
            public void onOkClick(String grade, String subject, String order) {
                orderBy = order;
                courseGrade = grade;
                lessonSubject = subject;
                // The dialog is shown before the request so it covers the reload; showContent or
                // onFail dismisses it.
                dialog.show();
                requestData();
                // dismissAllowingStateLoss lets the dialog close even after the fragment state was
                // saved; any exception while closing is dropped.
                try {
                    if (filterFragment != null) {
                        filterFragment.dismissAllowingStateLoss();
                    }
                } catch (Exception e) {

                }
            }
        };
        filterFragment.setData(pairs, listener);
    }

    @OnClick({R.id.rl_public_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_public_filter) {
            // The isAdded check stops a second tap from showing the same dialog instance while it
            // is already open.
            if (filterFragment != null && !filterFragment.isAdded()) {
                filterFragment.show(getChildFragmentManager(), "filter");
            }
        }
    }

    @Override
    public void showContent(PublicClassBean bean) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
        }
        // Every successful response, including the one after a filter change, rebuilds all pages
        // and the filter dialog.
        initTabLayoutData(bean.getListTypes());
        initFilterData(bean.getPairs());

    }

    @Override
    public void onFail(String errorMsg) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (loadingLayout != null) {
            loadingLayout.setStatus(-1);
        }
    }

    /**
     * A retry from the loading layout repeats the request with the current filter.
     */
    @Override
    public void onReload() {
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscription if one is held and still active, then clears the field so a
        // later call skips it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the pager height is applied again.
        if (!hidden) {
            updateLayout();
        }
    }

    public void updateLayout() {
        layoutVp();
    }

    /**
     * Acts only while the loading layout is visible. With a cached height the pager is sized at
     * once. Otherwise a global layout listener waits for the loading layout's real height, removes
     * itself so it runs once, and sets the pager to that height minus 29 dp. For example, a 1200
     * px layout with dp2px(29) returning 87 gives 1113 px, which is cached in Vpheight.
     */
    private void layoutVp() {
        if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
            if (Vpheight > 0 && vpSubject != null) {
                snlPublic.setTopViewHeight(clBannerHeight);
                ViewGroup.LayoutParams layoutParams = vpSubject.getLayoutParams();
                layoutParams.height = Vpheight;
                vpSubject.setLayoutParams(layoutParams);
            } else {
                loadingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (loadingLayout != null && vpSubject != null) {
                            loadingLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int height = loadingLayout.getHeight();
                            ViewGroup.LayoutParams layoutParams = vpSubject.getLayoutParams();
                            layoutParams.height = Vpheight = height - ScreenUtils.dp2px(29.0F);
                            vpSubject.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        }
    }
}
