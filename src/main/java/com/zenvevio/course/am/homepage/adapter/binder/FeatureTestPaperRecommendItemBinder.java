/*
 * Binds the home-page card of recommended test papers: it shows a list of papers plus "see more",
 * "change" and "recommendation inaccurate" controls. Creating a holder wires the three controls
 * once; each bind stores the bean on the change button, decides whether the inaccurate link shows,
 * and fills an ItemLayout. The static counter AppConstants.numOfTestRecommendChange is shared
 * state. It goes up on each change click that reaches a listener, is read on bind to show the
 * inaccurate link from 3 on, and drops back to 0 when a paper is opened before it reaches 3. The
 * inner ItemAdapter is built on a holder's first bind and reused after that, so later binds only
 * swap its data.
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
import com.bumptech.glide.RequestBuilder;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.widget.ItemLayout;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

public class FeatureTestPaperRecommendItemBinder extends ItemViewBinder<FeatureTestRecommendBean, FeatureTestPaperRecommendItemBinder.ViewHolder> {
    private OnTestRecommendClickListener onTestRecommendClickListener;
    private Subscription subscribe;

    public FeatureTestPaperRecommendItemBinder(Context context, OnTestRecommendClickListener onTestRecommendClickListener) {
        super(context);
        this.onTestRecommendClickListener = onTestRecommendClickListener;
    }


    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // Inflated without attaching, since the RecyclerView adds the item view to the parent
        // itself.
        final ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_home_feature_recommend_paper, parent, false));
        // Needs no bound data, so it can open the summary screen even before the first bind.
        viewHolder.tvSeeMore.setOnClickListener(v->{
            if (getContext()!=null){
                getContext().startActivity(new Intent(getContext(), WorkSimulationSummaryActivity.class));
            }
        });
        viewHolder.tvChange.setOnClickListener(v -> {
            // The tag is only set in onBindViewHolder, so clicks on a holder that was never bound
            // do nothing and the counter stays the same.
            if (v.getTag(R.id.recycle_view_item_data) instanceof FeatureTestRecommendBean) {
                if (onTestRecommendClickListener != null) {
                    onTestRecommendClickListener.onChange();
                    // Counted only when a listener handled the change. For example, the third
                    // counted click makes the value 3, and the next bind then shows the inaccurate
                    // link.
                    AppConstants.numOfTestRecommendChange++;
                }
            }
        });

        viewHolder.tvRecommendInaccurate.setOnClickListener(v -> {
            if (onTestRecommendClickListener != null) {
                onTestRecommendClickListener.onRecommendInaccurate();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, FeatureTestRecommendBean recommendBean) {
        holder.tvChange.setTag(R.id.recycle_view_item_data, recommendBean);
        // Case by case: 2 hides the link; 3 shows it and reports the event; 4 or more shows it
        // without reporting again. The event is sent on every bind while the count is exactly 3.
        if (AppConstants.numOfTestRecommendChange >= 3 ) {
            if (AppConstants.numOfTestRecommendChange == 3){
                AgentConstant.onEvent("chuxian_jingxuanshijuan_tuijianbuzhun");//首页-精选试卷  上报出现的事件
            }
            holder.tvRecommendInaccurate.setVisibility(View.VISIBLE);
        } else {
            holder.tvRecommendInaccurate.setVisibility(View.GONE);
        }
        setItemLayout(holder, recommendBean.getRecContents());
    }

    /**
     * Reads the holder's existing adapter, so the item views and click handler are created once
     * per holder rather than on every bind.
     */
    private void setItemLayout(@NotNull ViewHolder holder, List<FeatureTestRecommendBean.RecContentsBean> recContentsBeans) {
        ItemAdapter itemAdapter = holder.itemLayout.getItemAdapter();
        if (itemAdapter == null) {
            // Starts with no data; the list is supplied through setmListData at the end of this
            // method on every path.
            itemAdapter = new ItemAdapter<FeatureTestRecommendBean.RecContentsBean>(getContext(), null) {

                @Override
                protected View getItemView(ViewGroup parent, FeatureTestRecommendBean.RecContentsBean itemData, int position) {
                    return mInflater.inflate(R.layout.item_test_papter_detail, parent, false);
                }

                @Override
                protected void initItemView(View itemView, FeatureTestRecommendBean.RecContentsBean itemData, int position) {
                    ImageView itemIv = findViewWithCache(itemView, R.id.iv_icon, position);
                    TextView itemTvTitle = findViewWithCache(itemView, com.dorlario.zml.R.id.tv_title, position);
                    TextView itemTvFinishNum = findViewWithCache(itemView, R.id.tv_finish_num, position);
                    TextView itemTvTestNum = findViewWithCache(itemView, R.id.tv_item_count, position);
                    TextView itemTvLabel = findViewWithCache(itemView, R.id.tv_tips, position);
                    View exposureView = findViewWithCache(itemView, R.id.ev_exposure, position);
                    // The exposure marker in the shared item layout is always hidden for papers.
                    exposureView.setVisibility(View.GONE);

                    // Glide needs a context; the placeholder stays visible until the cover loads.
                    if (FeatureTestPaperRecommendItemBinder.this.getContext() != null) {
                        ((RequestBuilder) Glide.with(FeatureTestPaperRecommendItemBinder.this.getContext())
                                .load(itemData.getCover()).placeholder(R.mipmap.home_img_loading_paper_default)).into(itemIv);
                    }
                    itemTvTitle.setText(itemData.getName());
                    // The count is shown with a text suffix rather than a bare number.
                    itemTvFinishNum.setText(itemData.getFinishCount() + "人已答");
                    itemTvTestNum.setText("共" + itemData.getQuestionAmount() + "题");
                    itemTvLabel.setText(itemData.getTypeName());
                }
            };
            itemAdapter.setOnItemClickListener((view, position, adapter) -> {
                Object listData = adapter.getListData().get(position);
                if (getContext() != null && listData instanceof FeatureTestRecommendBean.RecContentsBean) {
                    WorkSimulationCoverActivity.Companion.enter(getContext(), ((FeatureTestRecommendBean.RecContentsBean) listData).getId());
                    // Only counts below 3 are reset, so once the inaccurate link has appeared,
                    // opening a paper does not hide it again.
                    if (AppConstants.numOfTestRecommendChange < 3) {
                        AppConstants.numOfTestRecommendChange = 0;
                    }
                }
            });
            // Margin is given in dp and converted to pixels, so the spacing looks the same across
            // screen densities.
            holder.itemLayout.setItemAdapter(itemAdapter)
                    .setItemMargin(ScreenUtils.dp2px(24));
        }
        // Both steps are needed: setting the data alone does not redraw the ItemLayout until
        // notifyDataChange is called.
        itemAdapter.setmListData(recContentsBeans);
        holder.itemLayout.notifyDataChange();
    }

    /**
     * Implemented by the screen that owns the card; a null listener turns the change and
     * inaccurate clicks into no-ops.
     */
    public interface OnTestRecommendClickListener {
        void onChange();

        void onRecommendInaccurate();
    }

    /**
     * Looks up the four child views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    protected static class ViewHolder extends BaseViewHolder {
        CustomTextView tvSeeMore;
        CustomTextView tvChange;
        ItemLayout itemLayout;
        TextView tvRecommendInaccurate;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            tvSeeMore = itemView.findViewById(R.id.see_more);
            tvChange = itemView.findViewById(R.id.tv_change_data);
            tvRecommendInaccurate = itemView.findViewById(R.id.tv_recommend_inaccurate);
        }
    }
}
