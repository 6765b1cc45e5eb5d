/*
 * Shows a paged list of lessons that can be downloaded in bulk, filtered by download status,
 * subject and year/month. On page 1 each request reads local download records, sends their ids
 * with the filters to the server, and then merges local download state into the returned rows with
 * matchData. Tapping rows or choose-all fills willDownMap with one ThawPresenter per uid, and the
 * download button drains that map into BatchThawHelper. Each successful thaw is handed to
 * DownLoadPresenter. Progress returns through the download listener, EventBus and RxBus to update
 * rows and the bottom counters, and all three are released in onDestroy.
 */
package com.zenvevio.course.am.download.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TextDrawableUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopTimeAdapter;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.BatchThawHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.ThawPresenter;
import com.zenvevio.course.am.download.adapter.BatchListAdapter;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.event.ThawCancelEvent;
import com.zenvevio.course.am.download.event.ThawErrorEvent;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.course.am.reviewlesson.popwindow.ReviewPopWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 批量下载页
 */
public class BatchDownloadActivity extends BaseActivity implements LoadingLayout.onReloadListener, IDownloadStateChangeListener,OnRefreshListener, OnLoadMoreListener {

    /**
     * Layout id comes from the com.dorlario.zml R class rather than this module's R.
     */
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ly_category)
    View lyCategory;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    /**
     * Not bound by ButterKnife; it lives in the list header and is assigned in createHeaderView,
     * which initAdapter calls before the first request fills it.
     */
    private TextView tvNumber;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;

    /**
     * Subject choices for the subject popup, rebuilt from the server reply on page 1 only when it
     * lists more than one subject; it stays null or unchanged otherwise.
     */
    private ArrayList<SubjectBean> subjectList;
    /**
     * The four fixed status labels; showStatus maps the picked label back to downloadType by its
     * exact text, so these strings and the switch there must match.
     */
    private ArrayList<SubjectBean> subjectStateList;
    /**
     * Year/month groups from the last page-1 reply that carried a non-empty time list; an empty
     * list in a later reply keeps the previous groups.
     */
    private ArrayList<BatchDownloadBean.YearMonthBean> timeListBeans;
    private String selectedSubject;//选中的科目
    private String selectedStatus;//选中的状态
    private String year;//选中的年
    private String month;//选中的月
    /**
     * Kept across popup openings and used as the initial month highlight, unlike the year, which
     * showTime resets to 0 each time.
     */
    private int selectMonthPosition;//选中的月
    private int selectYearPosition;//选中的年
    private int pageNo = 1;
    private int pageSize=10;
    /**
     * Total pages reported by the server; once pageNo reaches it, load-more is turned off until
     * filterRequest or onRefresh turns it on again.
     */
    private int pageCount;
    private BatchThawHelper batchThawHelper;
    /**
     * Pending selections keyed by lesson uid, one ThawPresenter each. Insertion order is kept, so
     * handleThaws submits lessons in the order they were picked, and the map size drives the
     * download button label.
     */
    private Map<String, ThawPresenter> willDownMap;
    private TextDrawableUtil drawableUtil;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Set by the choose-all button and cleared by any successful request or thaw/download result,
     * so the button shows "select page" again after the list changes.
     */
    private boolean isAllSelectState;//是否是全选状态

    private BatchListAdapter adapter;
    private DownLoadPresenter downLoadPresenter;
    /**
     * Ids of the local rows read for the current status filter, rebuilt on page 1 and sent with
     * every page request of that filter.
     */
    public ArrayList<Long> lessonIdList;
    /**
     * Local rows read on page 1. matchData reuses them for later pages of the same filter.
     */
    private List<LessonInfoBean> dbList;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Toolbar and views annotated above are expected to be bound by the time super
        // returns, since the next lines use them directly.
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "批量下载");
        LoadingConfig builder = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(builder);
        loadingLayout.setOnReloadListener(BatchDownloadActivity.this);
        // The loading layout starts as loading here; later it shows empty for an empty list,
        // success for content and error on failure.
        loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        drawableUtil = new TextDrawableUtil(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        lessonIdList = new ArrayList<Long>();
        willDownMap = new LinkedHashMap<>();
        downLoadPresenter = DownLoadPresenter.getPresenter();
        // Registers this activity for download state callbacks; onDestroy removes it again so the
        // presenter stops calling a finished screen.
        downLoadPresenter.addDownloadStateChangeListener(this);
        EventBusHelper.register(this);
        initSubjectStateList();
        // The adapter must exist before request() and the RxBus subscription below, because both
        // callbacks write to it.
        initAdapter();
        request();

        // Sets the offline-center counter and its click target from the local downloading rows
        // right away, before any server data arrives.
        changeTvOfflineState();
        // 离线中心删除下载后同步列表状态
        rxSub = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof DownloadDeleteEvent) {
                    List<LessonInfoBean> infoBeans = ((DownloadDeleteEvent) o).getInfoBeans();
                    adapter.handleDownloadDeleteEvent(infoBeans);
                    changeTvOfflineState();
                    changeTvChooseState();
                }
            }
        });
    }

    /**
     * Builds the adapter with an empty list and the count header. A row tap toggles selection only
     * for rows that are not yet downloaded, shows a toast for finished rows, and offers to delete
     * any other row, which covers rows still downloading.
     */
    private void initAdapter() {
        adapter = new BatchListAdapter(this, new ArrayList<>());
        adapter.setHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int subPosition) {
                LessonInfoBean bean = (LessonInfoBean) adapter.getmDatas().get(position);
                if (bean.isUnDownload()) {
                    bean.setSelected(!bean.isSelected());
                    // The adapter position is one higher than the data index because the header
                    // view set above occupies the first row.
                    adapter.notifyItemChanged(position+1);
                    // Adds or cancels the pending thaw for this uid to match the new selection
                    // before the download button count is refreshed.
                    onWillDown(bean);
                    changeTvDownloadState();
                } else if (bean.isDownloadSuccess()) {
                    ToastUtil.showShortToast("该课程已下载完成");
                } else {
                    showDeleteDownload(position);
                }
            }
        });
    }

    private void initSubjectStateList() {
        subjectStateList = new ArrayList<>();
        SubjectBean bean = new SubjectBean("全部状态");
        bean.setCategoryCheck(true);
        subjectStateList.add(bean);
        subjectStateList.add(new SubjectBean("未下载"));
        subjectStateList.add(new SubjectBean("已下载"));
        subjectStateList.add(new SubjectBean("下载中"));
    }

    /**
     * 即将下载的课程的处理
     */
    private void onWillDown(LessonInfoBean bean) {
        // Selecting puts a fresh ThawPresenter under the uid, replacing any entry already there.
        // Deselecting cancels the stored presenter and removes it, and does nothing when the uid
        // has no entry.
        String uid = bean.getUid();
        if (bean.isSelected()) {
            ThawPresenter thawPresenter = new ThawPresenter(bean);
            willDownMap.put(uid, thawPresenter);
        } else {
            ThawPresenter thawPresenter = willDownMap.get(uid);
            if (thawPresenter != null) {
                thawPresenter.cancel();
                willDownMap.remove(uid);
            }
        }
    }

    /**
     * 改变选择全部状态
     */
    private void changeTvChooseState() {
        // In the all-selected state the label becomes "cancel all" and the enabled flag is left as
        // it was. Otherwise the button is enabled and dark only when the adapter reports at least
        // one selectable row.
        if (isAllSelectState) {
            tvChooseAll.setTextColor(getResources().getColor(R.color.black_333));
            tvChooseAll.setText("取消全选");

        } else {
            boolean canSelected = adapter.canSelected();
            tvChooseAll.setTextColor(getResources().getColor(!canSelected ? R.color.black_999:R.color.black_333));
            tvChooseAll.setEnabled(canSelected);
            tvChooseAll.setText("全选本页");
        }
    }

    /**
     * 改变下载按钮状态
     */
    private void changeTvDownloadState() {
        if (tvDownload == null) {
            return;
        }
        // For example, three picked lessons give the label "下载（3）" in the red colour, and zero
        // gives the plain grey label; the button stays enabled in both cases.
        int size = willDownMap.size();
        if (size > 0) {
            tvDownload.setEnabled(true);
            tvDownload.setText("下载（" + size + "）");
            tvDownload.setTextColor(getResources().getColor(R.color.red_ef4c4f));

        } else {
            tvDownload.setEnabled(true);
            tvDownload.setText("下载");
            tvDownload.setTextColor(getResources().getColor(R.color.black_999));
        }
    }

    /**
     * 离线中心取消下载时，移除对应的解冻任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawCancelEvent event) {
        LogUtils.i("", "离线中心取消下载");
        // Drops any queued thaw for that uid from the batch helper; nothing happens if no batch
        // has been started yet.
        removeThawById(event.getUid());
    }

    /**
     * 改变离线中心的状态
     */
    private void changeTvOfflineState() {
        // Counts rows whose local state is downloading; the click listener below captures this
        // count, so the target page depends on the count at the last refresh, not at click time.
        final int size = LessonInfoDaoHelper.getDownloadLoadingList().size();
        if (size > 0) {
            tvOffline.setTextColor(getResources().getColor(R.color.red_ef4c4f));
            tvOffline.setText("下载中(" + size + ")");
        } else {
            tvOffline.setText("离线中心");
            tvOffline.setTextColor(getResources().getColor(R.color.black_333));
        }
        // A new listener replaces the previous one on every call, which keeps the captured size in
        // step with the label text.
        tvOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent("3_1dui1_hf_plxz_lxzx");
                if (size > 0) {
                    OfflineCenterActivity.jumpToDownloadingPage(BatchDownloadActivity.this);
                } else {
                    OfflineCenterActivity.jumpToDownloadPage(BatchDownloadActivity.this);
                }
            }
        });
    }

    /**
     * 创建列表头部（显示课程总数）
     */
    private View createHeaderView() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_batch_download_header, recyclerView, false);
        tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
        return itemView;
    }

    /**
     * Current status filter, one of the constants below; it also selects which local rows
     * request() reads and how matchData filters the reply.
     */
    private int downloadType;
    private static final int DOWNLOAD_STATUS_ALL = 0;//全部状态
    private static final int DOWNLOAD_STATUS_COMPLETED = 1;//已下载
    private static final int DOWNLOAD_STATUS_NONE = 2;//未下载
    private static final int DOWNLOAD_STATUS_LOADING = 3;//下载中

    private void request() {
        // Local rows are read only on page 1, so later pages of the same filter reuse this
        // snapshot in dbList and lessonIdList even if downloads change meanwhile.
        if (pageNo == 1) {
            lessonIdList.clear();
            switch (downloadType) {
                case DOWNLOAD_STATUS_ALL://全部状态
                // The all and not-downloaded filters both read every local row: the first uses
                // them to annotate states, and the second uses them to exclude lessons already
                // stored.
                case DOWNLOAD_STATUS_NONE:
                    dbList = LessonInfoDaoHelper.getAll();
                    break;
                case DOWNLOAD_STATUS_COMPLETED:
                    dbList = LessonInfoDaoHelper.getCompleteList();
                    break;
                case DOWNLOAD_STATUS_LOADING:
                    dbList = LessonInfoDaoHelper.getDownloadLoadingList();
                    break;
            }
            if (!ListUtils.isEmpty(dbList)) {
                for (LessonInfoBean bean : dbList) {
                    lessonIdList.add(bean.getId());
                }
            }
        }
        // The downloading filter is sent with the completed code and narrowed locally by
        // matchData; the other filters send their own value, e.g. not-downloaded sends 2.
        int status = downloadType == DOWNLOAD_STATUS_LOADING ? DOWNLOAD_STATUS_COMPLETED : downloadType;
        NetworkWrapperAppLib.batchDownList(pageNo,pageSize, status, selectedSubject, year, month, lessonIdList, new ApiCallBack<BatchDownloadBean>() {
            @Override
            public void onSuccess(BatchDownloadBean baseBean, String info) {
                // The reply can arrive after the screen has been destroyed; returning here keeps
                // the callback from touching released views and the adapter.
                if (isDestroyed()) return;
                pageCount=baseBean.getPageCount();
                // For example, with pageCount 3 the reply for page 3 turns load-more off; a reply
                // with pageCount 0 or 1 turns it off on page 1.
                if (pageNo>=pageCount){
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                if (isAllSelectState) {
                    isAllSelectState = false;
                }
                if (pageNo == 1) {
                    // A new first page replaces the whole list, so selections made on the old rows
                    // are dropped and the download button returns to its empty label.
                    willDownMap.clear();
                    changeTvDownloadState();
                    // The dialog exists only when filterRequest started this load; pull-to-refresh
                    // and reload leave it null or already dismissed.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    smartRefreshLayout.finishRefresh();
                    if (!ListUtils.isEmpty(baseBean.getTimeList())) {
                        timeListBeans = baseBean.getTimeList();
                    }
                    ArrayList<String> subjects = baseBean.getSubjects();
                    if (!ListUtils.isEmpty(subjects)) {
                        // A single subject is shown as fixed text and the subject row is disabled.
                        // An empty or missing subject list leaves the label and subjectList as
                        // they were.
                        if (subjects.size() == 1) {
                            tvSubject.setText(subjects.get(0));
                            tvSubject.setEnabled(false);
                        } else {
                            if (subjectList == null) {
                                subjectList = new ArrayList<>();
                            }
                            subjectList.clear();
                            String subject;
                            for (int i = 0; i < subjects.size(); i++) {
                                subject = subjects.get(i);
                                SubjectBean subjectBean = new SubjectBean();
                                subjectBean.setSubjectName(subject);
                                subjectList.add(subjectBean);
                            }
                        }
                    }


                    // The header shows the server total, which is not reduced by the local
                    // filtering matchData applies to the rows below it.
                    tvNumber.setText("共" + baseBean.getTotal() + "节");
                    // An empty server page shows the empty state and hides the choose bar, even
                    // though a non-empty page can still come back empty after matchData filters
                    // it.
                    if (ListUtils.isEmpty(baseBean.getList())) {
                        if (loadingLayout!=null) {
                            loadingLayout.setStatus(LoadingLayout.STATUS_EMPTY);
                        }
                        adapter.clearDatas();
                        llChoose.setVisibility(View.GONE);
                    } else {
                        adapter.clearAddDatas(matchData(baseBean.getList()));
                        if (loadingLayout!=null) {
                            loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
                        }
                        llChoose.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages are appended after the same local merge, and only the load-more
                    // spinner is stopped here.
                    adapter.addDatas(matchData(baseBean.getList()));
                    smartRefreshLayout.finishLoadMore();
                }
                // Runs for every successful page because isAllSelectState was reset above and the
                // new rows can change whether anything is selectable.
                changeTvChooseState();

            }

            @Override
            public void onFailure(String resultCode, String message) {
                if (isDestroyed())
                    return;
                // A first-page failure replaces the list area with the error view, whose reload
                // button calls onReload.
                if (pageNo == 1) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    loadingLayout.setStatus(LoadingLayout.STATUS_ERROR);
                    llChoose.setVisibility(View.GONE);
                    smartRefreshLayout.finishRefresh();
                }else {
                    pageNo--;
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private ArrayList<LessonInfoBean> matchData(ArrayList<LessonInfoBean> requestList) {
        // With no local rows nothing can be merged or excluded, so the server list is returned
        // unchanged for every filter, including completed and downloading.
        if (ListUtils.isEmpty(dbList)) {
            return requestList;
        }
        switch (downloadType) {
            case DOWNLOAD_STATUS_COMPLETED:
            case DOWNLOAD_STATUS_LOADING:
                // Keeps only server rows that also exist locally and copies the local download
                // state onto them. For example, server uids a, b, c with local a, c return a and c
                // carrying their local states.
                ArrayList<LessonInfoBean> subList = new ArrayList<>();
                for (LessonInfoBean requestBean : requestList) {
                    String requestUid = requestBean.getUid();
                    for (LessonInfoBean downDbBean : dbList) {
                        if (downDbBean.getUid().equals(requestUid)) {
                            requestBean.setState(downDbBean.getDownloadState());
                            subList.add(requestBean);
                            break;
                        }
                    }
                }
                // The snapshot is reused on later pages of the same filter.
                return subList;

            case DOWNLOAD_STATUS_NONE:
                // Drops server rows that exist locally in any state. For example, server uids a,
                // b, c with local a return b and c; the order of the server list is kept.
                subList = new ArrayList<>();
                for (LessonInfoBean requestBean : requestList) {
                    String requestUid = requestBean.getUid();
                    boolean isCheckedNotDown = true;
                    for (LessonInfoBean downDbBean : dbList) {
                        String dbUid = downDbBean.getUid();
                        if (dbUid.equals(requestUid)) {
                            isCheckedNotDown = false;
                            break;
                        }
                    }
                    if (isCheckedNotDown) {
                        subList.add(requestBean);
                    }
                }
                return subList;
            case DOWNLOAD_STATUS_ALL:
                // Nothing is removed here; matching rows only receive their local download state,
                // and the rest keep whatever state the server gave them.
                for (LessonInfoBean requestBean : requestList) {
                    String requestUid = requestBean.getUid();
                    for (LessonInfoBean downDbBean : dbList) {
                        if (downDbBean.getUid().equals(requestUid)) {
                            requestBean.setState(downDbBean.getDownloadState());
                            break;
                        }
                    }
                }
        }
        // Only the all-status pass reaches this; dbList is kept so later pages are merged too.
        return requestList;
    }


    @Override
    public void onReload() {
        // Restarts from the first page without turning load-more back on; onRefresh does that
        // right after calling this.
        pageNo = 1;
        request();
    }


    /**
     * Used after every filter change: shows a cancelable progress dialog that the first-page
     * callbacks dismiss, restarts paging and re-enables load-more, which an earlier last page may
     * have disabled.
     */
    public void filterRequest() {
        progressDialog = new ProgressDialog(BatchDownloadActivity.this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        pageNo = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        request();
    }


    @OnClick({R.id.rl_lesson_time, R.id.tv_choose_all, R.id.rl_subject, R.id.rl_series, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_lesson_time:
                showTime(view);
                AgentConstant.onEvent("3_1dui1_hf_plxz_sksj");
                break;
            case R.id.rl_subject:
                showSubjects();
                AgentConstant.onEvent("3_1dui1_hf_plxz_km");
                break;
            case R.id.rl_series:
                showStatus();
                AgentConstant.onEvent("3_1dui1_hf_plxz_xzzt");
                break;
            case R.id.tv_download:
                // 下载选中的课程
                handleThaws();
                break;
            case R.id.tv_choose_all:
                // Toggles the page-wide state, then applies it only to rows in download state 0;
                // onWillDown runs for every row, so unselected rows also have any pending thaw
                // cancelled.
                isAllSelectState = !isAllSelectState;
                List<LessonInfoBean> datas = adapter.getmDatas();
                for (LessonInfoBean bean : datas) {
                    if (bean.getDownloadState() == 0) {
                        bean.setSelected(isAllSelectState);
                    }
                    onWillDown(bean);
                }
                adapter.notifyDataSetChanged();
                changeTvChooseState();
                changeTvDownloadState();
                AgentConstant.onEvent("3_1dui1_hf_plxz_qx");
                break;
        }
    }


    /**
     * 处理即将下载的课程
     */
    private void handleThaws() {
        // Without a connection nothing is queued and the pending selections stay in willDownMap,
        // so the user can retry once online.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showShortToast("网络未连接");
            return;
        }
        if (batchThawHelper == null) {
            batchThawHelper = new BatchThawHelper();
        }
        AgentConstant.onEvent("3_1dui1_hf_plxz_xz");
        // Each entry is removed before it is submitted, so after the loop willDownMap is empty and
        // a second tap cannot submit the same lessons twice.
        Iterator<Map.Entry<String, ThawPresenter>> it = willDownMap.entrySet().iterator();
        while (it.hasNext()) {
            final ThawPresenter thawPresenter = it.next().getValue();
            it.remove();
            //解冻一个进队列一个；
            batchThawHelper.executeThaw(thawPresenter, new ThawPresenter.IThawCallback() {
                @Override
                public void onThawStart(LessonInfoBean bean) {
                    // The start callback and the error callback share the same UI refresh, which
                    // marks the row with state 10 and recomputes all three bottom labels.
                    handleThawOrThawError(bean);
                }

                @Override
                public void onThawSuccess(LessonInfoBean bean) {
                    if (bean != null) {
                        List<LessonInfoBean> infoBeans = new ArrayList<>(1);
                        infoBeans.add(bean);
                        // The thawed lesson is passed on alone, in a one-element list, so each
                        // lesson enters the download queue as soon as its own thaw finishes.
                        handleDownload(infoBeans,thawPresenter);
                    }
                }

                @Override
                public void onThawError(@Nullable String message) {
                    // The error carries only a message, so the lesson comes from the presenter
                    // captured for this entry; its uid is posted on EventBus and its selection is
                    // cleared.
                    LessonInfoBean lessonInfoBean = thawPresenter.getLessonInfoBean();
                    ThawErrorEvent thawErrorEvent = new ThawErrorEvent();
                    thawErrorEvent.setUid(lessonInfoBean.getUid());
                    EventBusHelper.post(thawErrorEvent);
                    if (lessonInfoBean.isSelected()) {
                        lessonInfoBean.setSelected(false);
                    }
                    handleThawOrThawError(lessonInfoBean);
                }

                /**
                 * UI的处理
                 */
                private void handleThawOrThawError(LessonInfoBean lessonInfoBean) {
                    lessonInfoBean.setState(10);
                    adapter.notifyDataSetChanged();
                    isAllSelectState = false;
                    changeTvChooseState();
                    changeTvDownloadState();
                    changeTvOfflineState();
                }
            });

        }

    }

    /**
     * Only a successful result updates this screen; a failed result leaves the row and labels as
     * they are, and a destroyed activity ignores the result entirely.
     */
    private void handleDownload(List<LessonInfoBean> infoBeans,ThawPresenter thawPresenter) {
        downLoadPresenter.download(this, infoBeans, new DownLoadPresenter.DownloadCallback() {
            @Override
            public void downloadResult(boolean isSuceess) {
                if (isDestroyed()){
                    return;
                }
                if (isSuceess) {
                    handleDownloadCallback(thawPresenter);
                }
            }
        });
    }

    /**
     * UI的处理
     */
    private void handleDownloadCallback(ThawPresenter thawPresenter) {
        // Clears the selection flag of the queued lesson, redraws every row, resets the choose-all
        // state and refreshes the three bottom labels before the toast.
        LessonInfoBean lessonInfoBean = thawPresenter.getLessonInfoBean();
        if (lessonInfoBean.isSelected()) {
            lessonInfoBean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        isAllSelectState = false;
        changeTvChooseState();
        changeTvDownloadState();
        changeTvOfflineState();
        ToastUtil.showShortToast("已成功加入下载列队");
    }

    /**
     * Opens the status popup under the filter bar. Picking the label already selected, or any
     * label at all when the popup is dismissed, sends no request; selectedStatus starts null, so
     * the first pick always reloads.
     */
    private void showStatus() {
        tvSeries.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSeries);
        ReviewPopWindow popupWindow = new ReviewPopWindow(this, subjectStateList, (groupPosition, position) -> {
            SubjectBean bean = subjectStateList.get(position);
            if (bean != null && bean.getSubjectName() != null && !bean.getSubjectName().equals(selectedStatus)) {
                selectedStatus = bean.getSubjectName();
                tvSeries.setText(selectedStatus);
                tvSeries.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
                // Moves the check mark to the picked row so the popup shows it the next time it
                // opens.
                for (int i = 0; i < subjectStateList.size(); i++) {
                    bean = subjectStateList.get(i);
                    bean.setCategoryCheck(i == position);
                    subjectStateList.set(i, bean);
                }
                switch (selectedStatus) {
                    case "全部状态":
                        downloadType = DOWNLOAD_STATUS_ALL;
                        break;
                    case "未下载":
                        downloadType = DOWNLOAD_STATUS_NONE;
                        break;
                    case "已下载":
                        downloadType = DOWNLOAD_STATUS_COMPLETED;
                        break;
                    case "下载中":
                        downloadType = DOWNLOAD_STATUS_LOADING;
                        break;
                }
                filterRequest();
            }
        });
        // The popup fills the screen height minus the status bar and a fixed 100 dp.
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.dp2px(this, 100));
        popupWindow.showAsDropDown(lyCategory);
        popupWindow.setDismissCallBack(new ReviewPopWindow.DismissCallBack() {
            @Override
            public void onDismiss(ReviewPopWindow popWindow) {
                tvSeries.setSelected(false);
                drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSeries);
            }
        });
    }

    private void showSubjects() {
        // No list exists when the server reported one subject or none, and then the popup is not
        // opened at all.
        if (ListUtils.isEmpty(subjectList)) {
            return;
        }
        tvSubject.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvSubject);
        //传递全部科目参数为空时科目选择
        ReviewPopWindow popupWindow = new ReviewPopWindow(this, subjectList, new ReviewPopWindow.DataCallBack() {
            @Override
            public void GetDataFromServer(int groupPosition, int position) {
                SubjectBean bean = subjectList.get(position);
                // A repeated pick of the current subject is ignored; a new one updates the label
                // and check marks and reloads from page 1 with the subject sent as a filter.
                if (bean != null && bean.getSubjectName() != null && !bean.getSubjectName().equals(selectedSubject)) {
                    selectedSubject = bean.getSubjectName();
                    tvSubject.setText(selectedSubject);
                    tvSubject.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
                    for (int i = 0; i < subjectList.size(); i++) {
                        bean = subjectList.get(i);
                        bean.setCategoryCheck(i == position);
                        subjectList.set(i, bean);
                    }
                    filterRequest();
                }
            }
        });
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.dp2px(this, 100));
        popupWindow.showAsDropDown(lyCategory);
        popupWindow.setDismissCallBack(popWindow -> {
            tvSubject.setSelected(false);
            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvSubject);
        });

    }

    /**
     * 选择时间框
     */
    private void showTime(View lyCategory) {
        tvLessonTime.setSelected(true);
        drawableUtil.setRightDrawable(R.mipmap.arrow_up_red, tvLessonTime);
        // The on-screen position of the tapped time row sets the popup height: screen height minus
        // that row's top minus the filter bar height.
        int[] location = new int[2];
        lyCategory.getLocationOnScreen(location);
        View view = LayoutInflater.from(this).inflate(R.layout.choose_time, null);
        CustomPopWindow timePopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)//显示的布局，还可以通过设置一个View
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) - location[1] - this.lyCategory.getHeight())
                .setBackgroundColor(R.color.color_b0000000)
                .setBgDarkAlpha(1.0f)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .enableOutsideTouchableDissmiss(true) //是否PopupWindow 以外触摸dissmiss
                .setOnDismissListener(new CustomPopWindow.DismissCallBack() {
                    @Override
                    public void onDismiss(CustomPopWindow popWindow) {
                        tvLessonTime.setSelected(false);
                        drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    }
                })
                .create();


        timePopWindow.showAsDropDown(this.lyCategory);
        // Always 0, so every opening highlights the first year and lists its months, whatever year
        // was applied last.
        int yearSelectPosition = 0;//  年选中的position

        ArrayList<String> yearList = new ArrayList<>();
        List<ArrayList<String>> monthList = new ArrayList<>();
        if (timeListBeans != null) {
            for (int i = 0, size = timeListBeans.size(); i < size; i++) {
                BatchDownloadBean.YearMonthBean timeBean = timeListBeans.get(i);
                yearList.add(timeBean.getYear());
                monthList.add(timeBean.getMonthList());
            }
        }


        view.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
            }
        });
        RecyclerView recyclerViewYear = (RecyclerView) view.findViewById(R.id.rv_year);
        RecyclerView recyclerViewMonth = (RecyclerView) view.findViewById(R.id.rv_month);
        recyclerViewYear.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMonth.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMonth.addItemDecoration(new DividerItemDecoration(this, R.drawable.divider_ee_1, false));
        selectYearPosition = yearSelectPosition;
        PopTimeAdapter yearAdapter = new PopTimeAdapter(this, yearList, yearSelectPosition, true);
        recyclerViewYear.setAdapter(yearAdapter);
        // With no time data only the empty year list is shown and no click handlers are attached,
        // so the popup can only be closed.
        if (monthList.isEmpty()) {
            return;
        }

        PopTimeAdapter monthAdapter = new PopTimeAdapter(BatchDownloadActivity.this, monthList.get(selectYearPosition), selectMonthPosition, false);
        recyclerViewMonth.setAdapter(monthAdapter);

        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int subPosition) {
                //选择年负责设置当前score
                if (yearList.isEmpty()) return;
                if (position >= yearList.size()) return;
                selectYearPosition = position;
                year = yearList.get(position);
                yearAdapter.setSelectPosition(position);//改变状态
                // Switching years swaps the month list to that year's months with no month
                // highlighted.
                monthAdapter.setSelectPosition(monthList.get(position), -1);//将要选择的position进行处理
                // Only the first year applies directly: it clears the month, reloads if the label
                // changes, and closes the popup. Other years just show their months and wait for a
                // month tap.
                if (position == 0) {
                    if (timePopWindow != null) {
                        if (!year.equals(tvLessonTime.getText().toString())) {
                            month = null;
                            tvLessonTime.setText(year);
                            tvLessonTime.setSelected(false);
                            drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                            filterRequest();
                        }
                        timePopWindow.dismiss();
                    }
                }
            }
        });

        //选择月，只需设置当前month，至于改变状态已经进行响应的数据改变
        monthAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int subPosition) {
                if (timePopWindow != null) {
                    timePopWindow.dismiss();
                }
                // While the first year is selected a month tap only closes the popup and changes
                // no filter.
                if (selectYearPosition == 0) {
                    return;
                }
                selectMonthPosition = position;
                month = (String) adapter.getmDatas().get(position);
                // For example, year "2023" and month "5" give the label "2023年5月"; an unchanged
                // label sends no request.
                String filterTime = year + "年" + month + "月";
                if (!filterTime.equals(tvLessonTime.getText().toString())) {
                    tvLessonTime.setText(filterTime);
                    tvLessonTime.setSelected(false);
                    drawableUtil.setRightDrawable(R.mipmap.arrow_down, tvLessonTime);
                    monthAdapter.setSelectPosition(position);
                    filterRequest();
                }
            }
        });
    }


    /**
     * 显示提示删除的弹框
     */
    public void showDeleteDownload(int position) {
        // Offered for rows that are neither undownloaded nor finished. Confirming removes any
        // queued thaw for the lesson and asks DownLoadPresenter to delete its download; the row
        // then updates through the download and RxBus callbacks.
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("该课程正在下载中\n" +
                "  确定删除下载吗？", "取消", "确定", true, 0, 0, 0, 3, "友情提示", true, 0);
        WithoutFoxDialog.dialogOnClickListener dialogOnClickListener = new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // The row is read by position when the button is tapped, and a null result, such
                // as a list that has shrunk meanwhile, closes nothing and returns.
                LessonInfoBean info= adapter.getData(position);
                if (info == null) return;
                String uid=info.getUid();
                removeThawById(uid);
                downLoadPresenter.delete(info);
                dialog.cancel();
            }
        };
        WithoutFoxDialog deleteDownDialog = new WithoutFoxDialog(this, commonDialogStyle, dialogOnClickListener);
        deleteDownDialog.show();
    }

    private void removeThawById(String uid) {
        if (batchThawHelper != null) {
            batchThawHelper.deleteThawByUid(uid);
        }
    }

    @Override
    public void onDownloadStateChange(LessonInfoBean info) {
        // States 3, 6 and 8 also refresh the offline-center counter, 5 refreshes only the row, and
        // 7 is set back to 0 before the row refresh; any other state is ignored.
        switch (info.getDownloadState()) {
            case 3:
            case 6:
            case 8:
                changeTvOfflineState();
                adapter.notifyDownloadStateChangeByItem(info);
                break;
            case 5:
                adapter.notifyDownloadStateChangeByItem(info);
                break;
            case 7:
                // 取消后恢复为未下载
                info.setState(0);
                adapter.notifyDownloadStateChangeByItem(info);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners and subscriptions are released here so presenters, EventBus and RxBus stop
        // calling into this activity after it is gone.
        downLoadPresenter.removeDownloadStateChangeListener(this);//移除监听
        if (batchThawHelper != null) {
            // Stops the batch helper and drops it, so removeThawById becomes a no-op for any late
            // event.
            batchThawHelper.onDestroy();
            batchThawHelper = null;
        }
        EventBusHelper.unregister(this);
        willDownMap.clear();
        if (rxSub != null && !rxSub.isUnsubscribed()) {
            rxSub.unsubscribe();
        }
    }

    /**
     * RxBus subscription made in onCreate for delete events from the offline center; it is
     * unsubscribed in onDestroy.
     */
    private Subscription rxSub;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_batch_download;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onReload();
        // Load-more is enabled again after reloading, since the previous paging may have reached
        // the last page and disabled it.
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is raised before the request. On failure the callback lowers it again, so the
        // next load-more retries that page.
        pageNo++;
        request();
    }
}
