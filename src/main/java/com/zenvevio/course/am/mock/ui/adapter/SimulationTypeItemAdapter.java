/*
 * Lists exam paper categories as icon rows in a RecyclerView. Each bind attaches a click listener
 * that switches the summary activity to the tapped category's page, when that activity is the
 * host, and logs a tracking event with the category id. It then loads the category icon through
 * Glide as a bitmap and shows a half-scaled copy. The list is held by reference and may be null,
 * which shows as zero rows.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;

import java.util.List;

/**
 * 模拟考试卷分类列表
 */

class SimulationTypeItemAdapter extends RecyclerView.Adapter<SimulationTypeItemAdapter.MockExamItemViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it appear only after a notify call on
     * this adapter.
     */
    private List<SimulationTypeBean> itemList;

    SimulationTypeItemAdapter(List<SimulationTypeBean> list) {
        itemList = list;

    }

    @Override
    public MockExamItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simulation_type, parent, false);
        return new MockExamItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MockExamItemViewHolder holder, int position) {
        SimulationTypeBean bean = itemList.get(position);
        // A new listener is attached on every bind and captures this bind's bean, replacing the
        // listener from the previous item on a recycled holder.
        holder.itemView.setOnClickListener(view -> {
            Context context = holder.itemView.getContext();
            // The page switch exists only on that activity; under any other host, a click just
            // logs the event.
            if (context instanceof WorkSimulationSummaryNewActivity) {
                ((WorkSimulationSummaryNewActivity) context).changePage(bean.getId());
            }
            AgentConstant.onEvent("testpaper_recommend_item", "试卷类型ID", bean.getId() + "");
        });

        // load the icon as a bitmap and show it at half size
        Glide.with(holder.iconImageView.getContext())
                .asBitmap()
                .load(bean.getPicUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        Matrix matrix = new Matrix();
                        // Scales both axes by half, so a 200x120 icon becomes 100x60.
                        matrix.setScale(0.5f, 0.5f);

                        // createBitmap with the matrix and filtering enabled returns a new scaled
                        // bitmap, leaving the bitmap Glide delivered untouched.
                        Bitmap resizedBitmap = Bitmap.createBitmap(
                                bitmap, 0, 0,
                                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                        holder.iconImageView.setImageBitmap(resizedBitmap);
                    }
                });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return itemList != null ? itemList.size() : 0;
    }

    static class MockExamItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;

        MockExamItemViewHolder(View inflate) {
            super(inflate);
            iconImageView = inflate.findViewById(R.id.sectionIcon);
        }
    }
}
