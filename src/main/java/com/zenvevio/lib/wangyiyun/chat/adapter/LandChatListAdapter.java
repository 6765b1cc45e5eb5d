/*
 * Lists instant messages with the same list-management methods as ChatListAdapter, but each row
 * comes from land_chat_item and shows a single line of text. onBindViewHolder joins the sender's
 * nick and the message content with a full-width colon into the one TextView of
 * LandChatListRecycleHolder. For chat-room messages the nick comes from the chat-room extension
 * when present, otherwise from getFromNick. Every mutator changes the backing list first and then
 * sends the matching RecyclerView notification.
 */
package com.zenvevio.lib.wangyiyun.chat.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.wangyiyun.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LandChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final String TAG = LandChatListAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Starts empty unless the two-argument constructor puts the caller's own list in its place.
	 */
	private List<IMMessage> list = new ArrayList<>();
	long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
	long nh = 1000 * 60 * 60;// 一小时的毫秒数
	long nm = 1000 * 60;// 一分钟的毫秒数


	public LandChatListAdapter(Context context) {
		this.context = context;
	}
	public LandChatListAdapter(Context context,List<IMMessage> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only LandChatListRecycleHolder is created here, so the instanceof checks in
		// onBindViewHolder always succeed for these rows.
		View otherView = LayoutInflater.from(context).inflate(R.layout.land_chat_item,parent,false);
		return new LandChatListRecycleHolder(otherView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// A null entry leaves the row's text untouched.
		IMMessage bean = list.get(position);
		if (bean != null){
			if (bean instanceof ChatRoomMessage){
				ChatRoomMessage chatBean = (ChatRoomMessage) bean;
				Log.i("test","ChatRoomMessage:"+chatBean.toString());
				if (holder instanceof LandChatListRecycleHolder){
					LandChatListRecycleHolder mHolder = (LandChatListRecycleHolder) holder;
					if (chatBean.getChatRoomMessageExtension() != null){
						Log.i("test","chatBean.getChatRoomMessageExtension().getSenderNick():"+chatBean.getChatRoomMessageExtension().getSenderNick());
						// Nick and content are joined as nick + "：" + content, so nick "A" with
						// content "hello" shows "A：hello"; a null part becomes the text null
						// through string concatenation.
						mHolder.mChatPeopleName.setText(chatBean.getChatRoomMessageExtension().getSenderNick()+"："+chatBean.getContent());
					}else {
						Log.i("test","chatBean.getFromNick():"+chatBean.getFromNick());
						mHolder.mChatPeopleName.setText(bean.getFromNick()+"："+chatBean.getContent());
					}
				}
			}else {
				Log.i("test","IMMessage:"+bean.toString());
				if (holder instanceof LandChatListRecycleHolder){
					LandChatListRecycleHolder mHolder = (LandChatListRecycleHolder) holder;
					// Plain messages are always named by their from-nick.
					mHolder.mChatPeopleName.setText(bean.getFromNick()+"："+bean.getContent());

				}
			}
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	public IMMessage getItemBean(int item) {
		// Returns null instead of throwing when item is at or past the end.
		return (list != null && list.size() > item ? list.get(item) : null);
	}
	public void add(IMMessage item) {
		list.add(item);
		notifyItemInserted(list.size() - 1);
	}

	public void add(int position, IMMessage item) {
		list.add(position, item);
		notifyItemInserted(position);
	}

	public void addAll(Collection<? extends IMMessage> items) {
		list.addAll(items);
		// The range start comes from the size after insertion minus the number added.
		notifyItemRangeInserted(list.size() - items.size(), items.size());
	}

	public void addAll(IMMessage... items) {
		Collections.addAll(list, items);
		notifyItemRangeInserted(list.size() - items.length, items.length);
	}

	public void addAll(int position, Collection<? extends IMMessage> items) {
		list.addAll(position, items);
		notifyItemRangeInserted(position, items.size());
	}

	public void addAll(int position, IMMessage... items) {
		for(int i=position;i<items.length+position;i++) {
			// Places each element at consecutive indexes from position, keeping the array order.
			list.add(i,items[i - position]);
		}

		notifyItemRangeInserted(position, items.length);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void set(int position, IMMessage item) {
		list.set(position, item);
		notifyItemChanged(position);
	}

	public void remove(IMMessage item) {
		// Captured before removal, because afterwards the item can no longer be found in the list.
		int position = list.indexOf(item);
		Log.v(TAG, "remove position:" + position);
		list.remove(item);
		notifyItemRemoved(position);
	}

	public void remove(int position) {
		Log.v(TAG, "remove position:" + position);
		list.remove(position);
		notifyItemRemoved(position);
	}

	public void removePositions(Collection<Integer> positions) {
		ArrayList<Integer> positionsList = new ArrayList<>(positions);
		// The highest index is removed first so the indexes still pending do not shift.
		Collections.sort(positionsList);
		Collections.reverse(positionsList);

		for (int position : positionsList) {
			list.remove(position);
		}

		notifyDataSetChanged();
	}

	public void removeAll(Collection<IMMessage> items) {
		list.removeAll(items);
		notifyDataSetChanged();
	}
}
