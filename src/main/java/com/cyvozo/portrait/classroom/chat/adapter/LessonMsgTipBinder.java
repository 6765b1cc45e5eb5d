/*
 * Shows a centred tip row that holds only the message text. It has no timestamp and no name, so
 * one text view is all the binding needs.
 */
package com.cyvozo.portrait.classroom.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.chat.BaseViewHolder;
import com.cyvozo.portrait.classroom.chat.bean.LessonChatBeanWrapper;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItemBinder;

/**
 * Description: 中间提示的一些内容
 */

public class LessonMsgTipBinder extends BaseItemBinder<LessonChatBeanWrapper, LessonMsgTipBinder.ViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.binder_lesson_tip;
    }


    @Override
    public ViewHolder onCreateViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LessonChatBeanWrapper item) {
        // Only the wrapped message's text is used; showTime and the other wrapper fields are
        // ignored for tips.
        holder.tv_tip.setText(item.chatMessage.getText());
    }

    class ViewHolder extends BaseViewHolder {
        TextView tv_tip;

        public ViewHolder(View itemView) {
            super(itemView);
            // This works because the binder's last inflated view is the row this holder wraps.
            tv_tip = LessonMsgTipBinder.this.findViewById(R.id.tv_tip);
        }
    }
}
