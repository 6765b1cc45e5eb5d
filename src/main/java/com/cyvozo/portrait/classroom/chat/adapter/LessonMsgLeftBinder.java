/*
 * Fills the left-hand chat bubble for a message with its text, the sender's nickname, an optional
 * timestamp and a role label. The multitype adapter first asks getLayoutId for the row layout,
 * then onCreateViewHolder to wrap the inflated view, and calls onBindViewHolder each time a row
 * shows an item. The holder finds its views through the binder's most recently inflated view, so
 * it has to be built straight after inflation, which BaseItemBinder does.
 */
package com.cyvozo.portrait.classroom.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.chat.GradientDrawableUtil;
import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;
import com.cyvozo.portrait.classroom.chat.bean.LessonChatBeanWrapper;
import com.cyvozo.portrait.classroom.chat.mutilType.BaseItemBinder;

/**
 * Description: 老师或旁听者说话的气泡
 */

public class LessonMsgLeftBinder extends BaseItemBinder<LessonChatBeanWrapper, LessonMsgLeftBinder.ViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.binder_lesson_message_left;
    }

    @Override
    public ViewHolder onCreateViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LessonChatBeanWrapper item) {
        ChatMessageBean chatMessageBean = item.chatMessage;
        holder.tv_message.setText(chatMessageBean.getText());
        holder.tv_name.setText(chatMessageBean.getNickname());
        // Holders are reused, so both branches set the visibility; GONE removes the time row from
        // the layout entirely instead of leaving a blank gap.
        if (item.showTime != null) {
            holder.tv_time.setText(item.showTime);
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time.setVisibility(View.GONE);
        }
        // With the literal on the left, a null role gives false and falls into the else branch
        // instead of throwing. Any role other than "teacher" gets the watcher label.
        if ("teacher".equals(chatMessageBean.getRoule())) {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_role, R.color.portrait_color_gray_ecebeb, 5, 1, R.color.portrait_blue_579aff);
            holder.tv_role.setTextColor(getColor(R.color.portrait_blue_579aff));
            holder.tv_role.setText(R.string.teacher_role);
        } else {
            GradientDrawableUtil.setBackgrounDrawable(holder.tv_role, R.color.portrait_color_gray_ecebeb, 5, 1, R.color.portrait_color_ff8d5d);
            holder.tv_role.setTextColor(getColor(R.color.portrait_color_ff8d5d));
            holder.tv_role.setText(R.string.watcher_role);
        }
    }

    class ViewHolder extends BaseViewHolder {

        public TextView tv_time;
        public TextView tv_role;
        public TextView tv_name;
        public TextView tv_message;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binder's findViewById searches the view BaseItemBinder inflated just before this
            // constructor runs, which is the same view as itemView here.
            tv_time = LessonMsgLeftBinder.this.findViewById(R.id.tv_time);
            tv_role = LessonMsgLeftBinder.this.findViewById(R.id.tv_role);
            tv_name = LessonMsgLeftBinder.this.findViewById(R.id.tv_name);
            tv_message = LessonMsgLeftBinder.this.findViewById(R.id.tv_message);
        }
    }
}
