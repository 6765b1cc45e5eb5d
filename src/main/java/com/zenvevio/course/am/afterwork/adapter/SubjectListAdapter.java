/*
 * Shows SubjectModuleBean entries as cards with a title and a rounded, center-cropped image loaded
 * by Glide. Every position reports TYPE_SUBJECT. onCreate builds a SubjectViewHolder, which
 * inflates item_subject_module itself. onBind hands the item at the position to the holder's own
 * onBind.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.SubjectModuleBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SubjectListAdapter extends BaseRecyclerAdapter<SubjectModuleBean> {

    /**
     * 分类和学科 item
     */
    public static final int TYPE_SUBJECT = 3;

    public SubjectListAdapter(Context context, ArrayList<SubjectModuleBean> mDatas) {
        super(context,mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // The view type is the same for every position, so onCreate ignores viewType.
        return TYPE_SUBJECT;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(parent,context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {

        // The type check guards the cast in case the base adapter passes in a holder of another
        // class.
        if (holder instanceof SubjectViewHolder) {

            SubjectModuleBean subjectModuleBean = mDatas.get(position);
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            subjectViewHolder.onBind(subjectModuleBean);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one more row than the data list holds.
        return mDatas.size() + 1;
    }

    static class SubjectViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        private Context context;

        public SubjectViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_subject_module, parent, false));
            ButterKnife.bind(this,itemView);
            // The context is kept for the Glide request and the dp-to-px conversion done during
            // binding.
            this.context = context;
        }

        public void onBind(SubjectModuleBean moduleBean) {
            // A null bean leaves the row exactly as the recycled holder last showed it.
            if (moduleBean != null) {
                if (!TextUtils.isEmpty(moduleBean.getSubject())) {
                    tvTitle.setText(moduleBean.getSubject());
                } else {
                    // Clearing the text stops a reused card from showing the previous item's
                    // subject.
                    tvTitle.setText("");
                }

                // Caches both the source and the transformed images on disk and shows the
                // placeholder while loading. The image is center-cropped first, then given 6dp
                // rounded corners with zero margin, in that order, and is then cross-faded in.
                Glide.with(context)
                        .load(ImagePrexUtil.ImageUrl(moduleBean.getPicUrl()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.img_default_s)
                        .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context, 6), 0))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivIcon);
            }
        }
    }
}
