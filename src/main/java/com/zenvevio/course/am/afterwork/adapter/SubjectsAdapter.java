/*
 * Shows subject modules in a grid that may carry a header view and a footer view from
 * RecycleViewGridAdapter. The view type picks a holder: subject rows inflate their own layout and
 * load the picture with Glide, while header and footer rows wrap the existing views. A tap on a
 * subject row is passed with its bean and adapter position to the SubjectClickListener set by the
 * caller. clearAddDatas replaces the data, tells the grid layout helper the new last position and
 * then refreshes.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.SubjectModuleBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SubjectsAdapter extends RecycleViewGridAdapter<SubjectModuleBean> {
    /**
     * Must be set before any subject row is tapped, because the click handler calls it without a
     * null check.
     */
    private SubjectClickListener onRecyclerItemClickListener;

    public SubjectsAdapter(List<SubjectModuleBean> mDatas) {
        super(mDatas);
    }

    public SubjectsAdapter() {
    }

    public void setOnRecyclerItemClickListener(SubjectClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: header, 1: subject item, 2: footer
        switch (viewType) {
            case 0:
                return new HeaderAndFooterViewHolder(headView);
            case 1:
                return new SubjectViewHolder(parent);
            case 2:
                return new HeaderAndFooterViewHolder(footView);
            default:
                // Any other view type yields a null holder.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof SubjectViewHolder) {
            // Adapter positions count the header rows, so headViewSize is subtracted to index
            // mDatas; e.g. with one header, position 1 maps to entry 0.
            final SubjectModuleBean subjectModuleBean = mDatas.get(position - headViewSize);
            SubjectViewHolder viewholder = (SubjectViewHolder) holder;
            viewholder.onBind(subjectModuleBean);
            // A new listener is set on each bind so that it captures this row's bean and position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerItemClickListener.setOnRecyclerItemClick(subjectModuleBean, position);
                }
            });
        }

    }

    /**
     * 清除之前的数据再添加新的数据，并通知数据布局改变
     */
    public void clearAddDatas(List<SubjectModuleBean> entries) {
        // A null list leaves the current data untouched but still updates the layout helper and
        // refreshes.
        if (entries != null) {
            if (mDatas != null && !mDatas.isEmpty()) {
                mDatas.clear();
            }
            // A list sized to the new entries is created only when mDatas is null at this point.
            if (mDatas == null) {
                mDatas = new ArrayList<>(entries.size());
            }
            mDatas.addAll(entries);
        }
        // getItemCount() - 1 is passed as the last adapter position, together with the header and
        // footer flags.
        changeGridLayoutManager.change(getItemCount() - 1, isAddHead, isAddFoot);
        notifyDataSetChanged();
    }

    static class SubjectViewHolder extends BaseViewHolder {
        @BindView(R.id.subject_icon)
        ImageView subjectIcon;
        @BindView(R.id.subject_title)
        TextView subjectTitle;

        public SubjectViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void onBind(SubjectModuleBean subjectModuleBean) {
            if (subjectModuleBean == null) {
                return;
            }
            subjectTitle.setText(subjectModuleBean.getSubject());
            // The corners are rounded with an 8 dp radius converted to pixels, and the same
            // drawable is shown while loading and on failure.
            final Context context = subjectTitle.getContext();
            Glide.with(context)
                    .load(ImagePrexUtil.ImageUrl(subjectModuleBean.getPicUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.exercise_img_testlibrary)
                    .error(R.drawable.exercise_img_testlibrary)
                    .transform(new RoundedCornersTransformation(ScreenUtils.dp2px(context, 8), 0))
                    .into(subjectIcon);

        }
    }

    static class HeaderAndFooterViewHolder extends BaseViewHolder {

        HeaderAndFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface SubjectClickListener {
        void setOnRecyclerItemClick(SubjectModuleBean subjectModuleBean, int position);
    }

}
