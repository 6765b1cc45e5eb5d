/*
 * Holder for LandChatListAdapter rows, keeping the single name view that shows both nick and
 * content, looked up once.
 */
package com.zenvevio.lib.wangyiyun.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvevio.lib.wangyiyun.R;

public class LandChatListRecycleHolder extends RecyclerView.ViewHolder{
	public TextView mChatPeopleName;

	public LandChatListRecycleHolder(View itemView) {
		super(itemView);

		mChatPeopleName = itemView.findViewById(R.id.chat_people_name);
	}

}
