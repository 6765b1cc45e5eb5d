/*
 * Holds the views of one task-list row: icon, done marker, name, description and action button.
 * The constructor binds them through ButterKnife, which uses TaskListVH_ViewBinding to fill the
 * package-private fields.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;

class TaskListVH extends RecyclerView.ViewHolder {

    @BindView(R.id.taskIcon)
    ImageView imageView;
    @BindView(R.id.taskDoneIcon)
    ImageView taskDoneIcon;
    @BindView(R.id.taskName)
    TextView taskName;
    @BindView(R.id.taskDesc)
        TextView taskDesc;
        @BindView(R.id.taskAction)
        CustomTextView action;
        TaskListVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
  }
