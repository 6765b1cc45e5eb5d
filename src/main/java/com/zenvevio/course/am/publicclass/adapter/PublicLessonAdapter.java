/*
 * Shows live-lesson rows (PublicLessonBean.CommoditiespageBean.DataBean) in a RecyclerView.
 * onCreate inflates public_lesson_item into a LessonHolder whose fields ButterKnife binds. onBind
 * fills in the name, a start-to-end time range, the teacher line and the cover image, in that
 * order. Every row uses view type 0.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublicLessonAdapter extends BaseRecyclerAdapter<PublicLessonBean.CommoditiespageBean.DataBean> {


    public PublicLessonAdapter(Context mContext, ArrayList<PublicLessonBean.CommoditiespageBean.DataBean> mDatas) {
        super(mContext, mDatas);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.public_lesson_item, parent, false);
        return new LessonHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        LessonHolder lessonHolder = (LessonHolder) holder;
        // Data is read with position, not realPosition.
        PublicLessonBean.CommoditiespageBean.DataBean dataBean = mDatas.get(position);
        lessonHolder.tvTitle.setText(dataBean.getCommodityName());
        // Both live times pass through TimeUtils.longToStr2 and are joined with "-", so the begin
        // and end times share one format.
        lessonHolder.tvDate.setText(TimeUtils.longToStr2(dataBean.getLiveBeginTime()) + "-" + TimeUtils.longToStr2(dataBean.getLiveEndTime()));
        // The speaker_teacher resource is the format pattern, and the teacher name fills its
        // placeholder.
        lessonHolder.tvTeacher.setText(String.format(context.getResources().getString(R.string.speaker_teacher), dataBean.getTeacherName()));
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(dataBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context, 4), 0))
                .into(lessonHolder.imgLesson);

    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type keeps the LessonHolder cast in onBind valid.
        return 0;
    }

    public class LessonHolder extends BaseViewHolder {
        @BindView(R.id.img_lesson)
        ImageView imgLesson;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;


        public LessonHolder(View itemView) {
            super(itemView);
            // Binding runs after super, and any required view missing from the layout throws here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
