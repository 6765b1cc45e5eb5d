/*
 * Lists unfinished downloads and lets a tap start, stop, retry or thaw each row according to its
 * download state. A single toggle starts or stops all rows, and its label shows the row count.
 * Rows that need a thaw go through BatchThawHelper with ThawPresenter callbacks, and after a
 * successful thaw they pass to DownLoadPresenter.download; other rows go straight to
 * DownLoadPresenter. Progress arrives through the registered IDownloadStateChangeListener, which
 * removes finished rows, and thaw failures arrive as ThawErrorEvent on the main thread. Row counts
 * and edit selections go out on RxBus. onViewCreated registers with EventBus and the presenter,
 * and onDestroy undoes both.
 */
package com.zenvevio.course.am.download.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.BatchThawHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.ThawPresenter;
import com.zenvevio.course.am.download.adapter.DownloadingListAdapter;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.download.event.DownloadingCountEvent;
import com.zenvevio.course.am.download.event.ThawCancelEvent;
import com.zenvevio.course.am.download.event.ThawErrorEvent;
import com.zenvevio.course.am.download.loader.IDownloadStateChangeListener;
import com.zenvevio.course.am.download.widget.MyItemAnimator;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseButterKnifeFragment implements IDownloadStateChangeListener {

    /**
     * One helper is shared by row taps, beginAll and stopAll, so deleteThaw, deleteThawByUid and
     * onDestroy reach thaws queued by any of them.
     */
    private BatchThawHelper batchThawHelper = new BatchThawHelper();
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.begin_wrap)
    LinearLayout beginWrap;
    @BindView(R.id.iv_begin)
    ImageView ivBegin;
    @BindView(R.id.tv_text_begin)
    TextView tvTextBegin;
    private DownloadingListAdapter listAdapter;
    /**
     * True while the toggle shows start-all, which makes onViewClicked call beginAll. It is set by
     * changeBeginState and by onCancelThawEvent.
     */
    private boolean isAllStop;
    private DownLoadPresenter downLoadPresenter;

    /**
     * Carries the delayed row redraws posted by onDownloadStateChange; onDestroy drops its pending
     * callbacks and nulls it.
     */
    private Handler progressHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_downloading)
                .builder();
        loadLayout.setLoadingConfig(config);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Change animations are turned off, so the frequent notifyItemChanged calls for progress
        // redraw a row in place without a change animation.
        recyclerView.setItemAnimator(new MyItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with an empty list, so changeBeginState, refreshData and the listener
        // callbacks always find a non-null adapter.
        listAdapter = new DownloadingListAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(listAdapter);

        // loadData has to run before changeBeginState, which reads the adapter's loading state and
        // size. Both listener registrations happen after the adapter exists.
        loadData();
        changeBeginState();
        EventBusHelper.register(this);
        downLoadPresenter = DownLoadPresenter.getPresenter();
        downLoadPresenter.addDownloadStateChangeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelThawEvent(ThawErrorEvent event) {
        LogUtils.i("", "BatchDownloadActivity的下载解冻失败");
        String uid = event.getUid();
        if (listAdapter != null) {
            listAdapter.handleThawErrorByUid(uid);
            int downloadErrorCount = listAdapter.getDownloadErrorCount();
            if (listAdapter.getDownloadingCount() == 0 && downloadErrorCount > 0) {
                isAllStop = true;
                ivBegin.setImageResource(R.drawable.btn_begin);
                tvTextBegin.setText("全部开始(" + downloadErrorCount + ")");
            }
        }
    }

    /**
     * Thaws one row and then downloads it. Each callback redraws only the row at position, which
     * is captured when the row is tapped.
     */
    private void handleDownloadBeginThaw(LessonInfoBean infoBean, int position) {
        batchThawHelper.executeThaw(new ThawPresenter(infoBean), new ThawPresenter.IThawCallback() {
            @Override
            public void onThawStart(LessonInfoBean infoBean) {
                listAdapter.notifyItemChanged(position);
            }

            @Override
            public void onThawSuccess(LessonInfoBean infoBean) {
                downLoadPresenter.download(infoBean, new DownLoadPresenter.DownloadCallback() {
                    @Override
                    public void downloadResult(boolean isSuccess) {
                        listAdapter.notifyItemChanged(position);
                    }
                });
            }

            @Override
            public void onThawError(@Nullable String message) {
                // State 10 routes a later tap back into this method for another thaw.
                infoBean.setState(10);
                listAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Dispatches on getDownloadState: 0 and 10 start a thaw, 1 and 2 stop, 4 and 5 download again,
     * 6 restarts through startWithCheckState, and 9 cancels a queued thaw. Any other value does
     * nothing.
     */
    private void handleNotEditMode(LessonInfoBean bean, int position) {
        int state = bean.getDownloadState();
        switch (state) {
            case 0:
                handleDownloadBeginThaw(bean, position);
                break;
            case 1:
            case 2:
                downLoadPresenter.stop(bean);
                listAdapter.notifyItemChanged(position);
                break;
            // There is no break after case 5, so it logs the pay event and then runs case 4's
            // download.
            case 5:
                AgentUserStatus.onUserPayEvent("4_lxzx_xzz_cxxz");
            case 4:
                //继续下载
                List<LessonInfoBean> list = new ArrayList<>();
                list.add(bean);
                downLoadPresenter.download(getActivity(), list, new DownLoadPresenter.DownloadCallback() {
                    @Override
                    public void downloadResult(boolean isSuccess) {
                        listAdapter.notifyItemChanged(position);
                    }
                });
                break;
            case 6:
                //重试
                AgentUserStatus.onUserPayEvent("4_lxzx_xzz_cxxz");
                List<LessonInfoBean> timeoutlist = new ArrayList<>();
                timeoutlist.add(bean);
                downLoadPresenter.startWithCheckState(getActivity(), timeoutlist, new DownLoadPresenter.DownloadCallback() {
                    @Override
                    public void downloadResult(boolean isSuccess) {
                        listAdapter.notifyItemChanged(position);
                    }
                });
                break;
            case 9:
                //等待解冻
                String uid1 = bean.getUid();
                EventBusHelper.post(new ThawCancelEvent(uid1));
                batchThawHelper.deleteThawByUid(uid1);
                bean.setState(0);
                listAdapter.notifyItemChanged(position);
                break;
            case 10:
                handleDownloadBeginThaw(bean, position);
                break;
        }
    }


    /**
     * The click listener is attached whatever the first load finds, so rows that refreshData
     * brings later take clicks too.
     */
    private void loadData() {
        List<LessonInfoBean> list = LessonInfoDaoHelper.getDownloadLoadingList();
        if (ListUtils.isEmpty(list)) {
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
            RxBus.getInstance().send(new DownloadingCountEvent(0));
        } else {
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            listAdapter.clearAddDatas(list);
            RxBus.getInstance().send(new DownloadingCountEvent(list.size()));
        }
        listAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // Ignores a position past the end of the list, since rows are removed as downloads
                // finish.
                if (position >= adapter.getmDatas().size()) {
                    return;
                }
                LessonInfoBean bean = (LessonInfoBean) adapter.getmDatas().get(position);
                if (listAdapter.isEditMode()) {
                    bean.setSelected(!bean.isSelected());
                    adapter.notifyItemChanged(position);
                    DownloadEditEvent event = new DownloadEditEvent();
                    event.setInfoBean(bean);
                    event.setSelect(bean.isSelected());
                    RxBus.getInstance().send(event);
                } else {
                    handleNotEditMode(bean, position);
                }
            }
        });
    }

    /**
     * Reloads from the database, replaces the adapter contents, updates the toggle and publishes
     * the count. An empty result clears the adapter and sends 0.
     */
    public void refreshData() {
        int downloadingCount = 0;
        List<LessonInfoBean> list = LessonInfoDaoHelper.getDownloadLoadingList();
        if (ListUtils.isEmpty(list)) {
            listAdapter.clearDatas();
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            downloadingCount = list.size();
            loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            listAdapter.clearAddDatas(list);
        }
        changeBeginState();
        RxBus.getInstance().send(new DownloadingCountEvent(downloadingCount));
    }

    /**
     * hasLoading picks the toggle: any loading row gives stop-all, otherwise start-all. A
     * non-empty list appends the adapter count in full-width parentheses, so 3 rows give the label
     * followed by （3）. An empty list hides the toggle and shows the empty view.
     */
    private void changeBeginState() {
        StringBuilder sb = new StringBuilder();
        if (listAdapter.hasLoading()) {
            isAllStop = false;
            ivBegin.setImageResource(R.drawable.btn_timeout);
            sb.append("全部暂停");
        } else {
            isAllStop = true;
            ivBegin.setImageResource(R.drawable.btn_begin);
            sb.append("全部开始");
        }
        if (!listAdapter.isEmpty()) {
            sb.append("（");
            sb.append(listAdapter.getItemCount());
            sb.append("）");
            beginWrap.setVisibility(View.VISIBLE);
        } else {
            beginWrap.setVisibility(View.GONE);
            loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        }
        tvTextBegin.setText(sb.toString());
    }

    /**
     * Requires a network connection. For each row, getState 0 or 10 starts its own thaw through
     * handleThaw, 4, 5 and 6 are collected to restart together, and other states are skipped.
     * startWithCheckState runs even when the collected list is empty, and only a successful result
     * refreshes the page.
     */
    private void beginAll() {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showShortToast("当前无网络");
            return;
        }
        if (listAdapter.isEmpty()) {
            return;
        }
        List<LessonInfoBean> beans = new ArrayList<>();
        for (LessonInfoBean bean : listAdapter.getmDatas()) {
            int state = bean.getState();
            switch (state) {
                case 0:
                case 10:
                    //解冻后再下载
                    handleThaw(bean);
                    break;
                case 4:
                case 5:
                case 6:
                    //重新添加到下载列表
                    beans.add(bean);
                    break;
            }
        }
        downLoadPresenter.startWithCheckState(getActivity(), beans, new DownLoadPresenter.DownloadCallback() {
            @Override
            public void downloadResult(boolean isSuccess) {
                if (!isSuccess) {
                    return;
                }
                notifyPage();
            }
        });
    }

    /**
     * Works like handleDownloadBeginThaw but redraws the whole list, because batch starts track no
     * row position. The thaw start also recomputes the toggle.
     */
    private void handleThaw(LessonInfoBean infoBean) {
        batchThawHelper.executeThaw(new ThawPresenter(infoBean), new ThawPresenter.IThawCallback() {
            @Override
            public void onThawStart(LessonInfoBean infoBean) {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                changeBeginState();
            }

            @Override
            public void onThawSuccess(LessonInfoBean infoBean) {
                downLoadPresenter.download(infoBean, new DownLoadPresenter.DownloadCallback() {
                    @Override
                    public void downloadResult(boolean isSuccess) {
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onThawError(@Nullable String message) {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sorts rows by getState: 9 are removed from the thaw queue, and 1 and 2 are stopped in one
     * batchStop call. The toggle is recomputed before the stop result returns and again through
     * notifyPage.
     */
    private void stopAll() {
        if (listAdapter.isEmpty()) {
            return;
        }
        List<LessonInfoBean> beanLists = new ArrayList<>();
        List<LessonInfoBean> onloadingLists = new ArrayList<>();

        for (LessonInfoBean bean : listAdapter.getmDatas()) {
            int state = bean.getState();
            switch (state) {
                case 9:
                    //等待解冻
                    beanLists.add(bean);
                    break;
                case 1:
                case 2:
                    //停止下载
                    onloadingLists.add(bean);
                    break;
            }
        }
        batchThawHelper.deleteThaw(beanLists);
        changeBeginState();
        downLoadPresenter.batchStop(onloadingLists, new DownLoadPresenter.DownloadCallback() {
            @Override
            public void downloadResult(boolean isSuccess) {
                notifyPage();
            }
        });
    }

    /**
     * Icon and label act as one toggle, and isAllStop chooses which action runs.
     */
    @OnClick({R.id.iv_begin, R.id.tv_text_begin})
    public void onViewClicked() {
        if (isAllStop) {
            beginAll();
        } else {
            stopAll();
        }
    }

    public void notifyPage() {
        if (listAdapter != null) {
            changeBeginState();
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * DownLoadPresenter calls this on each state change. changeDownloadProgress returns the row's
     * position, or a negative value when the row is not found. States 3, 7 and 8 remove the row
     * and send a deselect event so the host drops it from its selection. Other states schedule a
     * redraw after 800 ms. In both cases the new count is published and the toggle is refreshed.
     */
    @Override
    public void onDownloadStateChange(final LessonInfoBean infoBean) {
        final int position = listAdapter.changeDownloadProgress(infoBean);

        int state = infoBean.getDownloadState();
        if (state == 3
                || state == 8
                || state == 7) {
            if (position >= 0) {
                try {
                    listAdapter.removeItem(position);
                } catch (Exception e) {

                }
            }
            DownloadEditEvent event = new DownloadEditEvent();
            event.setInfoBean(infoBean);
            event.setSelect(false);
            RxBus.getInstance().send(event);
        } else {
            //延时刷新当前状态
            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyItemChanged(position);
                }
            }, 800);
        }
        RxBus.getInstance().send(new DownloadingCountEvent(listAdapter.getItemCount(), true));
        changeBeginState();
    }

    /**
     * Delegates to the helper's onDestroy, which is the same call this fragment's onDestroy makes.
     */
    public void cancelAllThaws() {
        if (batchThawHelper != null) {
            batchThawHelper.onDestroy();
        }
    }

    /**
     * Undoes the registrations from onViewCreated. startDispatcher restarts the dispatcher in case
     * editItem(true) left it stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchThawHelper.onDestroy();
        downLoadPresenter.startDispatcher();
        downLoadPresenter.removeDownloadStateChangeListener(this);
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

    /**
     * Returns true before the adapter exists as well as when it has no rows.
     */
    public boolean isEmpty() {
        return (listAdapter == null || listAdapter.isEmpty());
    }

    /**
     * The adapter sets the selection; this returns the adapter's data list, or null when there is
     * no adapter.
     */
    public List<LessonInfoBean> selectAll(boolean isSelect) {
        if (listAdapter == null) {
            return null;
        }
        listAdapter.selectAll(isSelect);
        return listAdapter.getmDatas();
    }

    /**
     * Entering edit mode stops the presenter's dispatcher and leaving it restarts it; onDestroy
     * also restarts it.
     */
    public void editItem(boolean isEdit) {
        if (listAdapter != null) {
            listAdapter.editNotifyChanged(isEdit);
            if (isEdit) {
                downLoadPresenter.stopDispatcher();
            } else {
                downLoadPresenter.startDispatcher();
            }
        }

    }

}
