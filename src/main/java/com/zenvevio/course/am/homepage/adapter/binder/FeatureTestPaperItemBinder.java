/*
 * Binds a home-page card of recommended test papers grouped by subject. A tab strip lists the
 * subject names, and an item layout shows the papers of the selected subject. Binding fills the
 * tabs, resets the holder's currentShowIndex when it falls outside the new list, and calls
 * setItemLayout. setItemLayout swaps the data of a reused adapter and keeps the subject list in
 * holder.examList, so tab changes can redraw without the bound item. The change button reads the
 * bound item from its tag and asks the OnChangeClickListener for another page of the shown
 * subject. Paper clicks report tracking fields and open that paper's cover screen, and each redraw
 * schedules an exposure report 100 ms later.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.exposure.ExposureManager;
import com.cyvozo.lib.basic.widgets.exposure.ExposureView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.widget.ItemLayout;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

public class FeatureTestPaperItemBinder extends ItemViewBinder<FeatureTestPaper, FeatureTestPaperItemBinder.ViewHolder> {

    private Subscription subscribe;

    private OnChangeClickListener onChangeClickListener;

    public FeatureTestPaperItemBinder(Context context, OnChangeClickListener onChangeClickListener) {
        super(context);
        this.onChangeClickListener = onChangeClickListener;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_home_feature_paper, parent, false));
        // Logs two events and then opens the paper summary screen, but only when a context is
        // available.
        holder.tvSeeMore.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_jxsj_ckgd" : "B_1_jxsj_ckgd");
            AgentConstant.onEvent("home_recommendpaper_all");
            if (getContext() != null) {
                getContext().startActivity(new Intent(getContext(), WorkSimulationSummaryNewActivity.class));
            }
        });
        holder.tvChange.setOnClickListener(v -> {
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_jxsj_hyh" : "B_1_jxsj_hyh");
            Object obj = v.getTag(R.id.recycle_view_item_data);
            if (obj instanceof FeatureTestPaper) {
                AgentConstant.onEvent("home_recommendpaper_change");
                List<FeatureTestPaper.SubjectPaperInfo> tempList = ((FeatureTestPaper) obj).getSelectedPapersDetail();
                // The size check stops a tab index that is past the list from indexing out of
                // bounds.
                if (tempList != null && tempList.size() > holder.currentShowIndex) {
                    FeatureTestPaper.SubjectPaperInfo info = tempList.get(holder.currentShowIndex);
                    if (onChangeClickListener != null && info != null) {
                        // A page index of 0 is treated as 1, and the next page is requested. So 0
                        // and 1 both ask for page 2, and 3 asks for page 4.
                        int pageIndex = (info.getPageIndex() == 0 ? 1 : info.getPageIndex());
                        onChangeClickListener.onChange(info.getSubjectId(), info.getSubjectName(), pageIndex + 1);
                    }
                }
            }

        });
        holder.slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection uses holder.examList, the list from the last successful
                // setItemLayout; if that list is null, the items are cleared.
                holder.currentShowIndex = position;
                setItemLayout(holder, holder.examList, position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, FeatureTestPaper featureTestPaper) {
        // The change button reads this tag when clicked, so it always acts on the latest bound
        // item.
        holder.tvChange.setTag(R.id.recycle_view_item_data, featureTestPaper);
        ArrayList<String> strings = new ArrayList<>();
        List<FeatureTestPaper.SubjectPaperInfo> tempList = featureTestPaper.getSelectedPapersDetail();
        // The tab strip is only set up and shown when the item has at least one subject.
        if (tempList != null && tempList.size() > 0) {
            for (FeatureTestPaper.SubjectPaperInfo info : tempList) {
                strings.add(info.getSubjectName());
            }
            holder.slidingTabLayout.setmTitles(strings);

            holder.slidingTabLayout.setIndicatorMargin(0f, 0f, 0f, 12f);
            holder.slidingTabLayout.setVisibility(View.VISIBLE);

        } else {
            // The layout is hidden here and made visible again when a later bind has subjects.
            holder.slidingTabLayout.setVisibility(View.GONE);
        }
        // currentShowIndex is kept across rebinds; if it goes past the new list, it starts again
        // from the first subject.
        if (tempList == null || holder.currentShowIndex >= tempList.size()) {
            holder.currentShowIndex = 0;
        }
        // Shows the papers of the tab at the kept or reset index.
        setItemLayout(holder, tempList, holder.currentShowIndex);
    }

    private void setItemLayout(@NotNull ViewHolder holder, List<FeatureTestPaper.SubjectPaperInfo> examList, int position) {
        // The adapter and its click handler are built on the first call for this ItemLayout; later
        // calls only replace the data.
        ItemAdapter itemAdapter = holder.itemLayout.getItemAdapter();
        if (itemAdapter == null) {
            itemAdapter = new ItemAdapter<FeatureTestPaper.PaperDetailInfo>(getContext(), null) {
                @Override
                protected View getItemView(ViewGroup parent, FeatureTestPaper.PaperDetailInfo model, int position) {
                    return mInflater.inflate(R.layout.item_test_papter_detail, parent, false);
                }

                @Override
                protected void initItemView(View convertView, FeatureTestPaper.PaperDetailInfo model, int position) {
                    ImageView icon = (ImageView) findViewWithCache(convertView, R.id.iv_icon, position);
                    TextView title = (TextView) findViewWithCache(convertView, R.id.tv_title, position);
                    TextView finishNum = (TextView) findViewWithCache(convertView, R.id.tv_finish_num, position);
                    TextView itemCount = (TextView) findViewWithCache(convertView, R.id.tv_item_count, position);
                    TextView tvTips = (TextView) findViewWithCache(convertView, R.id.tv_tips, position);

                    ExposureView exposureView = (ExposureView) findViewWithCache(convertView, R.id.ev_exposure, position);
                    // Row views are reused, so the exposure fields are cleared before this paper's
                    // id, its 1-based position and its type are added.
                    exposureView.clearData();
                    // Type 3 is the same value passed to ExposureManager.exposure after each
                    // redraw.
                    exposureView.setMyType(3);
                    exposureView.put("paper_id", "" + model.getId());
                    exposureView.put("order", "" + (position + 1));
                    exposureView.put("paper_type", "" + model.getTypeId());

                    // The icon is only loaded when the binder still has a context.
                    if (FeatureTestPaperItemBinder.this.getContext() != null) {
                        Glide.with(FeatureTestPaperItemBinder.this.getContext()).load(model.getIconUrl())
                                .placeholder(R.mipmap.home_img_loading_paper_default).into(icon);
                    }
                    title.setText(model.getName());
                    finishNum.setText(model.getFinishCount() + "人已答");
                    itemCount.setText("共" + model.getQuestionAmount() + "题");
                    tvTips.setText(model.getTypeName());
                }
            };
            itemAdapter.setOnItemClickListener((v, position1, adapter) -> {
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_jxsj_kc" : "B_1_jxsj_kc");
                // The row's model is taken from the adapter's current data and type-checked before
                // the cast.
                Object object = adapter.getListData().get(position1);
                if (getContext() == null || !(object instanceof FeatureTestPaper.PaperDetailInfo))
                    return;
                if (onChangeClickListener != null) {
                    // Sends the same three tracking fields that the row's exposure view carries,
                    // with order counted from 1.
                    Map<String, String> map = new HashMap<>();
                    FeatureTestPaper.PaperDetailInfo info = (FeatureTestPaper.PaperDetailInfo) object;
                    map.put("paper_id", "" + info.getId());
                    map.put("order", "" + (position1 + 1));
                    map.put("paper_type", "" + info.getTypeId());
                    onChangeClickListener.onPaperClick(map);
                }
                // The cover screen opens even when no change listener is set.
                WorkSimulationCoverActivity.Companion.enter(getContext(), ((FeatureTestPaper.PaperDetailInfo) object).getId());
            });

            holder.itemLayout.setItemAdapter(itemAdapter)
                    .setItemMargin(ScreenUtils.dp2px(24));
        }
        // examList is cleared first, so it holds a list only when the requested position has a
        // subject; otherwise the layout is emptied.
        holder.examList = null;
        if (examList != null && examList.size() > position && examList.get(position) != null) {
            // Shows the paper list of the selected subject.
            itemAdapter.setmListData(examList.get(position).getExamDetailDTOList());
            holder.examList = examList;
        } else {
            itemAdapter.setmListData(new ArrayList<>());
        }
        holder.itemLayout.notifyDataChange();
        // Each setItemLayout call posts one exposure report for type 3 on the item layout, 100 ms
        // after the data change.
        holder.itemLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ExposureManager.exposure(3);
            }
        }, 100);
    }


    /**
     * currentShowIndex survives rebinds and tab changes, and examList is the subject list that
     * setItemLayout last accepted.
     */
    protected static class ViewHolder extends BaseViewHolder {
        int currentShowIndex = 0;
        List<FeatureTestPaper.SubjectPaperInfo> examList = null;
        SlidingTabLayout slidingTabLayout;
        ItemLayout itemLayout;
        CustomTextView tvSeeMore;
        CustomTextView tvChange;


        public ViewHolder(View view) {
            super(view);
            slidingTabLayout = view.findViewById(R.id.sliding_tabLayout1);
            itemLayout = view.findViewById(R.id.item_layout);
            tvSeeMore = view.findViewById(R.id.see_more);
            tvChange = view.findViewById(R.id.tv_change_data);
        }
    }

    /**
     * onChange receives the subject id, the subject name and the page number to load. onPaperClick
     * receives the tracking fields of a tapped paper.
     */
    public interface OnChangeClickListener {
        void onChange(String subId, String subName, int page);

        void onPaperClick(Map<String, String> map);
    }
}
