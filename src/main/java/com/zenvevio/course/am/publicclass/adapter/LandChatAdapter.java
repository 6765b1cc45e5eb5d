/*
 * Binds chat messages for the landscape player into one-line "nickname：text" rows. Once
 * openLoadAnimation has been called, rows also fade in over 300 ms as they bind. lastAnimated is a
 * high-water mark of faded positions: with firstOnly true, only positions beyond it fade. Both
 * switches are read at bind time, so they affect only rows bound after they are set.
 */
package com.zenvevio.course.am.publicclass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.ChatBean;

import java.util.List;

/**
 * Chat messages over the landscape player: "nickname: text" rows that fade in as they appear
 * (openLoadAnimation; isFirstOnly(false) fades every time a row is shown again).
 */
public class LandChatAdapter extends BaseRecyclerAdapter<ChatBean.ChatLogBean.ContentBean> {
    private boolean loadAnimation;
    private boolean firstOnly = true;
    /**
     * Highest position faded so far; with firstOnly on, rows at or below it bind without
     * animation, so scrolling back does not replay the fade.
     */
    private int lastAnimated = -1;

    public LandChatAdapter(Context context, List<ChatBean.ChatLogBean.ContentBean> datas) {
        super(context, datas);
    }

    public void openLoadAnimation() {
        loadAnimation = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new LandChatHolder(inflater.inflate(R.layout.item_land_chat, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        ChatBean.ChatLogBean.ContentBean bean = mDatas.get(realPosition);
        ChatBean.ChatLogBean.ContentBean.UserBean user = bean.getUser();
        ((LandChatHolder) holder).tvContent.setText((user == null || user.getNickname() == null ? "" : user.getNickname() + "：") + bean.getText());
        if (loadAnimation && (!firstOnly || realPosition > lastAnimated)) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
            // Kept as a maximum so binding an earlier row never lowers the mark; e.g. after rows 0
            // to 5 have faded, rebinding row 3 leaves it at 5.
            lastAnimated = Math.max(lastAnimated, realPosition);
        }
    }

    static class LandChatHolder extends BaseViewHolder {
        TextView tvContent;

        LandChatHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_land_chat_content);
        }
    }
}
