/*
 * Lists simulation types as tappable icons. A tap asks the hosting WorkSimulationSummaryActivity
 * to switch to the tab with the same type id, and each icon is loaded as a bitmap through Glide
 * and shown at half its size.
 */
package com.zenvevio.course.am.mock.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvevio.course.am.mock.WorkSimulationSummaryActivity;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;

import java.util.List;

class SimulationTypeItemAdapter extends RecyclerView.Adapter<SimulationTypeItemAdapter.MockExamItemViewHolder> {
    private List<SimulationTypeBean> itemList;

    SimulationTypeItemAdapter(List<SimulationTypeBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public MockExamItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MockExamItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(com.zenvevio.course.am.R.layout.item_simulation_type, parent, false));
    }

    @Override
    public void onBindViewHolder(MockExamItemViewHolder holder, int position) {
        SimulationTypeBean bean = itemList.get(position);
        // The tap does something only when the row's context is the summary activity; in any other
        // host it is ignored.
        holder.itemView.setOnClickListener(v -> {
            Context context = holder.itemView.getContext();
            if (context instanceof WorkSimulationSummaryActivity) {
                ((WorkSimulationSummaryActivity) context).changePage(bean.getId());
            }
        });
        // The holder's earlier load is cancelled before a new one starts, so a late image cannot
        // land on a row now showing another type.
        Glide.with(holder.iconImageView.getContext()).clear(holder.iconTarget);
        holder.iconTarget = Glide.with(holder.iconImageView.getContext()).asBitmap().load(bean.getPicUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                Matrix matrix = new Matrix();
                // Scales both sides by 0.5 with filtering, e.g. a 200×120 download is shown as
                // 100×60.
                matrix.setScale(0.5f, 0.5f);
                Bitmap bitmap = Bitmap.createBitmap(resource,0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                holder.iconImageView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return itemList != null ? itemList.size() : 0;
    }

    static class MockExamItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImageView;
        /**
         * The last Glide target started for this holder, kept so the next bind can cancel it.
         */
        SimpleTarget<Bitmap> iconTarget;

        MockExamItemViewHolder(View itemView) {
            super(itemView);
            iconImageView = (ImageView) itemView.findViewById(com.zenvevio.course.am.R.id.sectionIcon);
        }
    }
}
