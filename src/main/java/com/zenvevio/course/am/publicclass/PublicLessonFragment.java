/*
 * Shows a paged list of public lessons under a looping banner, with grade and subject drop-down
 * filters. One HashMap of query parameters (pageNo, pageSize, courseGrade, lessonSubject) is
 * handed to the presenter on first load, reload, pull-to-refresh, load-more and each filter
 * change, and the presenter answers through showSuccessData or showFailData. pageNo is the shared
 * state that steers those answers: a page-1 success replaces the list and, the first time, builds
 * the filter lists, a later page appends, and a failed later page rolls pageNo back. Opening a
 * lesson, "my class" or a lesson banner first reads the stored user and shows a login dialog when
 * there is none.
 */
package com.zenvevio.course.am.publicclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicBannerAdapter;
import com.zenvevio.course.am.publicclass.adapter.PublicLessonAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonPresenter;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonPresenterImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.lib.common.customview.viewpage.CircleIndicator;
import com.zenvevio.lib.common.customview.viewpage.LoopViewPager;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;

import java.util.ArrayList;
import java.util.HashMap;

/*
*描述：公开课
*/
public class PublicLessonFragment extends BaseButterKnifeFragment implements LoadingLayout.onReloadListener, SwipeRefreshLayout.OnRefreshListener, OnMoreListener, PublicLessonView, ReviewPopWindow.DismissCallBack {
    public static final String TAG = PublicLessonFragment.class.getSimpleName();

    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.pager_banner)
    LoopViewPager pagerBanner;
    @BindView(R.id.pageIndicatorView)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.llc_select)
    LinearLayoutCompat llcSelect;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    private PublicLessonAdapter lessonAdapter;
    /**
     * Current page; 1 means the next success replaces the list, above 1 means it appends. Every
     * change is copied into map before a request.
     */
    private int pageNo = 1;
    /**
     * Fixed page size, put into map once and never changed.
     */
    private int pageSize = 10;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Total page count from the last successful response; onMoreAsked stops asking once pageNo
     * passes it.
     */
    private int pageCount;
    /**
     * Spinner shown only after a filter change; both presenter callbacks dismiss it.
     */
    private ProgressDialog dialog;
    private PublicLessonPresenter presenter;
    /**
     * Query parameters reused by every request, so filters chosen earlier stay in force across
     * refresh, reload and load-more.
     */
    private HashMap<String, Object> map;
    private UserTable user;
    private ReviewPopWindow gradePopWindow;
    private ArrayList<SubjectBean> gradeList;
    /**
     * Name of the last grade picked in the grade popup.
     */
    private String grade;
    private TextDrawableUtil drawableUtil;
    private ArrayList<SubjectBean> subjectList;
    /**
     * Grade/subject pairs from a page-1 response; gradeList is built in the same order, so a popup
     * position is also an index into this list.
     */
    private ArrayList<PublicLessonBean.GradesubsBean.PairsBean> pairsBeen;
    private LinearLayoutManager layoutManager;
    /**
     * Currently chosen subject; kept across a grade change when the new grade offers it too.
     */
    private String subject;
    private ReviewPopWindow subjectPopWindow;
    /**
     * Non-null once the banner is built; showSuccessData builds it only once.
     */
    private PublicBannerAdapter bannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_lesson;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Status 0 is set here after the first request, 2 on success and -1 when page 1 fails.
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        drawableUtil = new TextDrawableUtil(getActivity());
        presenter = new PublicLessonPresenterImp(this);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("加载数据中...");
        // Seed the parameters with page 1 and the page size before the first request uses them.
        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        layoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(layoutManager);
        superrecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorAccent, R.color.textColorLight);
        // Kept so both presenter callbacks can stop the pull-to-refresh spinner.
        swipeToRefresh = superrecyclerView.getSwipeToRefresh();
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1,false));
        superrecyclerView.setRefreshListener(this);
        superrecyclerView.setOnMoreListener(this);
        // The adapter starts empty; showSuccessData fills it.
        lessonAdapter = new PublicLessonAdapter(getActivity(), new ArrayList<PublicLessonBean.CommoditiespageBean.DataBean>());
        superrecyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemViewType) {
                AgentConstant.onEvent("2_dianjikecheng");
                // The user is re-read on every click, so a login finished after this fragment was
                // created is seen.
                user = DbUtils.getUser();
                if (user == null && getActivity() != null) {
                    showLoginDialog();
                } else {
                    // position indexes the adapter's own data list, which holds what
                    // showSuccessData loaded.
                    PublicLessonBean.CommoditiespageBean.DataBean data = (PublicLessonBean.CommoditiespageBean.DataBean) adapter.getmDatas().get(position);
                    PublicLessonDetailActivity.enter(getContext(), data.getId());
                }
            }
        });
        // First request goes out with page 1 and no filters.
        presenter.publicLessonData(getContext(), map);
        loadLayout.setStatus(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, "onHiddenChanged: " + hidden);
       // The banner stops looping while the fragment is hidden and restarts with interval 6000
       // when it is shown again.
       if (hidden) {
           pagerBanner.setAutoLoop(false, 0);
       } else {
           pagerBanner.setAutoLoop(true, 6000);
       }
    }

    /**
     * Builds one unchecked entry per grade pair, in the same order as pairsBeen. Needs pairsBeen
     * to be non-null.
     */
    private void gradeData() {
        gradeList = new ArrayList<>();
        for (int i = 0; i < pairsBeen.size(); i++) {
            SubjectBean subjectBean = new SubjectBean();
            subjectBean.setSubjectName(pairsBeen.get(i).getGrade());
            subjectBean.setCategoryCheck(false);
            gradeList.add(subjectBean);
        }
    }

    /**
     * Rebuilds subjectList in place from the subjects of pair index, checking only the entry equal
     * to the current subject. Example: subs ["全部","数学"] with subject "数学" gives the second entry
     * checked and the first unchecked.
     */
    private void subjectData(int index) {
        ArrayList<String> subs = pairsBeen.get(index).getSubs();
        if (subjectList == null) {
            subjectList = new ArrayList<>();
        } else {
            subjectList.clear();
        }
        for (int i = 0; i < subs.size(); i++) {
            SubjectBean subjectBean = new SubjectBean();
            String s = subs.get(i);
            subjectBean.setSubjectName(s);
            if (s.equals(subject)) {
                subjectBean.setCategoryCheck(true);
            } else {
                subjectBean.setCategoryCheck(false);
            }
            subjectList.add(subjectBean);
        }
    }

    @OnClick({R.id.tv_grade, R.id.tv_subject, R.id.tv_me_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_grade:
                AgentConstant.onEvent("2_suoshunianji");
                tvGrade.setSelected(true);
                drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvGrade);
                // The popup opens only once gradeList exists, which happens after a page-1 success
                // that carried at least one pair.
                if (gradeList != null && gradeList.size() > 0) {
                    gradePopWindow = new ReviewPopWindow(getActivity(), gradeList, new ReviewPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(int cateindex, int position) {
                            // Picking the grade already shown does nothing but close the popup.
                            // Otherwise the label changes, the subjects of that grade are rebuilt
                            // and a new page-1 request goes out.
                            SubjectBean bean = gradeList.get(position);
                            grade = bean.getSubjectName();
                            if (grade != null && grade != null) {
                                if (!grade.equals(tvGrade.getText())) {
                                    tvGrade.setText(grade);
                                    tvGrade.setSelected(false);
                                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvGrade);
                                    subjectData(position);
                                    // The current subject is kept if the new grade lists it;
                                    // otherwise the grade's first subject is taken.
                                    boolean isContain = false;
                                    for (SubjectBean subjectBean : subjectList) {
                                        if (subjectBean.getSubjectName().equals(subject)) {
                                            tvSubject.setText(subject);
                                            isContain = true;
                                        }
                                    }
                                    if (!isContain) {
                                        subject = subjectList.get(0).getSubjectName();
                                        tvSubject.setText(subject);
                                    }
                                    // Only the picked grade stays checked, so the popup marks it
                                    // the next time it opens.
                                    for (int i = 0; i < gradeList.size(); i++) {
                                        SubjectBean subject = gradeList.get(i);
                                        if (i == position) {
                                            subject.setCategoryCheck(true);
                                        } else {
                                            subject.setCategoryCheck(false);
                                        }
                                        gradeList.set(i, subject);
                                    }
                                    // The label "全部" is sent as an empty string, not as text. Both
                                    // filters are written because a grade change can also change
                                    // the subject.
                                    map.put("courseGrade", "全部".equals(grade) ? "" : grade);
                                    map.put("lessonSubject", "全部".equals(subject) ? "" : subject);
                                    // Back to page 1 so the response replaces the list rather than
                                    // appending to a list filtered the old way.
                                    pageNo = 1;
                                    map.put("pageNo", pageNo);
                                    presenter.publicLessonData(getContext(), map);
                                    dialog.show();
                                }
                            }
                            // The popup is closed whether or not the choice changed.
                            gradePopWindow.dismiss();
                        }
                    });
                    gradePopWindow.setDismissCallBack(this);
                    gradePopWindow.showAsDropDown(llcSelect);
                }
                break;
            case R.id.tv_subject:
                AgentConstant.onEvent("2_suoshuxueke");
                tvSubject.setSelected(true);
                drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);
                // The subject popup opens only when the subject list has entries. Its selection
                // works like the grade one but leaves courseGrade as it is in map.
                if (subjectList != null && subjectList.size() > 0) {
                    subjectPopWindow = new ReviewPopWindow(getActivity(), subjectList, new ReviewPopWindow.DataCallBack() {
                        @Override
                        public void GetDataFromServer(int cateindex, int position) {
                            SubjectBean bean = subjectList.get(position);
                            subject = bean.getSubjectName();
                            if (subject != null && subject != null) {
                                if (!subject.equals(tvSubject.getText())) {
                                    tvSubject.setText(subject);
                                    tvSubject.setSelected(false);
                                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
                                    for (int i = 0; i < subjectList.size(); i++) {
                                        SubjectBean subject = subjectList.get(i);
                                        if (i == position) {
                                            subject.setCategoryCheck(true);
                                        } else {
                                            subject.setCategoryCheck(false);
                                        }
                                        subjectList.set(i, subject);
                                    }
                                    // Only the subject filter changes here; courseGrade keeps its
                                    // earlier value in map.
                                    map.put("lessonSubject", "全部".equals(subject) ? "" : subject);
                                    pageNo = 1;
                                    map.put("pageNo", pageNo);
                                    presenter.publicLessonData(getContext(), map);
                                    dialog.show();
                                }
                            }
                            subjectPopWindow.dismiss();
                        }
                    });
                    subjectPopWindow.setDismissCallBack(this);
                    subjectPopWindow.showAsDropDown(llcSelect);
                }
                break;
            case R.id.tv_me_class:
                AgentConstant.onEvent("2_wodegkk");
                // "My class" needs a stored user, the same as opening a lesson.
                user = DbUtils.getUser();
                if (user == null && getActivity() != null) {
                    showLoginDialog();
                } else {
                    startActivity(new Intent(getActivity(), MyLessonActivity.class));
                }
                break;
        }
    }

    /**
     * Tells the two popups apart by reference and returns the matching label to its unselected
     * down-arrow look. Without this, a popup closed without a pick would leave the up arrow
     * showing.
     */
    @Override
    public void onDismiss(ReviewPopWindow popWindow) {
        if (popWindow == gradePopWindow) {
            tvGrade.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvGrade);
        } else if (popWindow == subjectPopWindow) {
            tvSubject.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
        }
    }

    /**
     * The left button only closes the dialog. The right one opens the login screen with a "path"
     * extra naming where the user came from, and only does so while the fragment is attached.
     */
    public void showLoginDialog() {
        CommonDialogStyle style = new CommonDialogStyle("您还未登录，登录后才可以查看", "暂不登录", "去登录", true, 0, 0, 0, 3, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(getActivity(), style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("path", "我的公开课——"); //这个参数是来源
                    startActivity(intent);
                    dialog.cancel();
                }
            }
        });
        dialog.show();

    }

    /**
     * Retry sends map unchanged, so the same filters and the same pageNo are requested again.
     */
    @Override
    public void onReload() {
        presenter.publicLessonData(getContext(), map);
    }

    /**
     * A refresh always goes back to page 1 and keeps the current filters.
     */
    @Override
    public void onRefresh() {
        AgentConstant.onEvent("2_shuaxin");
        pageNo = 1;
        map.put("pageNo", pageNo);
        presenter.publicLessonData(getContext(), map);
    }


    /**
     * pageNo is raised before the check. Example: pageCount 3 and pageNo 2 become 3, which is not
     * above 3, so page 3 is requested. From pageNo 3 it becomes 4, and a snackbar is shown with no
     * request and map left as it was.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        AgentConstant.onEvent("2_jiazai");
        pageNo++;
        if (pageNo > pageCount) {
            noMoreData();
            superrecyclerView.hideMoreProgress();
        } else {
            map.put("pageNo", pageNo);
            presenter.publicLessonData(getContext(), map);
        }
    }

    @Override
    public void showSuccessData(PublicLessonBean bean) {
        // A response can follow a filter change, so the filter spinner is closed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        loadLayout.setStatus(2);
        // The banner comes only from the first successful response; later responses never rebuild
        // it.
        if (bannerAdapter == null) {
            bannerData(bean.getBanners());
        }
        PublicLessonBean.CommoditiespageBean commoditiespage = bean.getCommoditiespage();
        pageCount = commoditiespage.getPageCount();
        // Page 1 replaces the list. The filter lists are built only while both are still empty, so
        // a page-1 response after a filter change does not reset what the user picked.
        if (pageNo == 1) {
            lessonAdapter.clearAddDatas(commoditiespage.getData());
            pairsBeen = bean.getGradesubs().getPairs();
            if (pairsBeen != null && pairsBeen.size() >= 1 && ListUtils.isEmpty(gradeList) && ListUtils.isEmpty(subjectList)) {
                gradeData();
                subjectData(0);
            }
        } else {
            lessonAdapter.addDatas(commoditiespage.getData());
        }
        // Whichever indicator started the request, pull-to-refresh or load-more, is stopped here.
        if (swipeToRefresh.isRefreshing()) {
            swipeToRefresh.setRefreshing(false);
        }
        if (superrecyclerView.isLoadingMore()) {
            superrecyclerView.hideMoreProgress();
        }
    }

    @Override
    public void showFailData(String message) {
        // Nothing is touched once the activity is gone or destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // When page 1 fails the whole layout shows status -1. When a later page fails, pageNo
            // is rolled back, so pageNo 3 failing becomes 2 and the next load-more asks for page 3
            // again.
            if (pageNo == 1) {
                loadLayout.setStatus(-1);
            } else {
                pageNo--;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (swipeToRefresh.isRefreshing()) {
                swipeToRefresh.setRefreshing(false);
            }
            if (superrecyclerView.isLoadingMore()) {
                superrecyclerView.hideMoreProgress();
            }
        }
    }

    /**
     * Sets up the banner pager once. The indicator is attached only when there is more than one
     * banner.
     */
    private void bannerData(ArrayList<PublicLessonBean.BannersBean> bannersBeans) {
        bannerAdapter = new PublicBannerAdapter(getActivity(), bannersBeans);
        pagerBanner.setAdapter(bannerAdapter);
        if (bannerAdapter.getCount() > 1) {
            circleIndicator.setViewPager(pagerBanner);
        }
        bannerAdapter.setOnBannerClickListener(new PublicBannerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(String linkUrl, String label) {
                AgentConstant.onEvent("2_banner");
                if (linkUrl != null) {
                    if (linkUrl.startsWith("lesId://")) {
                        user = DbUtils.getUser();
                        if (user == null && getActivity() != null) {
                            showLoginDialog();
                        } else {
                            String cid = linkUrl.substring(8);
                            PublicLessonDetailActivity.enter(getContext(), cid);
                        }
                    } else {
                        // Any other link goes through ImagePrexUtil.ImageUrl; only a non-empty
                        // result is opened in the web activity under the "URL" extra.
                        if (!"".equals(ImagePrexUtil.ImageUrl(linkUrl))) {
                            String bannerUrl = ImagePrexUtil.ImageUrl(linkUrl);
                            Intent intent = new Intent(getContext(), PrivacyPermissionWebActivity.class);
                            intent.putExtra("URL", bannerUrl);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Short snackbar whose action smooth-scrolls the list back to position 0.
     */
    private void noMoreData() {
        Snackbar.make(superrecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回第一条数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutManager.smoothScrollToPosition(superrecyclerView.getRecyclerView(), null, 0);
                    }
                }).show();
    }
}
