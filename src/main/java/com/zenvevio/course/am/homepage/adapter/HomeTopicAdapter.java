/*
 * Fills topic cards for featured subject topics. Each card shows the topic picture, the name
 * prefixed by the current phase, the chapter count, how many people practised it and up to three
 * chapter names. Each card's exposure view is tagged with the phase, the subject name, a 1-based
 * rank and the id. phase and grade are held on the adapter and can be replaced through setters.
 * phase is read at bind time, so a change shows only on cards bound after it. ButterKnife fills
 * the holder's view fields.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.exposure.ExposureView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.FeatureTopic;

import java.util.List;

public class HomeTopicAdapter extends BaseRecyclerAdapter<FeatureTopic.SubjectTopic> {

    private String phase;
    private int grade;

    public HomeTopicAdapter(Context context, List<FeatureTopic.SubjectTopic> list, String phase, int grade) {
        super(context, list);
        this.phase = phase;
        this.grade = grade;
    }

    /**
     * There is no notify call here, so cards already on screen keep the old prefix until they are
     * rebound.
     */
    public void setPhase(String phase) {
        this.phase  = phase;
    }

    public String getPhase() {
        return phase;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_topic_card, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
        FeatureTopic.SubjectTopic topicInfo = mDatas.get(position);
        // Cleared before the null check so that a null entry keeps no exposure data from the
        // previous item. Its other views keep what the recycled holder last showed.
        topicViewHolder.mEvExposure.clearData();
        if (topicInfo == null) {
            return;
        }
        Glide.with(context).load(topicInfo.getPicUrl()).into(topicViewHolder.imageView);
        // Plain string concatenation, so a null phase shows as the text "null" before the name.
        topicViewHolder.subjectNameView.setText(phase + topicInfo.getName());
        // A chapter count of 12 gives "共12章".
        topicViewHolder.topicItemCountView.setText("共" + topicInfo.getChapterNum() + "章");
        topicViewHolder.finishNumView.setText(topicInfo.getDoExerciseNum() + "人刷过");
        // Three fixed slots show chapter indices 0, 1 and 2; any later chapters are not shown.
        setChapterContent(topicViewHolder.chapterNum1View, topicViewHolder.chapterName1View, 0, topicInfo);
        setChapterContent(topicViewHolder.chapterNum2View, topicViewHolder.chapterName2View, 1, topicInfo);
        setChapterContent(topicViewHolder.chapterNum3View, topicViewHolder.chapterName3View, 2, topicInfo);

        topicViewHolder.mEvExposure.setMyType(2);
        topicViewHolder.mEvExposure.put("年级", phase);
        topicViewHolder.mEvExposure.put("学科", topicInfo.getName());
        // The rank is 1-based, so the first card gets "1".
        topicViewHolder.mEvExposure.put("排序", (position + 1) + "");
        topicViewHolder.mEvExposure.put("id", topicInfo.getId() + "");

    }

    /**
     * Shows slot index when the chapter list has a non-null entry there; otherwise both views are
     * hidden with INVISIBLE so they keep their space. With two chapters, slot index 2 is hidden.
     * Only the name's text is set; the number view keeps its layout text.
     */
    private void setChapterContent(TextView chapterNumView, TextView chapterNameView, int index, FeatureTopic.SubjectTopic topicInfo) {
        if (topicInfo.getChapterList() == null || topicInfo.getChapterList().size() <= index || topicInfo.getChapterList().get(index) == null) {
            chapterNumView.setVisibility(View.INVISIBLE);
            chapterNameView.setVisibility(View.INVISIBLE);
        } else {
            chapterNumView.setVisibility(View.VISIBLE);
            chapterNameView.setVisibility(View.VISIBLE);
            chapterNameView.setText(topicInfo.getChapterList().get(index).getName());
        }
    }


    public class TopicViewHolder extends BaseViewHolder {

        @BindView(R.id.topic_top_img)
        ImageView imageView;

        @BindView(R.id.topic_subject_name)
        TextView subjectNameView;

        @BindView(R.id.topic_item_count)
        TextView topicItemCountView;

        @BindView(R.id.topic_finish_count)
        TextView finishNumView;

        @BindView(R.id.topic_chapter_name_1)
        TextView chapterName1View;

        @BindView(R.id.topic_chapter_name_2)
        TextView chapterName2View;

        @BindView(R.id.topic_chapter_name_3)
        TextView chapterName3View;

        @BindView(R.id.topic_chapter_num_1)
        TextView chapterNum1View;

        @BindView(R.id.topic_chapter_num_2)
        TextView chapterNum2View;

        @BindView(R.id.topic_chapter_num_3)
        TextView chapterNum3View;

        @BindView(R.id.total_Layout)
        FrameLayout totalLayout;

        @BindView(R.id.ev_exposure)
        ExposureView mEvExposure;


        /**
         * ButterKnife.bind fills the annotated fields here, before any onBind reads them.
         */
        public TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
