/*
 * Displays a list of instant messages in a RecyclerView, inflating each row from chat_item into a
 * ChatListRecycleHolder and filling its public views in onBindViewHolder. Chat-room messages get
 * the sender nick and a circle-cropped avatar from their chat-room extension, falling back to
 * getFromNick when that extension is null, while other messages get only name, content and time.
 * All rows come from the one backing list, and every mutator changes that list first and then
 * fires the matching RecyclerView notification, so the adapter's item count and its notifications
 * stay in step.
 */
package com.zenvevio.lib.wangyiyun.chat.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.lib.wangyiyun.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Tag for the verbose logs written by both remove methods.
	 */
	public static final String TAG = ChatListAdapter.class.getSimpleName();
	private Context context;
	/**
	 * Backing list for all rows; starts empty and is replaced by the caller's list when the
	 * two-argument constructor is used.
	 */
	private List<IMMessage> list = new ArrayList<>();
	long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
	long nh = 1000 * 60 * 60;// 一小时的毫秒数
	long nm = 1000 * 60;// 一分钟的毫秒数


	public ChatListAdapter(Context context) {
		this.context = context;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so changes made to it elsewhere reach
	 * the screen only after some notify call.
	 */
	public ChatListAdapter(Context context,List<IMMessage> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches rows itself; passing parent still
		// lets the layout params from chat_item apply.
		View otherView = LayoutInflater.from(context).inflate(R.layout.chat_item,parent,false);
		return new ChatListRecycleHolder(otherView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Null entries are skipped without touching the row's views.
		IMMessage bean = list.get(position);
		if (bean != null){
			// Chat-room messages carry an extension with the sender's nick and avatar; any other
			// IMMessage goes to the plain branch below.
			if (bean instanceof ChatRoomMessage){
				ChatRoomMessage chatBean = (ChatRoomMessage) bean;
				Log.i("test","ChatRoomMessage:"+chatBean.toString());
				// onCreateViewHolder only creates ChatListRecycleHolder, so for rows built here
				// this check always passes.
				if (holder instanceof ChatListRecycleHolder){
					ChatListRecycleHolder mHolder = (ChatListRecycleHolder) holder;
					mHolder.mChatContent.setText(chatBean.getContent());
					// The extension can be null, in which case the name falls back to the
					// message's own from-nick.
					if (chatBean.getChatRoomMessageExtension() != null){
						Log.i("test","chatBean.getChatRoomMessageExtension().getSenderNick():"+chatBean.getChatRoomMessageExtension().getSenderNick());
						mHolder.mChatPeopleName.setText(chatBean.getChatRoomMessageExtension().getSenderNick());
						// Loads the avatar with full disk caching, fit-center then circle crop,
						// the teacher image as placeholder while loading, and a cross-fade in.
						Glide.with(context)
								.load(chatBean.getChatRoomMessageExtension().getSenderAvatar())
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.fitCenter()
								.transform(new GlideCircleTransform())
								.placeholder(R.mipmap.teacher)
								.transition(DrawableTransitionOptions.withCrossFade())
								.into(mHolder.mChatPeopleImg);
						mHolder.mChatPeopleImg.setVisibility(View.VISIBLE);
					}else {
						Log.i("test","chatBean.getFromNick():"+chatBean.getFromNick());
						mHolder.mChatPeopleName.setText(bean.getFromNick());
						Glide.with(context)
								.load("")
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.fitCenter()
								.transform(new GlideCircleTransform())
								.placeholder(R.mipmap.teacher)
								.transition(DrawableTransitionOptions.withCrossFade())
								.into(mHolder.mChatPeopleImg);
						mHolder.mChatPeopleImg.setVisibility(View.VISIBLE);
					}
					// Both chat-room cases format the time with the same date-time pattern.
					mHolder.mChatTime.setText(TimeUtils.getTime(chatBean.getTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
				}
			}else {
				Log.i("test","IMMessage:"+bean.toString());
				if (holder instanceof ChatListRecycleHolder){
					ChatListRecycleHolder mHolder = (ChatListRecycleHolder) holder;
					mHolder.mChatContent.setText(bean.getContent());
					mHolder.mChatPeopleName.setText(bean.getFromNick());
					// Plain messages set only the three text views; the avatar view is not updated
					// in this branch.
					mHolder.mChatTime.setText(TimeUtils.getTime(bean.getTime(), TimeUtils.DATE_FORMAT_DATE_TIME));
				}
			}
		}

	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	public IMMessage getItemBean(int item) {
		// Returns null instead of throwing when item is at or past the end of the list.
		return (list != null && list.size() > item ? list.get(item) : null);
	}
	public void add(IMMessage item) {
		list.add(item);
		// The appended item sits at the last index; with 3 rows already, it is inserted at
		// position 3.
		notifyItemInserted(list.size() - 1);
	}

	public void add(int position, IMMessage item) {
		list.add(position, item);
		notifyItemInserted(position);
	}

	public void addAll(Collection<? extends IMMessage> items) {
		list.addAll(items);
		// The start is worked out after insertion: 5 rows after adding 2 gives a range starting at
		// 3 with count 2.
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
		// Each element goes in at the next index so the array order is kept: position 2 with [a,
		// b] puts a at 2 and b at 3.
		for(int i=position;i<items.length+position;i++) {
			list.add(i,items[i - position]);
		}

		notifyItemRangeInserted(position, items.length);
	}

	public void clear() {
		list.clear();
		// A full refresh is used because every row is gone.
		notifyDataSetChanged();
	}

	public void set(int position, IMMessage item) {
		list.set(position, item);
		notifyItemChanged(position);
	}

	public void remove(IMMessage item) {
		// The index is taken before removal, since afterwards the item can no longer be found;
		// only the first equal element is removed.
		int position = list.indexOf(item);
		Log.v(TAG, "remove position:" + position);
		list.remove(item);
		notifyItemRemoved(position);
	}

	public void remove(int position) {
		Log.v(TAG, "remove position:" + position);
		// The int argument selects List.remove(int index), not remove(Object).
		list.remove(position);
		notifyItemRemoved(position);
	}

	public void removePositions(Collection<Integer> positions) {
		ArrayList<Integer> positionsList = new ArrayList<>(positions);
		// Sorting then reversing removes the highest index first, so earlier removals never shift
		// the indexes still waiting: {1, 3} removes 3, then 1.
		Collections.sort(positionsList);
		Collections.reverse(positionsList);

		for (int position : positionsList) {
			// position is unboxed to int, so this is removal by index.
			list.remove(position);
		}

		notifyDataSetChanged();
	}

	public void removeAll(Collection<IMMessage> items) {
		// Removes every element equal to any element of items, then redraws all rows.
		list.removeAll(items);
		notifyDataSetChanged();
	}
}
