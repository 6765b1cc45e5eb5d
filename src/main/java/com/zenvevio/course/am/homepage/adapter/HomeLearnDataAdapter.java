/*
 * Shows at most three recommended documents as cards, each with a Glide-loaded poster, a title and
 * an exposure view tagged with the document id. The holder's constructor fixes each card's width
 * so that about 2.3 cards span the screen width. On every bind, setSize gives only the last card a
 * trailing margin. Items come from the base adapter's mDatas, and every row uses view type 0.
 */
package com.zenvevio.course.am.homepage.adapter;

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
import com.cyvozo.lib.basic.widgets.exposure.ExposureView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.widget.RoundImageView;

import java.util.List;

public class HomeLearnDataAdapter extends BaseRecyclerAdapter<LearnDataRecommendBean.WeekRecommendsBean.ListBean> {

    public HomeLearnDataAdapter(Context context, List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: a list of 5 gives 3 and a list of 2 gives 2. setSize uses this
        // capped count to find the last card.
        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_learn_data_card, parent, false);
        return new LearnViewHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        // position is always below the capped count, so only the first three entries of mDatas are
        // ever bound.
        LearnDataRecommendBean.WeekRecommendsBean.ListBean model = mDatas.get(position);
        LearnViewHolder itemHolder = (LearnViewHolder) holder;

        // Runs on every bind because holders are recycled. A holder that was last before could be
        // rebound at an earlier position and would otherwise keep its trailing margin.
        itemHolder.setSize(position);

        Glide.with(context)
                .load(model.getPosterUrl())
                .into(itemHolder.ima);

        itemHolder.title.setText(model.getDocName());
        // The exposure view is reused with the holder, so the previous item's data is cleared
        // before this item's id is added.
        itemHolder.mExposureView.clearData();
        itemHolder.mExposureView.setMyType(4);

        itemHolder.mExposureView.put("book_id", model.getDocId() + "");


    }

    public class LearnViewHolder extends BaseViewHolder {

        private ConstraintLayout clRoot;
        private RoundImageView ima;
        private TextView title;
        private ExposureView mExposureView;

        public LearnViewHolder(View itemView) {
            super(itemView);
            clRoot = itemView.findViewById(R.id.cl_root);
            //设置宽度，能露出1/3的宽度
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
            // Width is (screen width minus three 14dp gaps) / 2.3. For example, a 1080px screen at
            // density 3 gives 14dp = 42px and (1080 - 126) / 2.3 ≈ 414px.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth() -  ScreenUtils.dp2px(
                    14)* 3) / 2.3f);
            clRoot.setLayoutParams(layoutParams);

            ima = itemView.findViewById(R.id.iv_img);
            ima.setCornerRadius(8);

            // The title id is resolved from com.dorlario.zml.R, not from the app's own R class.
            title = itemView.findViewById(com.dorlario.zml.R.id.tv_title);
            mExposureView = itemView.findViewById(R.id.ev_exposure);
        }

        /**
         * Gives the card at getItemCount() - 1 (at most index 2) a 14dp right margin and every
         * other card zero. Layout params are set again only when the margin actually changes. Any
         * exception, such as a failed cast, is swallowed and leaves the margin as it was.
         */
        public void setSize(int pos) {
            try {
                int rightMargin = 0;
                if (pos == getItemCount() - 1) {
                    rightMargin = ScreenUtils.dp2px(14);
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clRoot.getLayoutParams();
                if (layoutParams.rightMargin != rightMargin) {
                    layoutParams.rightMargin = rightMargin;
                    clRoot.setLayoutParams(layoutParams);
                }
            } catch (Exception e){}
        }

    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
