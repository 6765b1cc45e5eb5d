/*
 * Shows PublicClassBean.DataBean rows in a RecyclerView via BaseRecyclerAdapter. onCreate inflates
 * home_public_item into a LessonHolder, and ButterKnife fills the holder's fields through the
 * matching LessonHolder_ViewBinding. onBind sets the title, the optional view count and the
 * optional lesson total. It then loads the cover with Glide, center-cropped with 8dp rounded
 * corners. Visibility is set on every bind, because a recycled holder keeps whatever state its
 * previous row left.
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
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PublicClassAdapter extends BaseRecyclerAdapter<PublicClassBean.DataBean> {

    public PublicClassAdapter(Context mContext, ArrayList<PublicClassBean.DataBean> mDatas) {
        super(mContext, mDatas);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_public_item, parent, false);
        return new LessonHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        LessonHolder lessonHolder = (LessonHolder) holder;
        // Data is indexed with position, not realPosition.
        PublicClassBean.DataBean dataBean = mDatas.get(position);
        lessonHolder.tvTitle.setText(dataBean.getCommodityName());
        String count = dataBean.getCount();

        // An empty count hides the label with INVISIBLE, which keeps its space so the row layout
        // does not shift. The text is still set, so a recycled row never shows a stale number.
        lessonHolder.tvLookCount.setVisibility(StringUtils.isEmpty(count) ? View.INVISIBLE : View.VISIBLE);
        lessonHolder.tvLookCount.setText(count);
        // The total shows only when the flag is on and the count is positive; a count of 12 gives
        // "共12节". A flag that is off, or a count of 0, hides the label with GONE, which also frees
        // its space.
        if (dataBean.isShowLessonsCount() && dataBean.getLessonsCount() > 0) {
            lessonHolder.tvTotalSection.setVisibility(View.VISIBLE);
            lessonHolder.tvTotalSection.setText("共" + dataBean.getLessonsCount() + "节");
        } else {
            lessonHolder.tvTotalSection.setVisibility(View.GONE);
        }
        // While loading, Glide shows pic_loading, and shows pic_failed if the load fails.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(dataBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(8), 0))
                .into(lessonHolder.imgItem);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only one view type exists, so the LessonHolder cast in onBind always holds.
        return 0;
    }

    public class LessonHolder extends BaseViewHolder {
        @BindView(R.id.img_public)
        ImageView imgItem;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_look_count)
        TextView tvLookCount;
        @BindView(R.id.tv_total_section)
        TextView tvTotalSection;

        public LessonHolder(View itemView) {
            super(itemView);
            // This call must come after super so the generated binding can assign the four
            // @BindView fields. A required view missing from the layout makes it throw here.
            ButterKnife.bind(this, itemView);
        }
    }

}
