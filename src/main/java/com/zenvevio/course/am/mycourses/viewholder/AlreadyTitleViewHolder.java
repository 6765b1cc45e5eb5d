/*
 * A list header row that shows a section title next to a batch button; the owner supplies the
 * button's click handling through setOnBatchClickListener.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;

public class AlreadyTitleViewHolder extends BaseViewHolder {

    /**
     * tv_title comes from the com.dorlario.zml R class, while tv_batch below uses the app's own R.
     */
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_batch)
    TextView tvBatch;

    public AlreadyTitleViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_title_already, parent, false));
        ButterKnife.bind(this, itemView);
    }


    /**
     * Only the title text changes per bind; the batch listener stays as last set.
     */
    public void onBind(String title) {
        tvTitle.setText(title);
    }

    /**
     * Replaces any earlier listener, and passing null removes it.
     */
    public void setOnBatchClickListener(View.OnClickListener listener) {
        tvBatch.setOnClickListener(listener);
    }
}
