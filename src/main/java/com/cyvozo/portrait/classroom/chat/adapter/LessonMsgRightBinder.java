/*
 * Fills the right-hand chat bubble for the local student with the message text and an optional
 * timestamp. It works with the adapter the same way as the left-hand binder: the layout is
 * inflated, a holder is built, and then each item is bound.
 */
package com.cyvozo.portrait.classroom.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.chat.BaseViewHolder;
import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;
import com.cyvozo.portrait.classroom.chat.bean.LessonChatBeanWrapper;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItemBinder;

/**
 * Description: 学员说话气泡
 */

public class LessonMsgRightBinder extends BaseItemBinder<LessonChatBeanWrapper, LessonMsgRightBinder.ViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.binder_lesson_message_right;
    }

    @Override
    public ViewHolder onCreateViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LessonChatBeanWrapper item) {

        ChatMessageBean chatMessageBean = item.chatMessage;
        holder.tv_message.setText(chatMessageBean.getText());
        // The name label always shows the fixed string resource, whatever nickname the message
        // carries.
        holder.tv_name.setText(getString(R.string.me));
        // Both branches set the visibility, so a reused holder can't keep a timestamp from an
        // earlier item.
        if (item.showTime != null) {
            holder.tv_time.setText(item.showTime);
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView tv_time;
        TextView tv_name;
        TextView tv_message;

        public ViewHolder(View itemView) {
            super(itemView);
            // These lookups search the binder's last inflated view, which holds the layout of the
            // row being created.
            tv_time = LessonMsgRightBinder.this.findViewById(R.id.tv_time);
            tv_name = LessonMsgRightBinder.this.findViewById(R.id.tv_name);
            tv_message = LessonMsgRightBinder.this.findViewById(R.id.tv_message);
        }
    }
}
