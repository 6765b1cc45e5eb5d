/*
 * Renders each row of the study-partner follow list: avatar, name, gender badge, a message line
 * and a follow button. The message joins a formatted record time with an optional plan name, and
 * the button's look follows the bean's focus state. Every row uses one view type, and each holder
 * binds its views with ButterKnife when created. A tap on the follow button reports the row's
 * position to the single listener set through setOnFocusClickListener. The adapter never changes
 * the focus state itself, so the caller must update the data and refresh the list before the
 * button changes.
 */
package com.zenvevio.course.am.studypartner.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.studypartner.bean.PartnerFocusBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.List;

public class PartnerFocusAdapter extends BaseRecyclerAdapter<PartnerFocusBean> {
    /**
     * While this is null, taps on the follow button do nothing.
     */
    private OnFocusClickListener onFocusClickListener;

    public PartnerFocusAdapter(Context context, List<PartnerFocusBean> listData) {
        super(context, listData);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Returns one view type for every position, so all rows inflate the same layout.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new PartnerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_partner_list, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int viewType) {
        PartnerFocusBean data = mDatas.get(realPosition);
        PartnerViewHolder viewHolder = (PartnerViewHolder) holder;

        viewHolder.tvName.setText(data.getStuName());
        // Hides the divider only on the first row; every other row shows it.
        viewHolder.viewLine.setVisibility(realPosition == 0 ? View.GONE : View.VISIBLE);

        // Loads the avatar as a circle crop, showing the default head image while loading and when
        // the load fails.
        Glide.with(context)
                .load(data.getStuAvatar())
                .placeholder(R.mipmap.default_head_img)
                .error(R.mipmap.default_head_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .circleCrop()
                .into(viewHolder.ivHead);
        // Sets the name a second time, replacing null with an empty string; the earlier setText
        // passes the raw value.
        viewHolder.tvName.setText(data.getStuName() == null ? "" : data.getStuName());
        // Compares the gender with fixed literals. Any other value, including null, clears the
        // badge so a recycled row does not keep the previous one.
        if ("男".equals(data.getStuGender())) {
            viewHolder.ivLevel.setImageResource(R.drawable.companion_img_male);
        } else if ("女".equals(data.getStuGender())) {
            viewHolder.ivLevel.setImageResource(R.drawable.companion_img_female);
        } else {
            viewHolder.ivLevel.setImageDrawable(null);
        }

        StringBuilder builder = new StringBuilder();
        // Builds the message from the date text, then appends a space and the plan name only when
        // the plan name is non-empty. Without a plan name, the message is just the date text.
        String dateText = TimeUtils.getFocusDate(data.getRecordTime());

        builder.append(dateText);
        if (!StringUtils.isEmpty(data.getPlanName())) {
            builder.append(" ").append(data.getPlanName());
        }
        viewHolder.tvMessage.setText(builder.toString());
        // The TextView keeps this paint across recycling, so every branch below sets fake bold
        // explicitly.
        TextPaint tp = viewHolder.tvFocus.getPaint();
        // State 1 shows "已关注" in grey with no icon. State 2 shows "关注" with the mutual icon. Any
        // other value shows bold "关注" with the follow icon.
        if (data.getFocusState() == 1) {
            //已关注
            viewHolder.tvFocus.setText("已关注");
            viewHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.black_999));
            tp.setFakeBoldText(false);
            viewHolder.llFocusWrap.setBackgroundResource(R.drawable.bg_partner_focus_);
            viewHolder.ivFocus.setVisibility(View.GONE);
        } else if (data.getFocusState() == 2) {
            //互相关注
            viewHolder.tvFocus.setText("关注");
            viewHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.black_333));
            tp.setFakeBoldText(false);
            viewHolder.llFocusWrap.setBackgroundResource(R.drawable.bg_partner_focus);
            viewHolder.ivFocus.setVisibility(View.VISIBLE);
            viewHolder.ivFocus.setImageResource(R.drawable.companion_img_mutual);
        } else {
            viewHolder.tvFocus.setText("关注");
            viewHolder.tvFocus.setTextColor(context.getResources().getColor(R.color.black_333));
            tp.setFakeBoldText(true);
            viewHolder.llFocusWrap.setBackgroundResource(R.drawable.bg_partner_focus);
            viewHolder.ivFocus.setVisibility(View.VISIBLE);
            viewHolder.ivFocus.setImageResource(R.drawable.companion_img_follow);
        }

        // Reads the listener when the tap happens, so a listener set after binding still receives
        // taps. The position passed is the one captured at bind time.
        viewHolder.llFocusWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFocusClickListener != null) {
                    onFocusClickListener.onFocusClick(realPosition);
                }
            }
        });
    }

    public void setOnFocusClickListener(OnFocusClickListener onFocusClickListener) {
        this.onFocusClickListener = onFocusClickListener;
    }

    /**
     * Receives the position of the row whose follow button was tapped.
     */
    public interface OnFocusClickListener {
        void onFocusClick(int position);
    }

    class PartnerViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.ll_focus_wrap)
        LinearLayout llFocusWrap;
        @BindView(R.id.iv_focus)
        ImageView ivFocus;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.view_line)
        View viewLine;

        public PartnerViewHolder(View itemView) {
            super(itemView);
            // Assigns the annotated view fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
