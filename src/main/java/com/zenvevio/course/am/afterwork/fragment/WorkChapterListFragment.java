/*
 * Shows a paged, expandable list of chapters with a summary header of question count and accuracy.
 * The first page is requested only once, when the fragment is first visible with views bound.
 * onResume retries that request when the visibility hint arrived too early. One shared request
 * bean is then reused by reload, pull-to-refresh, load-more and textbook changes, and the
 * presenter reports back through the success and failure callbacks. Chapter clicks record the
 * clicked group and child ids before opening the practice page. A PracticeWrongCountBean on RxBus
 * then triggers a refresh, whose result updates mastery and animation flags of those chapters in
 * place.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkConstant;
import com.zenvevio.course.am.afterwork.adapter.WorkChapterListAdapter;
import com.zenvevio.course.am.afterwork.adapter.base.BaseExpandableRecyclerViewAdapter;
import com.cyvozo.lib.basic.apad.widgets.recyclerview.ViewProducer;
import com.zenvevio.course.am.afterwork.bean.ChapterChildInfoBean;
import com.zenvevio.course.am.afterwork.bean.ChapterInfoBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongCountBean;
import com.zenvevio.course.am.afterwork.bean.WorkChapterListBean;
import com.zenvevio.course.am.afterwork.bean.WorkChapterListRequestBean;
import com.zenvevio.course.am.afterwork.presenter.WorkChapterListPresenter;
import com.zenvevio.course.am.afterwork.view.WorkChapterListView;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.TextBookVersionRecordBean;
import com.zenvevio.course.am.db.helper.TextBookVersionRecordDaoHelper;
import com.zenvevio.course.am.webview.PracticeWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 章节列表
 */
public class WorkChapterListFragment extends BaseMvpFragment<WorkChapterListPresenter>
        implements LoadingLayout.onReloadListener, WorkChapterListView {

    /**
     * Bundle keys written by instance and read back in onCreate.
     */
    public static final String EXTRA_PHASE_ID = "phaseId";
    public static final String EXTRA_GRADE_ID = "gradeId";
    public static final String EXTRA_SUBJECT_ID = "subjectId";
    public static final String EXTRA_USER_ID = "userId";

    @BindView(R.id.loadLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private WorkChapterListAdapter adapter;
    /**
     * Cleared only after the initial request is actually sent, so early or invisible calls to
     * setUserVisibleHint try again later.
     */
    private boolean isFirstLoad = true;

    private int gradeId;
    private int subjectId;
    private int bookId;
    private int nodeId;
    private String userId;

    /**
     * Pages are 1-based, each request asks for pageSize (10) items, and pageCount comes from the
     * latest list response.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private int pageCount;
    private int questionCount;   //做题总量
    private float questionCorrectRate; //正确率

    private WorkChapterListRequestBean workChapterListRequestBean; //请求参数
    private int busGroupChapterId;   //一级章节，做完题页面会返回id
    private int busChildChapterId;   //二级章节，做完题页面会返回id
    private int phaseId;
    private Subscription rxSub;   //rxbus订阅

    /**
     * The ids are passed through fragment arguments, not fields, so onCreate can read them back
     * when the fragment is recreated.
     */
    public static WorkChapterListFragment instance(String userId,int phaseId, int gradeId, int subjectId) {
        WorkChapterListFragment fragment = new WorkChapterListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PHASE_ID, phaseId);
        bundle.putInt(EXTRA_GRADE_ID, gradeId);
        bundle.putInt(EXTRA_SUBJECT_ID, subjectId);
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WorkChapterListPresenter createPresenter() {
        return new WorkChapterListPresenter(mActivity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_class_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the ids stay 0 and userId stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            phaseId = arguments.getInt(EXTRA_PHASE_ID);
            gradeId = arguments.getInt(EXTRA_GRADE_ID);
            subjectId = arguments.getInt(EXTRA_SUBJECT_ID);
            userId = arguments.getString(EXTRA_USER_ID);
        }

        //获取当前教材和版本
        TextBookVersionRecordBean textBook = TextBookVersionRecordDaoHelper.get(userId, gradeId, subjectId);
        // With no stored record, bookId and nodeId stay 0 and are sent as 0 in the first request.
        if (textBook != null) {
            bookId = textBook.getBookVersionId();
            nodeId = textBook.getNodeVersionId();
        }
    }

    /**
     * 切换教材刷新
     */
    public void bookFilterRefresh() {
        // Before the first load has built the request bean there is nothing to re-query.
        if (workChapterListRequestBean == null) {
            return;
        }

        TextBookVersionRecordBean textBook = TextBookVersionRecordDaoHelper.get(userId, gradeId, subjectId);
        if (textBook == null) {
            return;
        }

        // The same book and node ids as the last request mean the selection did not change, so no
        // request is made.
        if (textBook.getBookVersionId() == bookId && textBook.getNodeVersionId() == nodeId) {
            return;   //没有重新选择教材
        }

        bookId = textBook.getBookVersionId();
        nodeId = textBook.getNodeVersionId();

        workChapterListRequestBean.setTextbookVersionId(bookId);
        workChapterListRequestBean.setRequiredVersionId(nodeId);

        // The request restarts at page 1, and load-more is enabled again because reaching the last
        // page earlier may have turned it off.
        loadingLayout.setStatus(0);
        onReload();
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the hint was set before views existed, loadingLayout was null and the first load
        // was skipped; resuming while visible runs it now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad) {
            // Both conditions are needed: the fragment must be visible, and the views must be
            // bound for loadingLayout.setStatus to work.
            if (getUserVisibleHint() && loadingLayout != null) {
                loadingLayout.setStatus(0);
                pageNo = 1;
                // The bean built here is the one that onReload, onLoadMore and bookFilterRefresh
                // later change and resend.
                workChapterListRequestBean = new WorkChapterListRequestBean(1, pageSize, phaseId, gradeId, subjectId, bookId, nodeId);
                presenter.getChapterList(workChapterListRequestBean);
                isFirstLoad = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        // The retry action of the loading layout goes to onReload.
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);

        //=========================recyclerView=============================
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by getChapterListSuccess.
        adapter = new WorkChapterListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<ChapterInfoBean, ChapterChildInfoBean>() {
            @Override
            public boolean onInterceptGroupExpandEvent(ChapterInfoBean parentBean, boolean isExpand) {
                Map<String, String> params = new HashMap<>();
                params.put("年级ID",parentBean.getGradeId()+"");
                params.put("学科ID",parentBean.getSubjectId()+"");
                params.put("教材版本（ID）",bookId+"");
                params.put("教学节点（ID）",nodeId+"");
                params.put("一级知识点ID ",parentBean.getId()+"");
                AgentConstant.onEvent("brushchapter_points", params);
                return false;
            }

            @Override
            public void onGroupClicked(ChapterInfoBean parentBean) {
                Map<String, String> map = new HashMap<>();
                map.put("type", AgentUserStatus.getUserType());
                map.put("chapterId", String.valueOf(parentBean.getId()));
                AgentConstant.onEvent("E_jczjst_zjlb", map);

                Map<String, String> params = new HashMap<>();
                params.put("年级ID",parentBean.getGradeId()+"");
                params.put("学科ID",parentBean.getSubjectId()+"");
                params.put("教材版本（ID）",bookId+"");
                params.put("教学节点（ID）",nodeId+"");
                params.put("一级知识点ID ",parentBean.getId()+"");
                AgentConstant.onEvent("brushchapter_points", params);

                // A group without children opens its practice page directly. The child id is reset
                // to 0 so a child from an earlier click is not matched in the later refresh.
                if (!parentBean.isExpandable()) {
                    busGroupChapterId = parentBean.getId();
                    busChildChapterId = 0;
                    PracticeWebActivity.openChapterPage(mActivity, phaseId, parentBean.getGradeId(), parentBean.getSubjectId(), parentBean.getId(), parentBean.getName(), parentBean.getGrasp());
                }
            }

            @Override
            public boolean onGroupLongClicked(ChapterInfoBean parentBean) {
                return false;
            }

            @Override
            public void onChildClicked(ChapterInfoBean parentBean, ChapterChildInfoBean childBean) {
                Map<String, String> map = new HashMap<>();
                map.put("type", AgentUserStatus.getUserType());
                map.put("chapterId", String.valueOf(childBean.getId()));
                AgentConstant.onEvent("E_jczjst_zjlb", map);

                Map<String, String> params = new HashMap<>();
                params.put("年级ID",childBean.getGradeId()+"");
                params.put("学科ID",childBean.getSubjectId()+"");
                params.put("教材版本（ID）",bookId+"");
                params.put("教学节点（ID）",nodeId+"");
                params.put("二级知识点ID ",childBean.getId()+"");
                AgentConstant.onEvent("brushchapter_points_sec", params);

                // Both ids are recorded so the refresh after practice can find this group and
                // child again.
                PracticeWebActivity.openChapterPage(mActivity, phaseId, childBean.getGradeId(), childBean.getSubjectId(), childBean.getId(), childBean.getName(), childBean.getGrasp());
                busGroupChapterId = parentBean.getId();
                busChildChapterId = childBean.getId();
            }
        });

        //添加头部
        adapter.setHeaderViewProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_subject_summary_banner, parent, false);
                return new DefaultEmptyViewHolder(headerView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder) {
                ((TextView) holder.itemView.findViewById(R.id.tv_subject_count)).setText(String.valueOf(questionCount));//刷题数
                ((TextView) holder.itemView.findViewById(R.id.tv_accuracy)).setText(questionCorrectRate + "%");  //正确率
            }
        }, true);

        // The empty-state layout needs no data, so its bind step does nothing.
        adapter.setEmptyViewProducer(new ViewProducer() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_subject_empty, parent, false);
                return new DefaultEmptyViewHolder(headerView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder) {

            }
        });

        //刷新和加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting; a failed load-more rolls pageNo back in the
                // failure handler.
                pageNo++;
                // Example: after page 2 has loaded, pageNo becomes 3 and page 3 is requested with
                // the same filters.
                workChapterListRequestBean.setPageNum(pageNo);
                presenter.getChapterList(workChapterListRequestBean);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reload restarts at page 1, and load-more is enabled again because it may have
                // been disabled at the last page.
                onReload();
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });

        //接收做题记录返回，解锁动画
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Only practice-result events matter here. Detached or hidden fragments ignore
                // them, so only the visible list refreshes.
                if (object instanceof PracticeWrongCountBean) {
                    if (isDetached()) {
                        return;
                    }
                    if (!getUserVisibleHint()) {
                        return;
                    }
                    //设置刷题标记
                    WorkConstant.setIsDoBrush(true);
                    // The refresh query uses the group id recorded by the last chapter click.
                    presenter.getChapterRefresh(new WorkChapterListRequestBean(gradeId, subjectId, busGroupChapterId));
                }
            }
        });
    }

    @Override
    public void onReload() {
        // Shared by the loading layout retry, pull-to-refresh and textbook changes. It expects the
        // request bean built by the first visible load.
        pageNo = 1;
        workChapterListRequestBean.setPageNum(1);
        presenter.getChapterList(workChapterListRequestBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The RxBus subscription lives from onActivityCreated to here; ending it stops events from
        // reaching a destroyed fragment.
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }


    //===========================http=======================
    @Override
    public void getChapterListSuccess(WorkChapterListBean workChapterListBean) {
        // Totals are taken from every page response, so the header follows the latest server
        // values.
        pageCount = workChapterListBean.getPageCount();
        questionCount = workChapterListBean.getQuestionCount();
        questionCorrectRate = workChapterListBean.getQuestionCorrectRate();
        // The first page replaces the list and clears the loading state; later pages are appended.
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
            loadingLayout.setStatus(2);
            adapter.clearAndAddData(workChapterListBean.getChapterList());
        } else {
            smartRefreshLayout.finishLoadMore();
            adapter.addData(workChapterListBean.getChapterList());
        }

        // Example: with pageCount 3, once page 3 arrives 3 >= 3 and load-more is turned off. A
        // pageCount of 0 turns it off after the first page.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getChapterListFailed(String msg) {
        // A failed first page puts the layout in its error state. A failed later page, for example
        // page 3, puts pageNo back to 2 so the next attempt asks for page 3 again.
        if (pageNo == 1) {
            loadingLayout.setStatus(-1);
            smartRefreshLayout.finishRefresh();
        } else {
            pageNo--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getChapterRefreshSuccess(WorkChapterListBean workChapterListBean) {
        // The header totals are updated before the checks below, so they change even if no chapter
        // matches.
        questionCount = workChapterListBean.getQuestionCount();
        questionCorrectRate = workChapterListBean.getQuestionCorrectRate();

        if (ListUtils.isEmpty(workChapterListBean.getChapterList())) {
            return;
        }
        ChapterInfoBean parentBean = workChapterListBean.getChapterList().get(0); //当前有操作的一级章节
        // A response for any group other than the last one clicked is ignored.
        if (parentBean.getId() != busGroupChapterId) {
            return;
        }

        ChapterInfoBean reloadParentBean = null;
        ChapterChildInfoBean reloadChildBean = null;
        // Only the matching local group gets the new mastery value and the last-time mark, and it
        // animates only if it has children. Every other group loses both flags.
        for (ChapterInfoBean info : adapter.getList()) {
            if (info.getId() == parentBean.getId()) {
                reloadParentBean = info;
                info.setGrasp(parentBean.getGrasp());  //只改状态，不改扩展参数

                info.setLastTime(true);
                if (!ListUtils.isEmpty(info.getChildren())) {
                    info.setDoAnim(true);
                } else {
                    info.setDoAnim(false);
                }
            } else {
                info.setLastTime(false);
                info.setDoAnim(false);
            }

        }

        // When either side has no children there is no child to update, so only the group changes
        // are redrawn.
        if (reloadParentBean == null || ListUtils.isEmpty(reloadParentBean.getChildren()) ||
                ListUtils.isEmpty(parentBean.getChildren())) {
            adapter.notifyDataSetChanged();
            return;
        }

        // The clicked child is looked up in the server response to get its new mastery value.
        for (ChapterChildInfoBean bean : parentBean.getChildren()) {
            if (bean.getId() == busChildChapterId) {
                reloadChildBean = bean;
                break;
            }
        }
        if (reloadChildBean == null) {
            return;
        }

        // The local child list is updated in place, and only the clicked child is marked and
        // animated.
        for (ChapterChildInfoBean childBean : reloadParentBean.getChildren()) {
            if (childBean.getId() == busChildChapterId) {
                childBean.setLastTime(true);
                childBean.setDoAnim(true);
                childBean.setGrasp(reloadChildBean.getGrasp());  //只改状态，不改扩展参数
            } else {
                childBean.setLastTime(false);
                childBean.setDoAnim(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChapterRefreshFailed(String msg) {
    }
}
