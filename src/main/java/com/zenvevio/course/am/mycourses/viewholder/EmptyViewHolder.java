/*
 * Shows a placeholder row. onBind copies the given string into the message view, and the caller
 * attaches the call button's click handling through setOnCallClickListener.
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

public class EmptyViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_call)
    TextView tvCall;

    public EmptyViewHolder(Context context, ViewGroup parent) {
        // The layout must hold tv_message and tv_call as TextViews, or the bind on the next line
        // throws.
        super(LayoutInflater.from(context).inflate(R.layout.item_course_empty, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(String item) {
        tvMessage.setText(item);
    }

    public void setOnCallClickListener(View.OnClickListener listener) {
        tvCall.setOnClickListener(listener);
    }
}
