/*
 * Caches the time, text and avatar views of an incoming conversation row, so the adapter can fill
 * them without looking them up again.
 */
package com.zenvevio.course.am.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;

/**
 * A row of a conversation sent by the teacher: time, text and avatar.
 */
public class MessageListOtherHolder extends RecyclerView.ViewHolder {
    public TextView otherMessageTime;
    public TextView otherTextView;
    public ImageView otherImg;

    /**
     * findViewById returns null if the inflated row lacks an id, so the layout must define all
     * three.
     */
    public MessageListOtherHolder(View itemView) {
        super(itemView);
        otherMessageTime = itemView.findViewById(R.id.other_message_time);
        otherTextView = itemView.findViewById(R.id.other_message_text);
        otherImg = itemView.findViewById(R.id.other_message_img);
    }
}
