/*
 * Shows a paged list of point records in a SuperRecyclerView, each row drawn as a gain with a plus
 * sign, a red amount and a gold icon. onViewCreated sets up the list and a presenter, then asks
 * for page 1. The presenter answers through loadedGetData or showMessage, which update the shared
 * record list, page counters and footer flag and then notify the inner adapter. Pull-to-refresh
 * restarts at page 1, and scrolling near the end requests pageIndex while it does not exceed the
 * page count. The adapter shows nothing until a list exists, then the records plus one optional
 * footer row.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.orhanobut.logger.Logger;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPresenter;
import com.zenvevio.course.am.usercenter.myintergral.presenters.IntegralPreseterImp;
import com.zenvevio.course.am.usercenter.myintergral.view.IntegralView;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IntegralFragment extends BaseButterKnifeFragment implements OnMoreListener, SwipeRefreshLayout.OnRefreshListener, IntegralView {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SuperRecyclerView mSuperRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private IntegralPresenter integralPresenter;
    private HomeAdapter mAdapter;
    /**
     * When true, the adapter appends one footer row after the records, though only once a list
     * exists.
     */
    private boolean mShowFooter = true;
    /**
     * Next page to request: after each successful load it becomes the server's page number plus
     * one, so loading page 1 sets it to 2.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last response; while it is 0, onMoreAsked cannot request anything,
     * because 1 <= 0 is false.
     */
    private int allPage = 0;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Records behind the adapter; page 1 replaces this with the response's list object, and later
     * pages append to it.
     */
    private ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList;
    /**
     * Record count copied after each successful load; the refresh and message paths leave it
     * unchanged.
     */
    private int Integralsize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSuperRecyclerView = (SuperRecyclerView) view.findViewById(R.id.superrecycler_view);
        initRecyclerView();
        integralPresenter  = new IntegralPreseterImp(this);
        // Initial load; the adapter and presenter must already exist, because the callbacks and
        // this request use them.
        loadIntegralRecord(1);

    }

    public void loadIntegralRecord(int pageNo) {
        // Requests only while attached to an activity; the page number goes as a string along with
        // the fixed argument "1".
        if (getActivity() != null) {
            integralPresenter.getScore(getActivity(), "" + pageNo, "1");
        }
    }
    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshListener(this);
        // Registers this fragment for load-more callbacks with a threshold of 1 item.
        mSuperRecyclerView.setupMoreListener(this, 1);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        mAdapter = new HomeAdapter();
        mSuperRecyclerView.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // With 2 pages, pageIndex becomes 3 after page 2 loads, so further scrolling only hides
        // the spinner.
        if (pageIndex <= allPage) {
            // Clears the footer flag while the next page loads; loadedGetData sets it again.
            isShowFooter(false);
            loadIntegralRecord(pageIndex);
        } else {
            mSuperRecyclerView.hideMoreProgress();
            // The end-of-data Snackbar appears only past position 5, so short lists stay quiet.
            if (maxLastVisiblePosition > 5) {
                hasNoData();
            }
        }
    }

    private void hasNoData() {
        Snackbar.make(mSuperRecyclerView, "没有更多数据了", Snackbar.LENGTH_SHORT)
                .setAction("返回顶部", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Snackbar action scrolls smoothly back to position 0.
                        mLayoutManager.smoothScrollToPosition(mSuperRecyclerView.getRecyclerView(), null, 0);
                    }
                }).show();
    }

    @Override
    public void onRefresh() {
        // Reset so the response counts as page 1 and replaces the list.
        pageIndex = 1;
        loadIntegralRecord(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadedGetData(GetScoreBean detailBean) {
        // A null response or null data changes nothing, not even the spinner.
        if (detailBean != null && detailBean.getData() != null) {
            allPage = detailBean.getData().getPageCount();
            // The server's page number, not the requested one, chooses between replacing and
            // appending below.
            pageIndex = detailBean.getData().getPageNo();
            //有可能拿到第一页,直接显示footer
            mSuperRecyclerView.setVisibility(View.VISIBLE);
            isShowFooter(false);
            if (fetchSccoreList == null) {
                fetchSccoreList = new ArrayList<>();
            }
            if (pageIndex == 1) {
                fetchSccoreList = detailBean.getData().getList();
                setIntegralsize(fetchSccoreList.size());
                // On page 1, a footer appears only when the result is a single non-empty page.
                if (allPage == 1 && detailBean.getData().getList().size() > 0) {
                    isShowFooter(true);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // On later pages, any non-empty page shows the footer, even while more pages
                // remain; the next onMoreAsked clears it again.
                if (detailBean.getData().getList().size() > 0){
                    isShowFooter(true);
                }
                fetchSccoreList.addAll(detailBean.getData().getList());
                setIntegralsize(fetchSccoreList.size());
                mAdapter.notifyDataSetChanged();
            }
            hideRefresh();
            // Moves on to the next page to request.
            pageIndex++;
        }
    }

    @Override
    public void showMessage(String msg) {
        // Message path: hide the footer, redraw, stop the spinner, and toast non-empty text only
        // while attached.
        isShowFooter(false);
        mAdapter.notifyDataSetChanged();
        hideRefresh();
        if (!StringUtils.isEmpty(msg) && getActivity() != null) {
            ToastDialog.showToast(getActivity(), msg);
        }
    }

    public void isShowFooter(boolean showFooter) {
        mShowFooter = showFooter;
    }

    public void hideRefresh() {
        if (mSwipeRefreshLayout != null) {
            // Stops the spinner 1000 ms later; the runnable checks the field again, since it runs
            // after this method returns.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Logger.d("mSwipeRefreshLayout-->" + mSwipeRefreshLayout.isRefreshing());
                    }
                }
            }, 1000);


        }
    }

    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_ITEM) {
                if (getActivity() != null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.internal_item, parent, false);
                    return new MyViewHolder(view);
                }

            } else if (viewType == TYPE_FOOTER) {
                if (getActivity() != null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.footer, parent, false);
                    return new FooterHolder(view);
                }

            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                // Rows bind the record at the same index; the footer sits at index equal to the
                // list size.
                if (fetchSccoreList != null && fetchSccoreList.get(position) != null) {
                    ((MyViewHolder) holder).tvCount.setText("+"+ fetchSccoreList.get(position).getPoints());
                    // The theme-aware getColor overload needs API 23 (M); earlier devices take the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((MyViewHolder) holder).tvCount.setTextColor(getResources().getColor(R.color.red_fe, null));
                    } else {
                        ((MyViewHolder) holder).tvCount.setTextColor(getResources().getColor(R.color.red_fe));
                    }
                    ((MyViewHolder) holder).tvOperation.setText(fetchSccoreList.get(position).getDescription());
                    ((MyViewHolder) holder).img.setImageResource(R.mipmap.small_gold);
                    // inTime is treated as epoch milliseconds: same-day records get a fixed label,
                    // and others a yyyy-MM-dd date.
                    if (DateUtils.isToday(fetchSccoreList.get(position).getInTime())) {
                        ((MyViewHolder) holder).tvDate.setText("今日");
                    } else {
                        String itemdata =converterTime(fetchSccoreList.get(position).getInTime());
                        ((MyViewHolder) holder).tvDate.setText(itemdata);
                    }
                }
            } else if (holder instanceof FooterHolder) {
                // The footer text changes only when records precede it; at position 0 the layout's
                // own text remains.
                if (position > 0){
                    ((FooterHolder) holder).more_data_msg.setText("没有更多收入积分记录哦");
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 8 records and the flag set, the count is 9, and position 8 is the footer.
            return (position + 1 == getItemCount() && mShowFooter) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            int begin = 0;
            if (mShowFooter) {
                begin = 1;
            } else {
                begin = 0;
            }
            // no footer row until a list has been loaded
            return fetchSccoreList != null ? begin + fetchSccoreList.size() : 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvCount;
            TextView tvOperation;
            ImageView img;
            TextView tvDate;

            public MyViewHolder(View view) {
                super(view);
                tvCount = (TextView) view.findViewById(R.id.tv_count);
                tvOperation = (TextView) view.findViewById(R.id.tv_operation);
                img = (ImageView) view.findViewById(R.id.img_count);
                tvDate = (TextView) view.findViewById(R.id.tv_date);

            }
        }

        public class FooterHolder extends RecyclerView.ViewHolder {
            TextView more_data_msg;

            public FooterHolder(View view) {
                super(view);
                more_data_msg = (TextView) view.findViewById(R.id.more_data_msg);
            }
        }
    }

    public String converterTime(long timestamp) {
        // Formats in the device's default time zone as a zero-padded year-month-day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long time1 = new Long(timestamp);
        return  sdf.format(new Date(time1));
    }

    public int getIntegralsize() {
        return Integralsize;
    }

    public void setIntegralsize(int integralsize) {
        Integralsize = integralsize;
    }
}
