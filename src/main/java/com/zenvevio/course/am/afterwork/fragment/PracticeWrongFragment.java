/*
 * Shows a summary of a user's wrong practice answers: a total count, a "practise all" button and
 * one tab page per subject, each page a PracticeWrongListFragment. onActivityCreated sets up the
 * loading layout and sends the first request through the presenter, which answers through
 * showContent or showFail. Each time showContent runs, it rebuilds the whole tab set. Filter
 * values arrive later through getData, which stores them in fields (for the child pages and the
 * button) and in the shared request map. An RxBus event carrying a PracticeWrongCountBean re-sends
 * the current request, and that subscription lasts until onDestroyView.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerStateAdapter;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.bean.SubjectInfoBean;
import com.zenvevio.course.am.afterwork.presenter.PracticeWrongPresenterImpl;
import com.zenvevio.course.am.afterwork.view.PracticeWrongView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.webview.PracticeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class PracticeWrongFragment extends BaseMvpFragment<PracticeWrongPresenterImpl> implements LoadingLayout.onReloadListener, PracticeWrongView {
    @BindView(R.id.tv_wrong_count)
    TextView   tvWrongCount;
    @BindView(R.id.btn_all_wrong)
    Button     btnAllWrong;
    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.load_layout)
    LoadingLayout    loadLayout;
    @BindView(R.id.view_pager)
    ScrollViewPager  viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    private WrongPagerStateAdapter mPageAdapter;
    private List<Fragment>         mFragments = new ArrayList<>();
    private List<String>           mTitles    = new ArrayList<>();

    /**
     * Request parameters for every presenter call here. The map is null until onActivityCreated
     * creates it, so getData must not run before that.
     */
    private HashMap<String, Object> map;

    private Subscription rxSub;
    private WrongActivity activity;

    private String year = "";
    private String month = "";
    private String phase = "";
    private int phaseId;// 学段
    private int sourceFlag;// 来源
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice_wrong;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a WrongActivity, since showContent hands it the filter data; any other
        // host fails this cast.
        activity = (WrongActivity) getActivity();

        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_practice_wrong)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        map = new HashMap<>();

        presenter.getData(getContext(), map);
        loadLayout.setStatus(0);

        rxSub = RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only count-change events trigger a reload, and only while the host
                        // activity is alive, so an event during teardown never reaches the
                        // presenter.
                        if (o instanceof PracticeWrongCountBean && getActivity() != null && !getActivity().isDestroyed())
                            presenter.getData(getActivity(), map);
                    }
                });
        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {// 科目埋点
                AgentConstant.onEvent("5_ctb_st_kemu");
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        rlBanner.setBackgroundResource(R.drawable.pic_practice_banner);
        tvWrongCount.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected PracticeWrongPresenterImpl createPresenter() {
        return new PracticeWrongPresenterImpl(this);
    }

    @OnClick(R.id.btn_all_wrong)// 刷全部错题
    public void onViewClicked() {
        // Empty strings for subject and the two trailing text arguments make the opened page cover
        // all subjects under the current filters.
        PracticeWebActivity.openErrorBookPage(mActivity, phaseId, phase, "", year, month, "", "", sourceFlag);
        AgentConstant.onEvent("error_brush_all");
    }

    /**
     * phaseId is kept only in a field for the child pages and the button; it is not put into the
     * request map, while the other four values are. The loading status is set right after the
     * request, as in onActivityCreated.
     */
    public void getData(String year,
                        String month,
                        int phaseId,
                        String phase,
                        int sourceFlag) {
        this.year = year;
        this.month = month;
        this.phase= phase;
        this.phaseId = phaseId;
        this.sourceFlag = sourceFlag;
        map.put("year", year);
        map.put("month", month);
        map.put("phase", phase);
        map.put("sourceFlag", sourceFlag);
        presenter.getData(getContext(), map);
        loadLayout.setStatus(0);
    }

    @Override
    public void onReload() {
        presenter.getData(getContext(), map);
    }

    private int allSubjectWrongCount;

    @Override
    public void showContent(PracticeWrongBean bean) {
        // A zero total means there is nothing to list, so the empty view is shown and the tabs,
        // count and filter keep their previous state.
        if (bean.getAllSubjectWrongCount() == 0) {// 暂无数据
            loadLayout.setStatus(1);
            return;
        }

        loadLayout.setStatus(2);

        if (!ListUtils.isEmpty(bean.getTimePhaseMapList()))
            activity.initPracticeFilter(bean);

        allSubjectWrongCount = bean.getAllSubjectWrongCount();
        // Caps the label at three digits: 1234 shows as "999+", while 999 shows as "999".
        tvWrongCount.setText(allSubjectWrongCount > 999 ? "999+" : String.valueOf(allSubjectWrongCount));

        mFragments.clear();
        mTitles.clear();
        // Read before the adapter is replaced, so the same subject index can be selected again
        // after the rebuild.
        int currentTab = tabSubject.getCurrentTab();
        List<SubjectInfoBean> subjectList = bean.getSubjectList();
        for (int i = 0; i < subjectList.size(); i++) {
            SubjectInfoBean bean1 = subjectList.get(i);
            mTitles.add(bean1.getSubjectText());
            // Each page receives its subject and the current filters as arguments, so a filter
            // change needs this full rebuild rather than an update of existing pages.
            mFragments.add(PracticeWrongListFragment.getInstance(bean1.getSubject(), year, month, phaseId, phase, sourceFlag));
        }
        mPageAdapter = new WrongPagerStateAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(mPageAdapter);
        tabSubject.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        // Clamps the old index to the new page count. If tab 4 was selected and only 3 subjects
        // come back, tab 2 is selected. Passing false skips the smooth scroll.
        tabSubject.setCurrentTab(currentTab > (mFragments.size() - 1) ? mFragments.size() - 1 : currentTab, false);
    }

    @Override
    public void showFail(String errorMessage) {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        loadLayout.setStatus(-1);
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription together with the view, so later events do not reach the
        // presenter of a torn-down screen.
        if (rxSub != null && !rxSub.isUnsubscribed())
            rxSub.unsubscribe();
    }
}
