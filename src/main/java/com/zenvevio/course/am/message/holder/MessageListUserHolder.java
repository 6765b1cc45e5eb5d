/*
 * Caches the time, text and avatar views of a row the student sent. It mirrors
 * MessageListOtherHolder but uses its own ids.
 */
package com.zenvevio.course.am.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;

/**
 * A row of a conversation sent by the student: time, text and avatar.
 */
public class MessageListUserHolder extends RecyclerView.ViewHolder {
    public TextView meMessageTime;
    public TextView meTextView;
    public ImageView meImg;

    /**
     * Looks the three views up once. A layout without one of these ids leaves that field null.
     */
    public MessageListUserHolder(View itemView) {
        super(itemView);
        meMessageTime = itemView.findViewById(R.id.me_message_time);
        meTextView = itemView.findViewById(R.id.me_message_text);
        meImg = itemView.findViewById(R.id.me_message_img);
    }
}
