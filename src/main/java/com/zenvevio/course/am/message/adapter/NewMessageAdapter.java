/*
 * Lists notification messages on top of BaseRecyclerAdapter, with an optional footer row after the
 * last message. setShowFooter switches the footer on or off and refreshes the list. While it is
 * on, getItemCount counts one extra row and getDefItemViewType marks that last row TYPE_FOOT.
 * onCreate inflates a footer or message layout by type, and onBind fills message rows from mDatas
 * while leaving footer rows untouched. A message row shows content, creation time, a status label
 * and a detail label, driven by the message's status and jump target.
 */
package com.zenvevio.course.am.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

/**
 * Description:消息列表的Adapter
 */

public class NewMessageAdapter extends BaseRecyclerAdapter<NewMessageBean.MessageListBean> {
    public NewMessageAdapter(Context context, ArrayList<NewMessageBean.MessageListBean> mDatas) {
        super(context, mDatas);
    }

    /*** * Type */
    public static final int TYPE_FOOT = 0x11;
    private boolean showFooter = false;

    /**
     * The row count changes with this flag, so the whole list is refreshed.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    //Type相关
    @Override
    public int getDefItemViewType(int position) {
        // Only the final row becomes the footer, and only while showFooter is set. With 5 messages
        // and the footer on, getItemCount is 6 and position 5 returns TYPE_FOOT, while every other
        // row is type 0.
        if (position + 1 == getItemCount() && showFooter) {
            return TYPE_FOOT;
        }
        return 0;
    }



    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_FOOT){
            final View view = inflater.inflate(R.layout.message_footer, parent, false);
            holder = new FooterHolder(view);
        }else{
            final View view = inflater.inflate(R.layout.new_message_item, parent, false);
            holder = new NewMessageHolder(view);
        }
        return holder;
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {
        // Footer rows carry no data, so nothing is bound and mDatas is not indexed for them.
        if (itemViewType == TYPE_FOOT)return;

        NewMessageBean.MessageListBean messageBean = mDatas.get(realPosition);
        NewMessageHolder holder = (NewMessageHolder) viewHolder;
        holder.tvContent.setText(messageBean.getContent());
        holder.tvDate.setText(TimeUtils.getTime(messageBean.getCreatedAt(), TimeUtils.DATE_FORMAT_DATE_TIME));
        int status = messageBean.getStatus();
        // Status 1 marks the content selected and hides the status label with INVISIBLE, which
        // keeps its space in the layout. Any other status shows the label.
        holder.tvContent.setSelected(status == 1);
        holder.tvStatus.setVisibility(status == 1 ? View.INVISIBLE : View.VISIBLE);
        String jumpTo = messageBean.getJumpTo();
        // The detail label appears only when the message has a non-empty jump target.
        holder.tvDetail.setVisibility(StringUtils.isEmpty(jumpTo) ? View.GONE : View.VISIBLE);
    }



    /**
     * * 如果启用了脚布局
     * * +1  *
     */
    @Override
    public int getItemCount() {
        // super.getItemCount counts the data rows, and the footer adds one more.
        int begin = super.getItemCount();
        return showFooter ? begin + 1 : begin;
    }

    public class NewMessageHolder extends BaseViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_date)
        TextView tvDate;

        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public NewMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * The footer layout has no bound views; this holder only wraps it so onCreate can return a
     * BaseViewHolder.
     */
    public class FooterHolder extends BaseViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
