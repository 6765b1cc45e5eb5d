/*
 * Binds the home learning-material card: a fixed title, a "see more" link and a horizontal list of
 * material items. The title and see-more handler are set once when the holder is created. Each
 * bind either refills an existing HomeLearnDataAdapter through clearAddDatas or, the first time,
 * creates it with its layout manager and item click. Item clicks go to the OnItemClickListener
 * given to the constructor, so the owner decides what opening a material does.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.adapter.HomeLearnDataAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.LearnDataLesson;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LearnDataItemBinder extends ItemViewBinder<LearnDataLesson, LearnDataItemBinder.ViewHolder> {

    /**
     * May be null; in that case item clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public LearnDataItemBinder(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        final ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_home_learn_data, parent, false));
        // The see-more link needs no bound data: it opens the learning-data list and reports a
        // click event.
        viewHolder.seeMoreView.setOnClickListener(v -> {
            WorkSimulationSummaryNewActivity.enterLearnData(getContext());
            AgentConstant.onEvent("click_homepage_xxzl_more");
        });
        // The title is the same for every bind, so it is set once here instead of in
        // onBindViewHolder.
        viewHolder.title.setText("学习资料");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, LearnDataLesson lesson) {
        // Skipping a null list leaves the holder showing its previous content.
        if (getContext() == null || lesson == null || lesson.getList() == null) {
            return;
        }

        // Made visible on every bind that has data, so it does not depend on the layout's initial
        // state.
        holder.seeMoreView.setVisibility(View.VISIBLE);
        if (holder.recyclerView.getAdapter() != null && holder.recyclerView.getAdapter() instanceof HomeLearnDataAdapter) {
            HomeLearnDataAdapter homeTopicAdapter = (HomeLearnDataAdapter) holder.recyclerView.getAdapter();
            // clearAddDatas replaces the old items rather than appending; notifyDataSetChanged
            // then redraws the whole list.
            homeTopicAdapter.clearAddDatas(lesson.getList());
            homeTopicAdapter.notifyDataSetChanged();
        } else {
            // Created with no data and filled right away through clearAddDatas, the same call the
            // reuse path uses.
            BaseRecyclerAdapter<LearnDataRecommendBean.WeekRecommendsBean.ListBean> topicAdapter = new HomeLearnDataAdapter(getContext(), null);
            topicAdapter.clearAddDatas(lesson.getList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(topicAdapter);
            // The click handler is registered only on this first-bind path; it reads the adapter's
            // current list, so it stays correct after later refills.
            topicAdapter.setOnRecyclerItemClickListener((holder1, adapter, position, itemType) -> {
                if (adapter instanceof HomeLearnDataAdapter) {
                    HomeLearnDataAdapter homeLearnDataAdapter = (HomeLearnDataAdapter) adapter;
                    List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> listData = homeLearnDataAdapter.getmDatas();
                    // Bounds check protects against a position from before the list was replaced
                    // with a shorter one.
                    if (listData != null && listData.size() > position) {
                        if (getContext() != null) {
                            LearnDataRecommendBean.WeekRecommendsBean.ListBean listBean = listData.get(position);
                            if (onItemClickListener != null) {
                                onItemClickListener.onClick(listBean);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up the list, the see-more link and the title once, when the holder is created.
     */
    protected static class ViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        CustomTextView seeMoreView;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.topic_recycler_view);
            seeMoreView = itemView.findViewById(R.id.see_more);
            title = itemView.findViewById(R.id.item_home_title);
        }
    }

    /**
     * Implemented by the card's owner to handle opening a chosen learning-material item.
     */
    public interface OnItemClickListener {
        void onClick(LearnDataRecommendBean.WeekRecommendsBean.ListBean listBean);
    }
}
