/*
 * Binds home-page column entries as teacher rows, each showing a name, figure text and a circular
 * photo. The adapter gets its list and context through BaseRecyclerAdapter and inflates
 * teacher_item for every row. On bind it reads the entry at realPosition and fills the holder's
 * three views. No row is styled by position, so recycled holders need no state reset.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TeacherAdapter extends BaseRecyclerAdapter<HomeBean.IntroductModuleBean.ColumnListBean> {

    public TeacherAdapter(Context context, ArrayList<HomeBean.IntroductModuleBean.ColumnListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type means every row inflates the same layout and holders are
        // interchangeable.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.teacher_item, parent, false);
        return new TeacherHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {

        HomeBean.IntroductModuleBean.ColumnListBean bean = mDatas.get(realPosition);
        TeacherHolder holder = (TeacherHolder) viewHolder;
        holder.tvName.setText(bean.getName());
        holder.tvInfo.setText(bean.getFigure());
        // The photo is centre-cropped and then cut to a circle, with placeholder and error images
        // and a cross-fade when it arrives.
        Glide.with(context)
                .load(bean.getPicUrl())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new CropCircleTransformation())
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.imgTeacher);
    }

    class TeacherHolder extends BaseViewHolder {

        @BindView(R.id.img_teacher)
        ImageView imgTeacher;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        public TeacherHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
