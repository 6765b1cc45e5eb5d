/*
 * Recycler adapter that lays out a row of sign-in entries. The entry at signedPosition gets the
 * "today" layout and every other entry gets the normal one. getDefItemViewType picks the type,
 * onCreate inflates the matching layout into a TodayHolder or NormalSignHolder, and onBind fills
 * that holder from the SignItem at the same position. The connector lines are hidden at positions
 * 0 and 6, so the chain does not stick out past the ends of a seven-entry row.
 */
package com.zenvevio.course.am.taskcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.taskcenter.bean.SignWeeklyBean;

import java.util.List;

public class SignFlowAdapter extends BaseRecyclerAdapter<SignWeeklyBean.SignItem> {

    /**
     * View type for entries other than today; it only needs to differ from TODAY_ITEM.
     */
    static final int SIGNED_ITEM = 3;
    static final int TODAY_ITEM = 4;

    /**
     * Data index that gets the today layout; it is set once in the constructor and no setter is
     * shown, so marking a different entry needs a new adapter.
     */
    private int signedPosition;

    public SignFlowAdapter(Context mContext, List<SignWeeklyBean.SignItem> mData, int signedPosition) {
        super(mContext, mData);
        this.signedPosition = signedPosition;
    }


    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only TODAY_ITEM gets the today layout; any other type, including SIGNED_ITEM, falls to
        // the normal layout.
        if (viewType == TODAY_ITEM) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_task_center_sign_item_today, parent, false);
            return new TodayHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_task_center_sign_item, parent, false);
            return new NormalSignHolder(inflate);
        }

    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int viewType) {
        SignWeeklyBean.SignItem signItem = mDatas.get(realPosition);
        // The branch goes by holder class rather than viewType; the two agree because onCreate
        // built the holder from the same type.
        if (viewHolder instanceof TodayHolder) {
            TodayHolder signedHolder = (TodayHolder) viewHolder;
            // The left line is hidden on the first entry and the right line on index 6, the end of
            // a seven-entry row; for example with signedPosition 2, entry 2 shows both lines.
            signedHolder.signingViewLineLeft.setVisibility(realPosition == 0 ? View.GONE : View.VISIBLE);
            signedHolder.signingViewLineRight.setVisibility(realPosition == 6 ? View.GONE : View.VISIBLE);
            signedHolder.tvSigningScore.setText(signItem.getGrowthNum());
            // The today entry shows a fixed label in place of its own sign date.
            signedHolder.tvSigningDate.setText("今天");
        } else {
            NormalSignHolder signHolder = (NormalSignHolder) viewHolder;
            signHolder.viewLineLeft.setVisibility(realPosition == 0 ? View.GONE : View.VISIBLE);
            signHolder.viewLineRight.setVisibility(realPosition == 6 ? View.GONE : View.VISIBLE);
            signHolder.tvSignItemText.setText(signItem.getGrowthNum());
            signHolder.tvSigningDate.setText(signItem.getSignDate());
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // If signedPosition is negative or past the end of the list, no entry matches and every
        // entry uses SIGNED_ITEM.
        if (position == signedPosition) {
            return TODAY_ITEM;
        }
        return SIGNED_ITEM;
    }

    static class NormalSignHolder extends BaseViewHolder {
        @BindView(R.id.view_line_left)
        View viewLineLeft;
        @BindView(R.id.view_line_right)
        View viewLineRight;
        @BindView(R.id.tv_signing_date)
        TextView tvSigningDate;
        @BindView(R.id.tv_sign_item_text)
        TextView tvSignItemText;

        NormalSignHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TodayHolder extends BaseViewHolder {
        @BindView(R.id.signing_view_line_left)
        View signingViewLineLeft;
        @BindView(R.id.signing_view_line_right)
        View signingViewLineRight;
        @BindView(R.id.iv_signing_icon)
        ImageView ivSigningIcon;
        @BindView(R.id.tv_signing_score)
        TextView tvSigningScore;
        @BindView(R.id.tv_signing_date)
        TextView tvSigningDate;

        TodayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
