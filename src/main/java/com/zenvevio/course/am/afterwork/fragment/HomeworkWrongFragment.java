/*
 * Shows the wrong-answer book: a total count, a banner, and one tab page per subject, each page a
 * WrongListFragment. The presenter fetches a summary using the filter map, and showContent then
 * rebuilds the tabs and pages while showFail reports errors. The host WrongActivity pushes year,
 * month and question-type filters through getData, and an RxBus WrongCountBean event triggers a
 * refetch with the current filters. The first non-empty result also gives the activity the time
 * and question-type lists to build its filter.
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
import com.zenvevio.course.am.afterwork.bean.SubjectInfoBean;
import com.zenvevio.course.am.afterwork.bean.TimeInfoBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WrongRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WrongPresenterImp;
import com.zenvevio.course.am.afterwork.view.WrongView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.afterwork.workdetail.WorkWrongDetailActivity;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 【错题本】
 */
public class HomeworkWrongFragment extends BaseMvpFragment<WrongPresenterImp> implements LoadingLayout.onReloadListener, WrongView {

    @BindView(R.id.tv_wrong_count)
    TextView tvWrongCount;
    @BindView(R.id.btn_all_wrong)
    Button btnAllWrong;
    @BindView(R.id.tab_subject)
    SlidingTabLayout tabSubject;
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.viewPager)
    ScrollViewPager viewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    private int allSubjectWrongCount;

    private Subscription rxSub;

    private WrongPagerStateAdapter mPageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private ArrayList<TimeInfoBean> timeList;
    private ArrayList<String> quesTypeList;

    /**
     * The host must be a WrongActivity, because the cast in onActivityCreated fails otherwise.
     */
    private WrongActivity activity;

    /**
     * These stay as empty strings until getData is called, and are passed to every page and to the
     * all-wrong detail screen.
     */
    private String year="";
    private String month="";
    private String quesType="";
    private HashMap<String, Object> map;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_wrong;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity=(WrongActivity) getActivity();

        LoadingConfig loadingConfig = new LoadingConfig.Builder().emptyViewId(R.layout.empty_homework_wrong).builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        // The map starts empty, so the first request carries no filter keys. getData adds them
        // later, and they persist for reloads and for refreshes triggered by the bus.
        map = new HashMap<>();

        presenter.getData(getContext(),map);
        loadLayout.setStatus(0);


        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof WrongCountBean) {
                    // Events that arrive after the host is gone or destroyed are ignored, so the
                    // presenter is not called with a dead context.
                    if (getActivity() != null && !getActivity().isDestroyed())
                        presenter.getData(getContext(),map);
                }
            }
        });



        tabSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AgentConstant.onEvent("5_cuotiben_zy_kemu");
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        rlBanner.setBackgroundResource(R.drawable.pic_all_misktakes);
    }

    @Override
    protected WrongPresenterImp createPresenter() {
        return new WrongPresenterImp(this);
    }


    @OnClick(R.id.btn_all_wrong)
    public void onViewClicked() {
        AgentConstant.onEvent("error_practice_all");
        // The first three request fields are null, followed by the current year, month and
        // question-type filters.
        WorkWrongDetailActivity.startActivity(getContext(), new WrongRequestBean(null, null, null,year,month,quesType));
    }

    public void getData(String  year, String  month, String quesType){
        this.year=year;
        this.month=month;
        this.quesType=quesType;

        map.put("year",year);
        map.put("month",month);
        // The single question-type string is stored under the key quesTypeList.
        map.put("quesTypeList",quesType);

        presenter.getData(getContext(),map);
        loadLayout.setStatus(0);
    }

    @Override
    public void onReload() {
        // Unlike getData, a reload repeats the request with the unchanged map and does not set the
        // status to 0 first.
        presenter.getData(getContext(),map);
    }

    @Override
    public void showContent(WrongBean wrongEntity) {
        if (wrongEntity.getAllSubjectWrongCount() == 0) {
            loadLayout.setStatus(1);
        } else {
            loadLayout.setStatus(2);

            // The filter lists are taken from the response only while either one is still empty.
            // Later refreshes keep the first lists and do not call initFilter again.
            if(ListUtils.isEmpty(timeList)||ListUtils.isEmpty(quesTypeList)) {
                timeList = wrongEntity.getTimeList();
                quesTypeList = wrongEntity.getQuesTypeList();

                activity.initFilter(timeList,quesTypeList);
            }

            allSubjectWrongCount = wrongEntity.getAllSubjectWrongCount();
            // Example: a count of 1234 shows as "999+", and 999 shows as "999".
            tvWrongCount.setText(allSubjectWrongCount > 999 ? "999+" : String.valueOf(allSubjectWrongCount));

            //清除之前的fragment和标题
            mFragments.clear();
            mTitles.clear();
            // The current tab is read before the adapter is replaced, so the same position can be
            // restored after the pages are rebuilt.
            int selectTab = tabSubject.getCurrentTab();

            ArrayList<SubjectInfoBean> subjects = wrongEntity.getSubjects();
            for (int i = 0; i < subjects.size(); i++) {
                SubjectInfoBean subjectInfoBean = subjects.get(i);
                mTitles.add(subjectInfoBean.getSubjectText());
                // Each page receives its subject code together with the filters in force when the
                // response arrived.
                mFragments.add(WrongListFragment.getInstance(subjectInfoBean.getSubject(),year,month,quesType));
            }
            mPageAdapter = new WrongPagerStateAdapter(getChildFragmentManager(), mTitles, mFragments);
            viewPager.setAdapter(mPageAdapter);
            tabSubject.setViewPager(viewPager);
            // A limit of page count minus one keeps every page loaded, so switching subjects does
            // not recreate them.
            viewPager.setOffscreenPageLimit(mFragments.size() - 1);
            // The earlier tab index is clamped to the last page. For example, with tab 3 selected
            // and two subjects returned, tab 1 is shown.
            tabSubject.setCurrentTab(selectTab > mFragments.size() - 1 ? mFragments.size() - 1 : selectTab, false);
        }
    }

    @Override
    public void showFail(String msg) {
        // A failure that arrives after the host is gone or destroyed is dropped without touching
        // any views.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        loadLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the subscription here stops bus events from reaching the presenter and the views
        // once the view is destroyed.
        if (rxSub != null && !rxSub.isUnsubscribed())
            rxSub.unsubscribe();
    }
}
