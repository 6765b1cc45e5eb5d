/*
 * Lists the message types with their unread counts and totals those counts for the screen title.
 * onBind fills each row from mDatas and links it to MyMessageListActivity. getUnReadMessageCount
 * and getMessageTitle read the same list. markAllMessageReaded changes every item and redraws the
 * rows, but the title changes only when the caller reads it again.
 */
package com.zenvevio.course.am.message.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.message.MyMessageListActivity;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;

import java.util.List;

/**
 * 消息类型列表：name and unread count of each type; a row opens that type's message list.
 */
public class MyMessageAdapter extends BaseRecyclerAdapter<MyMessageTypeBean.MyMesssageItem> {

    /**
     * Takes a BaseMvpActivity, because the row click casts context back to that type.
     */
    public MyMessageAdapter(BaseMvpActivity activity, List<MyMessageTypeBean.MyMesssageItem> datas) {
        super(activity, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new TypeHolder(inflater.inflate(R.layout.item_my_message, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        MyMessageTypeBean.MyMesssageItem item = mDatas.get(realPosition);
        TypeHolder typeHolder = (TypeHolder) holder;
        typeHolder.name.setText(item.getName());
        // The badge is hidden for zero or less, shows the number from 1 to 99, and shows "99+"
        // above that, so 150 appears as "99+".
        int unread = item.getUnreadCount();
        if (unread > 0) {
            typeHolder.unread.setVisibility(View.VISIBLE);
            typeHolder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            typeHolder.unread.setVisibility(View.GONE);
        }
        // The listener captures this row's item at bind time, so each row opens its own message
        // type.
        holder.itemView.setOnClickListener(v -> MyMessageListActivity.enter((BaseMvpActivity) context, item));
    }

    public int getUnReadMessageCount() {
        int count = 0;
        for (MyMessageTypeBean.MyMesssageItem item : mDatas) {
            // Negative counts add nothing, so counts of 3, -1 and 4 give 7.
            count += Math.max(0, item.getUnreadCount());
        }
        return count;
    }

    /**
     * "我的消息" with the unread total: "我的消息(5)", "我的消息(99+)".
     */
    public String getMessageTitle() {
        int count = getUnReadMessageCount();
        // Uses the same 99 cut-off as the row badge; exactly 99 still shows as a number.
        if (count <= 0) {
            return "我的消息";
        } else if (count > 99) {
            return "我的消息(99+)";
        }
        return "我的消息(" + count + ")";
    }

    public void markAllMessageReaded() {
        for (MyMessageTypeBean.MyMesssageItem item : mDatas) {
            item.markReaded();
        }
        // A full refresh, since any row's badge may have changed.
        notifyDataSetChanged();
    }

    /**
     * Finds the two text views once per created row, so onBind does not search the row each time.
     */
    static class TypeHolder extends BaseViewHolder {
        final TextView name;
        final TextView unread;

        TypeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_message_name);
            unread = itemView.findViewById(R.id.tv_message_unread);
        }
    }
}
