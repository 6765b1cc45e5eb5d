/*
 * Binds chat room messages into rows of sender nickname, formatted time and text, and aligns each
 * row to the end or the start depending on whether the current user sent it. The base adapter
 * supplies mDatas and inflater and calls onCreate and then onBind for each row. mId is fixed at
 * construction and compared against each message's user id.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.ChatBean;

import java.util.List;

/**
 * Chat room messages of a public lesson: sender, time and text; the user's own messages
 * (user id == mId) sit on the right.
 */
public class ChatAdapter extends BaseRecyclerAdapter<ChatBean.ChatLogBean.ContentBean> {
    /**
     * The current user's id; when null, only the selfSend flag can mark a message as the user's
     * own.
     */
    private final String mId;

    public ChatAdapter(Context context, List<ChatBean.ChatLogBean.ContentBean> datas, String mId) {
        super(context, datas);
        this.mId = mId;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ChatHolder(inflater.inflate(R.layout.item_public_chat, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        ChatHolder chatHolder = (ChatHolder) holder;
        ChatBean.ChatLogBean.ContentBean bean = mDatas.get(realPosition);
        ChatBean.ChatLogBean.ContentBean.UserBean user = bean.getUser();
        // A message counts as the user's own when flagged selfSend or when its user id equals mId,
        // e.g. mId "7" and user id "7" puts the row at the end; a null user or null mId leaves the
        // flag as the only test.
        boolean mine = bean.isSelfSend() || (user != null && mId != null && mId.equals(user.getId()));
        chatHolder.tvName.setText(user == null ? "" : user.getNickname());
        // A createTime of zero or less shows an empty time rather than a formatted epoch value.
        chatHolder.tvTime.setText(bean.getCreateTime() > 0 ? TimeUtils.longToStr(bean.getCreateTime()) : "");
        chatHolder.tvContent.setText(bean.getText());
        ((LinearLayout) chatHolder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
    }

    static class ChatHolder extends BaseViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        ChatHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_chat_name);
            tvTime = itemView.findViewById(R.id.tv_chat_time);
            tvContent = itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
