/*
 * Row holder for ChatListAdapter that looks up its name, time, content and avatar views once at
 * construction; the public fields are written directly by the adapter's bind code.
 */
package com.zenvevio.lib.wangyiyun.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.lib.wangyiyun.R;

public class ChatListRecycleHolder extends RecyclerView.ViewHolder{
	public TextView mChatPeopleName;
	public TextView mChatTime;
	public TextView mChatContent;
	public ImageView mChatPeopleImg;

	public ChatListRecycleHolder(View itemView) {
		super(itemView);

		mChatPeopleName = itemView.findViewById(R.id.chat_people_name);
		mChatTime = itemView.findViewById(R.id.chat_time);
		mChatContent = itemView.findViewById(R.id.chat_content);
		// ChatListAdapter calls methods on this view for chat-room messages, so chat_item must
		// provide chat_headimg.
		mChatPeopleImg = itemView.findViewById(R.id.chat_headimg);
	}

}
