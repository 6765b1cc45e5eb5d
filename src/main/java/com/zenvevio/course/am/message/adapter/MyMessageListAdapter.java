/*
 * Shows one row per message and keeps the read state in the items themselves. onBind shows the
 * unread dot for unread items, getUnReadedMessageCount counts those items, and
 * markAllMessageReaded marks every item and redraws. Counts cover only the current list, so
 * messages not yet loaded are not counted.
 */
package com.zenvevio.course.am.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.bean.MyMessageListData;

import java.util.List;

/**
 * 消息列表：title, content, time and an unread dot per message.
 */
public class MyMessageListAdapter extends BaseRecyclerAdapter<MyMessageListData.MessageListItem> {

    public MyMessageListAdapter(Context context, List<MyMessageListData.MessageListItem> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MessageHolder(inflater.inflate(R.layout.item_my_message_list, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        MyMessageListData.MessageListItem item = mDatas.get(realPosition);
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.title.setText(item.getTitle());
        messageHolder.content.setText(item.getContent());
        // The time is shown exactly as the item's text, with no formatting.
        messageHolder.time.setText(item.getCreateTime());
        // Visibility is set in both cases because rows are recycled; setting it only for unread
        // items would leave a stale dot on a reused row.
        messageHolder.unreadDot.setVisibility(item.isReaded() ? View.GONE : View.VISIBLE);
    }

    public int getUnReadedMessageCount() {
        int count = 0;
        for (MyMessageListData.MessageListItem item : mDatas) {
            if (!item.isReaded()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessageReaded() {
        for (MyMessageListData.MessageListItem item : mDatas) {
            item.markReaded();
        }
        // Redraws every row so all the dots hide.
        notifyDataSetChanged();
    }

    /**
     * Holds the four row views, found once per created row.
     */
    static class MessageHolder extends BaseViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;
        final View unreadDot;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_message_title);
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_message_time);
            unreadDot = itemView.findViewById(R.id.view_unread_dot);
        }
    }
}
