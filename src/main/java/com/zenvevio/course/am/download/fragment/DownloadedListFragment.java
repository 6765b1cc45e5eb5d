/*
 * Shows the completed lessons for one subject, year and month filter as a list, or an empty view
 * whose button closes the host activity with RESULT_OK. getInstance packs the three filters into
 * the arguments Bundle. onViewCreated sets up the loading layout and list, then calls loadData,
 * which queries LessonInfoDaoHelper and creates the adapter only when rows come back. In edit mode
 * a tap toggles a row's selection and publishes a DownloadEditEvent on RxBus. The host drives edit
 * mode and select-all through setEditMode and selectAll, which do nothing or return null until
 * loadData has created the adapter.
 */
package com.zenvevio.course.am.download.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.adapter.DownloadedListAdapter;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;

import java.util.List;

public class DownloadedListFragment extends BaseButterKnifeFragment {

    public static final String BUNDLE_SUBJECT = "bundle_subject";
    public static final String BUNDLE_YEAR = "bundle_year";
    public static final String BUNDLE_MONTH = "bundle_month";
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    private List<LessonInfoBean> lessonInfoBeans;
    private DownloadedListAdapter listAdapter;

    /**
     * The filters travel in the arguments Bundle under the three public keys, and loadData reads
     * them back with the same keys.
     */
    public static DownloadedListFragment getInstance(String subject, String year, String month) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_SUBJECT, subject);
        bundle.putString(BUNDLE_YEAR, year);
        bundle.putString(BUNDLE_MONTH, month);
        DownloadedListFragment downloadedListFragment = new DownloadedListFragment();
        downloadedListFragment.setArguments(bundle);
        return downloadedListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadingConfig config = new LoadingConfig.Builder()
                .emptyViewId(R.layout.empty_downloaded)
                .builder();
        loadLayout.setLoadingConfig(config);

        // Both pull gestures are switched off, so the refresh layout only wraps the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        loadData();
    }


    private void loadData() {
        Bundle bundle = getArguments();
        String categoryStr = bundle.getString(BUNDLE_SUBJECT);
        String yearStr = bundle.getString(BUNDLE_YEAR);
        String monthStr = bundle.getString(BUNDLE_MONTH);
        // A subject equal to this literal becomes null, which getCompletedList receives as its
        // category filter; year and month are passed on unchanged.
        if ("全部".equals(categoryStr)) {
            categoryStr = null;
        }
        lessonInfoBeans = LessonInfoDaoHelper.getCompletedList(categoryStr, yearStr, monthStr);
        // On a null or empty result no adapter is created, so listAdapter stays null and
        // getItemSize, setEditMode and selectAll fall back to 0, no action and null.
        if (ListUtils.isEmpty(lessonInfoBeans)) {
            handleNoData();
            return;
        }

        // show the content
        loadLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        listAdapter = new DownloadedListAdapter(getContext(), lessonInfoBeans);
        recyclerView.setAdapter(listAdapter);
        // Taps outside edit mode do nothing. In edit mode the bean's selected flag is flipped in
        // place and the row is redrawn. An event carrying the bean and its new flag is then sent
        // so the host can track the selection.
        listAdapter.setOnRecyclerItemClickListener((holder, adapter, position, viewType) -> {
            LessonInfoBean infoBean = (LessonInfoBean) adapter.getmDatas().get(position);
            if (listAdapter.isEditMode()) {
                infoBean.setSelected(!infoBean.isSelected());
                DownloadEditEvent event = new DownloadEditEvent();
                event.setInfoBean(infoBean);
                event.setSelect(infoBean.isSelected());
                adapter.notifyItemChanged(position);
                RxBus.getInstance().send(event);
            }
        });

    }


    private void handleNoData() {
        // show the empty view
        loadLayout.setStatus(LoadingLayout.STATUS_EMPTY);
        View emptyView = loadLayout.getEmptyView();
        // The empty layout has to contain tv_see_lesson, because findViewById result is used
        // without a check.
        View viewSeeLesson = emptyView.findViewById(R.id.tv_see_lesson);
        viewSeeLesson.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }


    /**
     * Counts the adapter's data list, not lessonInfoBeans, and gives 0 before any rows have
     * loaded.
     */
    public int getItemSize() {
        if (listAdapter == null) {
            return 0;
        }
        if (ListUtils.isEmpty(listAdapter.getmDatas())) {
            return 0;
        }
        return listAdapter.getmDatas().size();
    }

    public void setEditMode(boolean isShow) {
        if (listAdapter != null) {
            listAdapter.editNotifyChanged(isShow);
        }
    }

    /**
     * Sets the flag on every bean in lessonInfoBeans, the list passed to the adapter, and redraws
     * all rows. Returns that list, or null when no adapter exists.
     */
    public List<LessonInfoBean> selectAll(boolean isSelect) {
        if (listAdapter == null) {
            return null;
        }
        for (LessonInfoBean bean : lessonInfoBeans) {
            bean.setSelected(isSelect);
        }
        listAdapter.notifyDataSetChanged();
        return lessonInfoBeans;
    }

}
