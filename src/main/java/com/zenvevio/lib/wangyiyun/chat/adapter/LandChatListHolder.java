/*
 * Binds one IMMessage into three TextViews found through findViewByIdEfficient: the sender's
 * from-nick, the content, and the time formatted by the one-argument TimeUtils.getTime. Rows whose
 * data is null are left with whatever text their views already held.
 */
package com.zenvevio.lib.wangyiyun.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.R;

public class LandChatListHolder extends EfficientViewHolder<IMMessage> {

	public LandChatListHolder(View itemView) {
		super(itemView);
	}

	@Override
	protected void updateView(final Context context, final IMMessage data) {
		TextView mChatPeopleName = findViewByIdEfficient(R.id.chat_people_name);
		TextView mChatTime = findViewByIdEfficient(R.id.chat_time);
		TextView mChatContent = findViewByIdEfficient(R.id.chat_content);
		// Null data skips all three setText calls.
		if (data != null){
			mChatPeopleName.setText(data.getFromNick());
			mChatContent.setText(data.getContent());
			mChatTime.setText(TimeUtils.getTime(data.getTime()));
		}
	}
}
