/*
 * Shows a list of MasterLessonBean rows in a RecyclerView through the BaseRecyclerAdapter hooks.
 * onCreate inflates master_lesson_item and wraps it in a MasterLessonViewHolder, which looks up
 * its five views once. onBind then casts the holder back and fills those views from the bean at
 * the given position. The cover image loads through Glide: it is center-cropped, then given 8dp
 * rounded corners. Every row reports view type 0, so any recycled holder fits any position.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.MasterLessonBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MasterLessonAdapter extends BaseRecyclerAdapter<MasterLessonBean> {
    public MasterLessonAdapter(Context mContext, List<MasterLessonBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.master_lesson_item, parent, false);
        return new MasterLessonViewHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        MasterLessonViewHolder viewHolder = (MasterLessonViewHolder) holder;
        // The bean is read with position, not realPosition, so position must be a valid index into
        // mDatas.
        MasterLessonBean bean = mDatas.get(position);
        // Glide shows pic_loading while the cover URL is fetched and pic_failed if the load fails;
        // the crop runs before the corner rounding so the rounded edges match the final bounds.
        Glide.with(context)
                .load(ImagePrexUtil.ImageUrl(bean.getFrontCovers()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context, 8), 0))
                .into(viewHolder.leftIconIv);
        viewHolder.titleTv.setText(bean.getPkgName());
        viewHolder.contentTv.setText(bean.getIntro());
        // Joins two counts into one label; for example, signUpNum 120 and subLessonNum 10 give
        // "120人已报名 | 共10节".
        viewHolder.numTv.setText(bean.getSignUpNum() + "人已报名 | 共" + bean.getSubLessonNum() + "节");
        viewHolder.exchangeTv.setText(bean.getExchangeHours() + "节课时兑换");

    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type keeps the cast in onBind valid, because onCreate only ever builds
        // MasterLessonViewHolder.
        return 0;
    }

    class MasterLessonViewHolder extends BaseViewHolder {
        ImageView leftIconIv;
        TextView titleTv, contentTv, numTv, exchangeTv;

        public MasterLessonViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder, so each later bind only sets their contents.
            leftIconIv = (ImageView) itemView.findViewById(R.id.leftIconIv);
            titleTv = (TextView) itemView.findViewById(R.id.titleTv);
            contentTv = (TextView) itemView.findViewById(R.id.contentTv);
            numTv = (TextView) itemView.findViewById(R.id.numTv);
            exchangeTv = (TextView) itemView.findViewById(R.id.exchangeTv);
        }
    }
}
