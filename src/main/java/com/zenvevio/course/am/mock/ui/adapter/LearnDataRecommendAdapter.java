/*
 * Shows up to three weekly recommendations in a RecyclerView as fixed-width cards, each with a
 * rounded poster and a title. The holder computes each card's width once from the screen width. On
 * every bind, setSize adjusts the right margin so only the last shown card has a trailing gap. The
 * holder is an inner class because setSize reads the adapter's capped item count.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.widget.RoundImageView;

import java.util.List;

public class LearnDataRecommendAdapter extends BaseRecyclerAdapter<LearnDataRecommendBean.WeekRecommendsBean.ListBean> {

    public LearnDataRecommendAdapter(Context context, List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> data) {
        super(context, data);

    }


    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 5 shows 3 cards, a list of 2 shows 2. Because
        // setSize compares against this capped count, the trailing margin goes on the third card
        // when the list is longer.
        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new LearnViewHolder(inflater.inflate(R.layout.item_learn_data_recommend_top, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder vh, int realPosition, int position) {
        LearnDataRecommendBean.WeekRecommendsBean.ListBean item = mDatas.get(realPosition);
        LearnViewHolder holder = (LearnViewHolder) vh;
        // The margin must be set on every bind, because a recycled holder may have been the last
        // card before and still carry its margin.
        holder.setSize(realPosition);
        Glide.with(context).load(item.getPosterUrl()).into(holder.ima);
        holder.title.setText(item.getDocName());

    }

    public class LearnViewHolder extends BaseViewHolder {

        private ConstraintLayout clRoot;
        private RoundImageView ima;
        private TextView title;

        public LearnViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            ViewGroup.LayoutParams layoutParams = clRoot.getLayoutParams();
            // Card width is the screen width minus two 16dp side gaps, divided by 1.7, so about
            // 1.7 cards fit across. For example, a 1080px screen at 3x density gives (1080 - 96) /
            // 1.7 ≈ 578px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16) * 2) / 1.7F);
            clRoot.setLayoutParams(layoutParams);

            ima = itemView.findViewById(R.id.iv_img);
            ima.setCornerRadius(10);
            title = itemView.findViewById(com.dorlario.zml.R.id.tv_title);

        }

        public void setSize(int position) {
            try {
                int margin = 0;
                // only the last item gets a right margin
                if (position == getItemCount() - 1) {
                    margin = ScreenUtils.dp2px(16);
                }

                RecyclerView.LayoutParams clRootLayoutParams = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
                // Params are rewritten only when the right margin actually differs, which avoids a
                // needless setLayoutParams and the relayout it requests.
                boolean shouldReset = true;
                if (clRootLayoutParams != null && clRootLayoutParams.rightMargin == margin) {
                    shouldReset = false;
                }
                if (shouldReset) {
                    clRootLayoutParams.rightMargin = margin;
                    clRoot.setLayoutParams(clRootLayoutParams);
                }

            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Single view type for every row.
        return 0;
    }
}
