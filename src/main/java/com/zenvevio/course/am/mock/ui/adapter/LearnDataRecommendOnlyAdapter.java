/*
 * Lists weekly recommendations in a RecyclerView, each row with a poster image loaded by Glide and
 * a document name. Unlike the top recommendation adapter, it shows every item in the list, keeps
 * the layout's own size and adds no per-position margin. Binding is therefore only a lookup in
 * mDatas and two view updates.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.widget.RoundImageView;

import java.util.List;

public class LearnDataRecommendOnlyAdapter extends BaseRecyclerAdapter<LearnDataRecommendBean.WeekRecommendsBean.ListBean> {

    public LearnDataRecommendOnlyAdapter(Context context, List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> data) {
        super(context, data);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new LearnViewHolder(inflater.inflate(R.layout.item_learn_data_recommend, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder vh, int realPosition, int position) {
        LearnDataRecommendBean.WeekRecommendsBean.ListBean item = mDatas.get(realPosition);
        LearnViewHolder holder = (LearnViewHolder) vh;
        // Loading into the ImageView lets Glide replace any earlier request on the same recycled
        // view, so a slow old poster does not overwrite the new one.
        Glide.with(context).load(item.getPosterUrl()).into(holder.ima);
        holder.title.setText(item.getDocName());

    }

    /**
     * Static because it needs nothing from the adapter; its views are looked up once per holder
     * and reused on each bind.
     */
    public static class LearnViewHolder extends BaseViewHolder {

        private RoundImageView ima;
        private TextView title;

        public LearnViewHolder(View itemView) {
            super(itemView);

            ima = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(com.dorlario.zml.R.id.tv_title);

        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
