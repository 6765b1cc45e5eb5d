/*
 * Lists study material for a chosen grade, subject and theme, with a row of weekly recommendations
 * on top and a paged three-column grid below. Loading runs as a chain: the recommend request
 * returns grades, subjects and recommendations, its success handler picks a grade and the first
 * subject and asks for themes, and the theme response also carries the first item page, which goes
 * through the same handler as later pages. Changing grade restarts the whole chain, changing
 * subject restarts from themes, and changing theme, pull-to-refresh or load-more reload only the
 * items. The shared pageNo and the three selected beans feed every request, and taps on
 * recommendations or items first go through login when no user is stored.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.PhaseSelectView;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.presenter.LearnDataPresenter;
import com.zenvevio.course.am.mock.ui.activity.LearnDataHistoryActivity;
import com.zenvevio.course.am.mock.ui.activity.LearnDataRecommendActivity;
import com.zenvevio.course.am.mock.ui.activity.LearnDataWebActivity;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataRItemAdapter;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataRecommendAdapter;
import com.zenvevio.course.am.mock.ui.adapter.LearnDataTypeAdapter;
import com.zenvevio.course.am.mock.ui.view.LearnDataView;
import com.zenvevio.course.am.publicclass.customview.StickyNavLayout;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports back through the LearnDataView callbacks, and onReload from the
 * LoadingLayout restarts the chain with no grade code.
 */
public class LearnDataFragment extends BaseMvpFragment<LearnDataPresenter> implements LearnDataView, LoadingLayout.onReloadListener {

    @BindView(R.id.item_home_title)
    TextView itemHomeTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.snl_public)
    StickyNavLayout snlPublic;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.phase_select)
    CustomTextView phaseSelect;
    @BindView(R.id.see_more)
    CustomTextView seeMore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rl_recommend_title)
    RelativeLayout rlRecommendTitle;

    /**
     * These request codes tell onActivityResult which stored tap to resume after the login screen
     * returns RESULT_OK: 4997 for the recommend row and 4998 for the item grid.
     */
    private final int REQ_CODE_RECOMMEND = 4997;
    private final int REQ_CODE_PAGE = 4998;

    /**
     * pageNo counts from 1 and is shared by refresh, load-more and the failure handler. pagesize
     * of 12 is both the request size and the threshold for spotting the last page.
     */
    private int pageNo = 1;
    private int pagesize = 12;

    private LearnDataTypeAdapter typeAdapter;
    private List<LearnDataRecommendBean.GradesBean> grades;
    private List<LearnDataRecommendBean.SubjectsBean> subjects;
    private List<LearnDataBean.ThematicVOListBean> thematicVOList;

    private LearnDataRecommendAdapter recommendAdapter;
    private LearnDataRItemAdapter itemAdapter;

    /**
     * These are the current filters that loadThematic and loadItem read. selectGrades and
     * selectSubjects stay null until the first recommend response arrives. selectThematic starts
     * as the "全部" entry with an empty id.
     */
    private LearnDataRecommendBean.GradesBean selectGrades;
    private LearnDataRecommendBean.SubjectsBean selectSubjects;
    private LearnDataBean.ThematicVOListBean selectThematic;

    /**
     * The tapped bean is kept so the same item can open once login finishes. It is only ever
     * overwritten, so it always holds the latest tap.
     */
    private LearnDataRecommendBean.WeekRecommendsBean.ListBean clickRecommendsBean = null;
    private LearnDataBean.StudyInfoVOPageBean.ListBean clickPageBean = null;

    /**
     * Cached after the first successful fetch, so later taps open the page directly without
     * another request.
     */
    private String bookShelfUrl, bookNotesUrl;

    @Override
    protected LearnDataPresenter createPresenter() {
        return new LearnDataPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_data;
    }

    /**
     * Wires the views once, then starts the chain with an empty grade code so the response's
     * selectedCode decides the initial grade.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        //初始化LoadingLayout
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);

        //初始化SmartRefreshLayout
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh reloads only the items for the current filters; grades, subjects and themes
            // are kept.
            pageNo = 1;
            loadItem();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNo is advanced before the request and rolled back in getDataFail, so after a
            // failed load-more the next attempt asks for the same page.
            pageNo++;
            loadItem();
        });


        // Runs once after the first layout, when snlPublic has a real height, and sizes the
        // loading area to that height minus 81dp. For example, 1600px minus 243px at density 3
        // gives 1357px. Removing the listener first keeps later layout passes from resizing it
        // again.
        snlPublic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                snlPublic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height=snlPublic.getHeight();
                ViewGroup.LayoutParams layoutParams = loadingLayout.getLayoutParams();
                layoutParams.height = height - ScreenUtils.dp2px(81f);
                loadingLayout.setLayoutParams(layoutParams);

            }
        });

        // totalDy sums every vertical scroll delta of the grid, so it is the grid's net offset.
        // Pull-down on the sticky layout is turned back on only when that sum is 0 or less;
        // scrolling down 300 and then up 300 returns to 0 and re-enables it.
        rvItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy > 0) {
                    snlPublic.setUsePullDown(false);
                } else {
                    snlPublic.setUsePullDown(true);
                }
            }

        });

        // Default theme entry. Its empty id is what loadItem sends for all themes until a theme
        // list arrives.
        LearnDataBean.ThematicVOListBean thematicVOListBean = new LearnDataBean.ThematicVOListBean();
        thematicVOListBean.setThematicName("全部");
        thematicVOListBean.setThematicId("");
        selectThematic = thematicVOListBean;

        presenter.getRecommendData(1, pagesize, "");
    }

    /**
     * The first call builds the horizontal recommend row and its click handler. Later calls
     * replace its data through clearAddDatas and keep the existing listener.
     */
    private void initRecommendList(List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> recList) {
        if (recommendAdapter == null) {
            recommendAdapter = new LearnDataRecommendAdapter(getContext(), recList);
            rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recommendAdapter.setOnRecyclerItemClickListener((holder, baseAdapter, currentPosition, viewType) -> {

                clickRecommendsBean = ((LearnDataRecommendAdapter) baseAdapter).getmDatas().get(currentPosition);

                // With no stored user, the login screen opens and the tap resumes in
                // onActivityResult. With a user, the page opens at once.
                if (UserInfoDaoHelper.get() == null) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), REQ_CODE_RECOMMEND);
                    return;
                }
                toRecommendsContent();
            });
            rvRecommend.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.clearAddDatas(recList);
        }
    }

    /**
     * Opens the tapped recommendation's document URL and logs the click event. It does nothing
     * when no recommendation has been tapped.
     */
    private void toRecommendsContent() {
        if (clickRecommendsBean == null) {
            return;
        }
        LearnDataWebActivity.enter(getContext(), clickRecommendsBean.getLearnDocUrl(), "");
        AgentConstant.onEvent("click_xxzl_recommend");
    }

    /**
     * The first call creates the theme row and its click handler. Later calls reuse the adapter,
     * reset the highlight to index 0 (the "全部" entry when one was inserted) and swap in the new
     * list.
     */
    private void initTypeList(List<LearnDataBean.ThematicVOListBean> typeList) {
        if (typeAdapter == null) {
            typeAdapter = new LearnDataTypeAdapter(getContext(), typeList);
            rvSubject.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvSubject.setAdapter(typeAdapter);

            typeAdapter.setSelectIndex(0);

            typeAdapter.setOnRecyclerItemClickListener((holder, baseAdapter, currentPosition, viewType) -> {
                LearnDataBean.ThematicVOListBean thematicVOListBean = ((LearnDataTypeAdapter) baseAdapter).getmDatas().get(currentPosition);
                // Tapping the theme that is already selected does nothing, and the match is by
                // name, not id. Otherwise pageNo goes back to 1 so the grid is replaced rather
                // than appended to.
                if (thematicVOListBean.getThematicName().equals(selectThematic.getThematicName())) {
                    return;
                }
                selectThematic = thematicVOListBean;

                typeAdapter.setSelectIndex(currentPosition);
                typeAdapter.notifyDataSetChanged();

                pageNo = 1;

                loadItem();
            });
        } else {
            typeAdapter.setSelectIndex(0);
            typeAdapter.clearDatas();
            typeAdapter.addDatas(typeList);
        }
    }

    /**
     * Rebuilds the subject tabs and jumps back to the first tab without animation. The listener
     * indexes the subjects field, so that field must hold the same list the titles came from;
     * getRecommendDataSuccess assigns it before this call.
     */
    private void initSujects(List<LearnDataRecommendBean.SubjectsBean> subjectsList) {
        ArrayList<String> sujects = new ArrayList<>();
        for (LearnDataRecommendBean.SubjectsBean subjectsBean : subjectsList) {
            sujects.add(subjectsBean.getText());
        }

        tabLayout.setmTitles(sujects);
        tabLayout.setCurrentTab(0, false);
        tabLayout.smoothScrollTo(0, 0);
        // Selecting a tab changes only the subject and reloads themes and the first item page for
        // the current grade. Reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectSubjects = subjects.get(position);
                loadThematic();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The first call creates the three-column grid and its click handler. After that, page 1
     * replaces the rows and later pages append, so pageNo must already match the page this
     * response belongs to.
     */
    private void initItemList(List<LearnDataBean.StudyInfoVOPageBean.ListBean> itemList) {
        if (itemAdapter == null) {
            itemAdapter = new LearnDataRItemAdapter(getContext(), itemList);
            rvItem.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvItem.setAdapter(itemAdapter);

            itemAdapter.setOnRecyclerItemClickListener((holder, baseAdapter, currentPosition, viewType) -> {

                clickPageBean = ((LearnDataRItemAdapter) baseAdapter).getmDatas().get(currentPosition);

                // Uses the same login gate as the recommend row, with its own request code so the
                // right stored tap resumes.
                if (UserInfoDaoHelper.get() == null) {
                    startActivityForResult(new Intent(mActivity, LoginActivity.class), REQ_CODE_PAGE);
                    return;
                }
                toPageContent();
            });
        } else {
            if (pageNo == 1) {
                itemAdapter.clearDatas();
            }
            itemAdapter.addDatas(itemList);
        }

    }


    /**
     * Only a RESULT_OK login resumes the pending tap. After a cancelled login the stored bean sits
     * unused until the next tap overwrites it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_RECOMMEND && resultCode == Activity.RESULT_OK) {
            toRecommendsContent();
            return;
        }
        if (requestCode == REQ_CODE_PAGE && resultCode == Activity.RESULT_OK) {
            toPageContent();
            return;
        }
    }

    /**
     * Opens the tapped item's book detail URL and logs an event separate from recommend taps.
     */
    private void toPageContent() {
        if (clickPageBean == null) {
            return;
        }
        LearnDataWebActivity.enter(getContext(), clickPageBean.getBookDetailUrl(), "");
        AgentConstant.onEvent("click_xxzl_not_recommend");
    }

    /**
     * See more does nothing until a grade has been chosen, and passes that grade's code as
     * intent_grade.
     */
    @OnClick({R.id.phase_select, R.id.see_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phase_select:
                showPhaseSelect();
                break;
            case R.id.see_more:
                if (getContext() == null ) {
                    return;
                }
                if (selectGrades==null){
                    return;
                }
                Intent intent = new Intent(getContext(), LearnDataRecommendActivity.class);
                intent.putExtra("intent_grade", selectGrades.getCode());
                getContext().startActivity(intent);
                break;
        }
    }

    private CustomPopWindow phaseSelectPop;

    /**
     * Builds a new popup on each call, listing grade names in response order. Nothing is shown
     * when no grades have been loaded.
     */
    private void showPhaseSelect() {

        if (grades != null && grades.size() > 0) {

            List<String> phaseList = new ArrayList<>();
            for (LearnDataRecommendBean.GradesBean g : grades) {
                phaseList.add(g.getText());
            }

            PhaseSelectView phaseSelectView = new PhaseSelectView(getActivity());
            phaseSelectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The picker receives the current grade text to mark it. On a pick the popup closes
            // first, and picking the current grade stops there.
            phaseSelectView.setData(phaseList, selectGrades.getText(), text -> {
                phaseSelectPop.dismiss();

                if (selectGrades!=null&&selectGrades.getText()!=null&&selectGrades.getText().equals(text)) {
                    return;
                }
                phaseSelect.setText(text);
                // The loop has no break, so if two grades share a text the last one wins. The new
                // grade restarts the whole chain, which resets subjects to the first tab and
                // themes to "全部".
                for (LearnDataRecommendBean.GradesBean g : grades) {
                    if (g.getText().equals(text)) {
                        selectGrades = g;
                    }
                }

                presenter.getRecommendData(1, pagesize, selectGrades.getCode());

            });

            // The popup is 140dp wide and closes on an outside touch. Its dismiss callback sets
            // the icon drawable's level back to 10000 and drops the reference, so the next show
            // fetches it again.
            phaseSelectPop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(phaseSelectView)
                    //显示的布局，还可以通过设置一个View
                    .size(ScreenUtils.dp2px(140f), ViewGroup.LayoutParams.WRAP_CONTENT) //设置显示的大小，不设置就默认包裹内容
                    .setBackgroundColor(R.color.sobot_transparent)
                    .setBgDarkAlpha(1.0f)
                    .enableBackgroundDark(true)
                    .enableOutsideTouchableDissmiss(true)
                    .setOnDismissListener(new CustomPopWindow.DismissCallBack() {
                        @Override
                        public void onDismiss(CustomPopWindow popWindow) {
                            if (drawable != null) {
                                drawable.setLevel(10000);
                                drawable = null;
                            }
                        }
                    })
                    .create();            //创建PopupWindow
            // The phase label's normal icon is set to level 5000 while the popup is open and
            // restored on dismiss. The popup drops down under the label, shifted up by 5dp.
            if (drawable == null) {
                drawable = phaseSelect.getIconNormalDrawable();
            }
            drawable.setLevel(5000);
            phaseSelectPop.showAsDropDown(phaseSelect, 0, -ScreenUtils.dp2px(getActivity(), 5f));

        }
    }

    /**
     * Retry starts again from the recommend request with no grade code, as on first load. The
     * grade then falls back to the response's selectedCode or the first grade.
     */
    @Override
    public void onReload() {
        presenter.getRecommendData(1, pagesize, "");
    }

    /**
     * Net vertical scroll of the item grid, updated by the scroll listener set up in
     * onActivityCreated.
     */
    private int totalDy;

    private Drawable drawable;

    /**
     * The first tap fetches the bookshelf URL and opens it in getBookShelfSuccess; later taps
     * reuse the cached URL. An empty URL is treated as not yet fetched.
     */
    public void showBookshelf() {
        if (TextUtils.isEmpty(bookShelfUrl)) {
            presenter.getBookShelf();
        } else {
            ActivePerformWebActivity.enter(getContext(), bookShelfUrl, "");
        }
    }

    public void showHistory() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LearnDataHistoryActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Follows the same fetch-once pattern as showBookshelf, for the notes page.
     */
    public void showNotes() {
        if (TextUtils.isEmpty(bookNotesUrl)) {
            presenter.getBookNotes();
        } else {
            ActivePerformWebActivity.enter(getContext(), bookNotesUrl, "");
        }
    }

    /**
     * The grade becomes the last one whose code equals the response's selectedCode, falling back
     * to the first grade. With codes a, b, c, selectedCode b picks b and selectedCode z picks a.
     * When grades is null or empty, selectGrades keeps its previous value.
     */
    @Override
    public void getRecommendDataSuccess(LearnDataRecommendBean data) {

        grades = data.getGrades();
        if (grades != null && grades.size() >= 1) {
            selectGrades = grades.get(0);
            for (LearnDataRecommendBean.GradesBean grade : grades) {
                if (grade.getCode().equals(data.getSelectedCode())) {
                    selectGrades = grade;
                }
            }
            phaseSelect.setText(selectGrades.getText());
        }

        // See more is hidden first and shown only for more than two recommendations: 3 items show
        // it, 2 do not.
        seeMore.setVisibility(View.GONE);

        // With no recommendations, the recommend header and row are both hidden and the sticky
        // layout's top area collapses to 0.
        if (data.getWeekRecommends() == null || ListUtils.isEmpty(data.getWeekRecommends().getList())) {
            rlRecommendTitle.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.GONE);
            snlPublic.setTopViewHeight(0);
        } else {
            rlRecommendTitle.setVisibility(View.VISIBLE);
            rvRecommend.setVisibility(View.VISIBLE);
            if (data.getWeekRecommends().getList().size() > 2) {
                seeMore.setVisibility(View.VISIBLE);
            }
            // The top area height is the row's top offset plus 150dp. A top of 0 is taken to mean
            // the row is not laid out yet, so the height is set after the next layout pass
            // instead.
            if (rvRecommend.getTop() != 0) {
                snlPublic.setTopViewHeight(rvRecommend.getTop() + ScreenUtils.dp2px(150f));
            } else {
                rvRecommend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rvRecommend.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        snlPublic.setTopViewHeight(rvRecommend.getTop() + ScreenUtils.dp2px(150f));
                    }
                });
            }
            initRecommendList(data.getWeekRecommends().getList());
        }

        // Always starts on the first subject. The list is stored in the field because the tab
        // listener reads from it.
        subjects = data.getSubjects();
        selectSubjects = subjects.get(0);
        initSujects(subjects);

        loadThematic();
    }

    /**
     * Loads themes and the first item page for the current grade and subject. pageNo and the
     * no-more-data flag are reset first because the items that come back replace the grid.
     */
    private void loadThematic() {
        pageNo = 1;
        smartRefreshLayout.resetNoMoreData();
        presenter.getLearnThematic(selectGrades.getCode(), pagesize, selectSubjects.getCode());
    }

    /**
     * Requests one item page for the current grade, subject and theme. Only page 1 clears the
     * no-more-data flag. Pull-down is turned off here, and only the grid's scroll listener turns
     * it back on.
     */
    private void loadItem() {
        if (pageNo == 1) {
            this.smartRefreshLayout.resetNoMoreData();
        }
        this.snlPublic.setUsePullDown(false);
        presenter.getLearnData(pageNo, pagesize, selectGrades.getCode(), selectSubjects.getCode(), selectThematic.getThematicId());
    }


    /**
     * Called both for plain item loads and for the theme response. Rows are applied before the
     * footer state, so pageNo must still be the page just requested.
     */
    @Override
    public void getDataSuccess(LearnDataBean data) {
        List<LearnDataBean.StudyInfoVOPageBean.ListBean> list = data.getStudyInfoVOPage().getList();
        initItemList(list);
        //设置加载状态
        loadingLayout.setStatus(2);

        // With pagesize 12, a first page of 0 rows sets the empty status and disables load-more. A
        // first page of 7 rows marks no more data. A full 12 rows enables load-more for page 2.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
            if (list.size() == 0) {
                loadingLayout.setStatus(1);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                if (list.size() < pagesize) {
                    smartRefreshLayout.setNoMoreData(true);
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // A later page shorter than 12 rows ends paging, while a full page keeps load-more on.
            // If the total is an exact multiple of 12, one more request returning fewer rows,
            // possibly 0, is needed to stop.
            if (list.size() < pagesize) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Caches the URL so showNotes opens it directly next time, then opens it now.
     */
    @Override
    public void getBookNotesSuccess(String bookNotesUrl) {
        this.bookNotesUrl = bookNotesUrl;
        ActivePerformWebActivity.enter(getContext(), this.bookNotesUrl, "");
    }

    @Override
    public void getBookShelfSuccess(String bookShelfUrl) {
        this.bookShelfUrl = bookShelfUrl;
        ActivePerformWebActivity.enter(getContext(), this.bookShelfUrl, "");
    }

    /**
     * The theme response also carries the first item page. A fresh "全部" entry with an empty id
     * goes at the front only when at least one theme came back. It always becomes the selection,
     * so a grade or subject change always starts on all themes.
     */
    @Override
    public void getLearnThematicSuccess(LearnDataBean data) {
        thematicVOList = data.getThematicVOList();

        LearnDataBean.ThematicVOListBean thematicVOListBean = new LearnDataBean.ThematicVOListBean();
        thematicVOListBean.setThematicName("全部");
        thematicVOListBean.setThematicId("");
        selectThematic = thematicVOListBean;

        if (thematicVOList.size() >= 1) {
            thematicVOList.add(0, thematicVOListBean);
        }

        initTypeList(thematicVOList);

        // Passes the same response to the item handler. pageNo is already 1 from loadThematic, so
        // the grid is replaced.
        getDataSuccess(data);

    }

    @Override
    public void getBookNotesFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getBookShelfFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * On failure, grades and subjects stay as they were, the recommend section is hidden, and no
     * theme or item request follows.
     */
    @Override
    public void getRecommendDataFail(String msg) {
        loadingLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
        rlRecommendTitle.setVisibility(View.GONE);
        rvRecommend.setVisibility(View.GONE);
        snlPublic.setTopViewHeight(0);
    }

    /**
     * Only the loading status and a toast change. The previous themes and rows stay bound.
     */
    @Override
    public void getLearnThematicFail(String msg) {
        loadingLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getDataFail(String msg) {
        // A failed first page (refresh or a new theme) shows the reload view; a failed later page
        // only stops the footer and keeps the rows already loaded.
        if (pageNo > 1) {
            pageNo--;
            smartRefreshLayout.finishLoadMore(false);
        } else {
            smartRefreshLayout.finishRefresh(false);
            loadingLayout.setStatus(-1);
        }
        ToastUtil.showShortToast(msg);
    }

}
