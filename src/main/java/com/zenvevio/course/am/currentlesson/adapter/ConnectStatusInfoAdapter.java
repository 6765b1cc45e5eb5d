/*
 * Shows status and chat lines in a recycler list, one white TextView per ChatMessageBean held in
 * the base adapter's mDatas. The row is built in code in onCreate and filled in onBind, so there
 * is a single view type and no layout file.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;

import java.util.List;

/**
 * Lines of the connection-status panel: one text row per status or chat message (a chat line leads with its sender).
 */
public class ConnectStatusInfoAdapter extends BaseRecyclerAdapter<ChatMessageBean> {

    public ConnectStatusInfoAdapter(Context context, List<ChatMessageBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(0xFFFFFFFF);
        textView.setPadding(8, 4, 8, 4);
        return new InfoHolder(textView);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        // realPosition indexes mDatas directly. A null or empty nickname shows only the text;
        // otherwise the row reads nickname, a full-width colon, then the text, e.g. Tom：hi.
        ChatMessageBean bean = mDatas.get(realPosition);
        ((TextView) holder.itemView).setText(TextUtils.isEmpty(bean.getNickname()) ? bean.getText() : bean.getNickname() + "：" + bean.getText());
    }

    static class InfoHolder extends BaseViewHolder {
        InfoHolder(TextView itemView) {
            super(itemView);
        }
    }
}
