/*
 * Binds the home-page featured-topic card: a horizontal RecyclerView of subject topics with a "see
 * more" link. The see-more handler is wired at creation and reads the FeatureTopic that each bind
 * stores in the view's tag. On bind, an existing HomeTopicAdapter gets the new phase, grade and
 * subject list. Otherwise the adapter, layout manager, divider and item click are created once.
 * Clicks report a pay event whose name starts with A or B according to HomeFragment.isAStrategy(),
 * then open the chapter summary. A scroll listener triggers an exposure report whenever scrolling
 * stops.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.exposure.ExposureManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.HomeTopicAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.FeatureTopic;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeatureTopicItemBinder extends ItemViewBinder<FeatureTopic, FeatureTopicItemBinder.ViewHolder> {

    public FeatureTopicItemBinder(Context context) {
        super(context);
    }

    @NonNull
    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NonNull @NotNull LayoutInflater inflater, @NonNull @NotNull ViewGroup parent) {
        final ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_home_feature_topic, parent, false));
        // Relies on the tag set in onBindViewHolder; before the first bind, or after a bind that
        // returned early, the tag is not a FeatureTopic and the click is ignored.
        viewHolder.seeMoreView.setOnClickListener(v -> {
            Object tag = v.getTag(R.id.recycle_view_item_data);
            if (tag instanceof FeatureTopic) {
                // The same action is reported under an A or B name depending on which home
                // strategy is active.
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jxst_ckgd":"B_1_jxst_ckgd");
                AgentConstant.onEvent("home_recommend_chapter_all");
                // Chapter id 0 is passed along with the topic's grade, while item clicks pass the
                // chosen subject's id.
                WorkSummaryActivity.enterChapterSummary(getContext(), 0, ((FeatureTopic) tag).getGradeId());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, FeatureTopic featureTopic) {
        // Returning early leaves the holder's previous tag and adapter in place, so it still shows
        // the last bound data.
        if (getContext() == null || featureTopic == null) {
            return;
        }
        holder.seeMoreView.setTag(R.id.recycle_view_item_data, featureTopic);
        // Reuse path: the grade is stored on the adapter because the item click reads it back
        // through getGrade().
        if (holder.recyclerView.getAdapter() != null && holder.recyclerView.getAdapter() instanceof HomeTopicAdapter) {
            HomeTopicAdapter homeTopicAdapter = (HomeTopicAdapter) holder.recyclerView.getAdapter();
            homeTopicAdapter.setPhase(featureTopic.getPhase());
            homeTopicAdapter.setGrade(featureTopic.getGradeId());
            homeTopicAdapter.setmDatas(featureTopic.getSubjectList());
            homeTopicAdapter.notifyDataSetChanged();
        } else {
            // First-bind path. The divider decoration is added only here, so rebinding a holder
            // does not stack more decorations.
            BaseRecyclerAdapter<FeatureTopic.SubjectTopic> topicAdapter = new HomeTopicAdapter(getContext(), featureTopic.getSubjectList(), featureTopic.getPhase(), featureTopic.getGradeId());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.home_topic_divider));
            holder.recyclerView.addItemDecoration(dividerItemDecoration);
            holder.recyclerView.setAdapter(topicAdapter);
            topicAdapter.setOnRecyclerItemClickListener((holder1, adapter, position, itemType) -> {
                if (adapter instanceof HomeTopicAdapter) {
                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jxst_kc":"B_1_jxst_kc");
                    HomeTopicAdapter homeTopicAdapter = (HomeTopicAdapter) adapter;
                    List<FeatureTopic.SubjectTopic> listData = homeTopicAdapter.getmDatas();
                    // Guards against a stale position after the list was replaced with a shorter
                    // one.
                    if (listData != null && listData.size() > position) {
                        WorkSummaryActivity.enterChapterSummary(getContext(), listData.get(position).getId(), homeTopicAdapter.getGrade());
                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("科目", listData.get(position).getName());
                        // Reports a 1-based rank: the first item, position 0, is sent as "1".
                        hashMap.put("当前排序", "" + (position + 1));
                        AgentConstant.onEvent("home_recommend_chapter", hashMap);
                    }
                }
            });
        }
        // When scrolling settles, exposure tracking is asked to run with the argument 2;
        // onScrolled adds nothing to the default behaviour.
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.exposure(2);
                }
            }
        });
    }

    /**
     * Holds the topic list and the see-more view, both looked up once when the holder is created.
     */
    protected static class ViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        CustomTextView seeMoreView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.topic_recycler_view);
            seeMoreView = itemView.findViewById(R.id.see_more);
        }
    }
}
