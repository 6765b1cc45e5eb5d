/*
 * Lists the user's purchased public lessons page by page, with a subject filter chosen from a
 * drop-down popup, through PublicLessonPresenterImp, whose results arrive in showSuccessData or
 * showFailData. One shared request map carries pageNo, pageSize, lastId and lessonSubject.
 * Refresh, load-more and a subject change edit that map in place and resend it, and onReload
 * resends it unchanged. The subject choices are built once from the first gradesubs pair of a
 * page-1 response, and the popup only opens after that. Load-more is turned off when a response's
 * lastId is zero or less.
 */
package com.zenvevio.course.am.publicclass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.publicclass.adapter.PublicLessonAdapter;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonPresenterImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;
import com.dorlario.zml.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公开课购买后在个人中心完成的课程上课
 * <p>
 * 科目筛选列表取自接口返回的第一组科目
 */

public class MyLessonActivity extends BaseMvpActivity<PublicLessonPresenterImp>
        implements LoadingLayout.onReloadListener, PublicLessonView,
        ReviewPopWindow.DismissCallBack {
    @BindView(R.id.loadLayout)
    LoadingLayout loadLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //当前页面
    private int pageNo = 1;
    private int pageSize = 10;
    private LinearLayoutManager layoutManager;
    private ReviewPopWindow subjectPopWindow;
    private String subject;
    /**
     * Cursor from the last response, sent as lastId on load-more; refresh puts null instead, and a
     * value of zero or less turns load-more off.
     */
    private int lastId;
    private PublicLessonAdapter lessonAdapter;
    /**
     * Stays null or empty until a page-1 response supplies subjects; taps on the subject label do
     * nothing until then.
     */
    private ArrayList<SubjectBean> subjectList;//科目弹框
    private TextDrawableUtil drawableUtil;
    /**
     * Shown only after a subject change, and dismissed by whichever result callback runs.
     */
    private ProgressDialog dialog;
    /**
     * Single map reused by every request, so a key once set, such as lessonSubject, stays until it
     * is overwritten.
     */
    private HashMap<String, Object> map;
    /**
     * Grade and subject pairs from the latest page-1 response; only index 0 is read.
     */
    private ArrayList<PublicLessonBean.GradesubsBean.PairsBean> pairsBeen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, "我的课程");
        // Uses a custom empty layout, which is shown when page 1 returns no lessons.
        LoadingConfig loadingConfig = new LoadingConfig.Builder().emptyViewId(com.zenvevio.course.am.R.layout.empty_my_public_class)
                .builder();
        loadLayout.setLoadingConfig(loadingConfig);
        loadLayout.setOnReloadListener(this);

        drawableUtil = new TextDrawableUtil(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载数据中...");

        // lessonSubject is absent until a subject is picked, so the first request carries no
        // subject filter.
        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, com.zenvevio.course.am.R.drawable.divider_ee_1, false));

        //刷新数据
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //滑动到底部，加载新的数据
                pageNo++;
                // The raised page number is sent together with the lastId saved from the previous
                // response.
                map.put("pageNo", pageNo);
                map.put("lastId", lastId);
                presenter.myLessonData(map);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled first because showSuccessData turns it off once lastId
                // runs out.
                smartRefreshLayout.setEnableLoadMore(true);
                refresh();
            }
        });
        lessonAdapter = new PublicLessonAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnRecyclerItemClickListener((holder, adapter, position, extra) -> {
            AgentConstant.onEvent("2_wodegkk_xq");

            // Items are cast to DataBean, whose id goes to the detail screen as cid.
            PublicLessonBean.CommoditiespageBean.DataBean dataBean = (PublicLessonBean.CommoditiespageBean.DataBean) adapter.getmDatas().get(position);
            Intent intent = new Intent(this, PublicLessonDetailActivity.class);
            intent.putExtra("cid", dataBean.getId());
            startActivityAfterLogin(intent);
        });

        // The first request goes out with page 1 and no lastId key.
        presenter.myLessonData(map);
        loadLayout.setStatus(0);
    }

    @Override
    protected PublicLessonPresenterImp createPresenter() {
        return new PublicLessonPresenterImp(this);
    }

    @OnClick({R.id.tvSubject})
    public void onViewClicked(View view) {
        // The label is marked selected and its arrow points up while the popup is open; onDismiss
        // puts them back.
        tvSubject.setSelected(true);
        drawableUtil.setRightDrawable(com.zenvevio.course.am.R.mipmap.arrow_up_red, tvSubject);
        //弹框的话，在每次点击时，创建新的弹框，选中时通过更换数组中对象数据刷新
        if (subjectList != null && subjectList.size() > 0) {
            // A new popup is built on each click over the same subjectList, so the check flags set
            // below appear in the next popup.
            subjectPopWindow = new ReviewPopWindow(this, subjectList,
                    (adapter, pos) -> {
                        //科目
                        subject = subjectList.get(pos).getSubjectName();
                        if (subject == null) return;

                        if (!subject.equals(tvSubject.getText())) {
                            tvSubject.setText(subject);
                            tvSubject.setSelected(false);
                            drawableUtil.setRightDrawable(com.zenvevio.course.am.R.mipmap.arrow_down_red, tvSubject);

                            //选中科目的变化
                            for (int i = 0; i < subjectList.size(); i++) {
                                // Only the entry at pos ends up checked; all others are unchecked.
                                SubjectBean subjectBean = subjectList.get(i);
                                subjectBean.setCategoryCheck(i == pos);
                                subjectList.set(i, subjectBean);
                            }

                            // The 全部 entry is sent as an empty lessonSubject; any other name is
                            // sent unchanged.
                            map.put("lessonSubject", "全部".equals(subject) ? "" : subject);
                            //切换科目后重新刷新数据
                            smartRefreshLayout.setEnableLoadMore(true);
                            refresh();
                            // The dialog covers the reload and is dismissed in showSuccessData or
                            // showFailData.
                            dialog.show();
                        }
                    });
            // Height is the screen minus the status bar and 56dp. For example, a 1920 px screen
            // with a 72 px status bar at 3x density gives 1920 - 72 - 168 = 1680 px.
            subjectPopWindow.setHeight(ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight
                    (this) - ScreenUtils.dp2px(this, 56));
            subjectPopWindow.setDismissCallBack(this);
            subjectPopWindow.showAsDropDown(toolbar);
        }
    }

    private void refresh() {
        // lastId is put as null rather than removed, so the key stays in the map; with pageNo 1,
        // showSuccessData replaces the adapter data.
        this.pageNo = 1;
        map.put("pageNo", this.pageNo);
        map.put("lastId", null);
        presenter.myLessonData(map);
    }

    @Override
    public void showSuccessData(PublicLessonBean lessonBean) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        loadLayout.setStatus(2);
        // lastId is stored before branching, so the next load-more and the end check below both
        // use this response's value.
        lastId = lessonBean.getLastId();
        if (pageNo == 1) {
            //空数据
            if (ListUtils.isEmpty(lessonBean.getList())) {
                loadLayout.setStatus(1);
            } else {
                lessonAdapter.clearAddDatas(lessonBean.getList());
            }

            pairsBeen = lessonBean.getGradesubs().getPairs();
            // Subjects are built only while subjectList is empty, so later refreshes keep the
            // first list and its check state.
            if (pairsBeen != null && pairsBeen.size() >= 1 && ListUtils.isEmpty(subjectList))
                subjectData(0);
            smartRefreshLayout.finishRefresh();
        } else {
            // Later pages are appended as they arrive, including empty ones.
            lessonAdapter.addDatas(lessonBean.getList());
            smartRefreshLayout.finishLoadMore();
        }

        //数据完全加载完毕
        if (lastId <= 0) {
            // For example, a lastId of 0 or -1 turns off load-more until a refresh or subject
            // change turns it back on.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showFailData(String msg) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Returns when the views are already unbound.
        if (loadLayout == null) return;

        // A failed page 1 finishes the refresh and sets status -1; a failed later page rolls
        // pageNo back, so the next load-more raises it to the same page again.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
            loadLayout.setStatus(-1);
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }

        // The failure message is toasted in both cases.
        ToastUtil.showShortToast(msg);
    }

    //点击空布局数据重新加载
    @Override
    public void onReload() {
        //没有改变的map数据
        presenter.myLessonData(map);
    }

    /**
     * Builds fresh, unchecked SubjectBeans in order from the subs of the pair at index; pairsBeen
     * must already hold that index.
     */
    private void subjectData(int index) {
        ArrayList<String> list = pairsBeen.get(index).getSubs();
        subjectList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            SubjectBean subjectBean = new SubjectBean();
            subjectBean.setSubjectName(list.get(i));
            subjectBean.setCategoryCheck(false);
            subjectList.add(subjectBean);
        }
    }

    //数据全部加载完毕
    private void noMoreData() {
        // Shows a short snackbar whose action smooth-scrolls the list back to position 0.
        Snackbar.make(recyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回第一条数据", (view) ->
                        layoutManager.smoothScrollToPosition(recyclerView, null, 0))
                .show();
    }

    @Override
    public void onDismiss(ReviewPopWindow window) {
        // Restores the plain arrow_down icon, while a subject change inside the popup sets
        // arrow_down_red.
        tvSubject.setSelected(false);
        drawableUtil.setRightDrawable(com.zenvevio.course.am.R.mipmap.arrow_down, tvSubject);
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_my_lesson;
    }
}
