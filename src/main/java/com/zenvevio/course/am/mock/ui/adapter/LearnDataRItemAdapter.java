/*
 * Binds a list of study records to a RecyclerView, one row per record, showing the record's cover
 * image (loaded by Glide) and its book name. The base adapter calls onCreate to inflate a row and
 * build a ViewHolder that looks up its views once. It then calls onBind for each position to fill
 * those views from mDatas.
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
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.widget.RoundImageView;

import java.util.List;

public class LearnDataRItemAdapter extends BaseRecyclerAdapter<LearnDataBean.StudyInfoVOPageBean.ListBean> {

    public LearnDataRItemAdapter(Context context, List<LearnDataBean.StudyInfoVOPageBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_learn_date_item, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder vh, int realPosition, int position) {
        // The item is read with realPosition, the index into mDatas that the base adapter passes
        // in, not with position.
        LearnDataBean.StudyInfoVOPageBean.ListBean item = mDatas.get(realPosition);
        ViewHolder holder = (ViewHolder) vh;
        Glide.with(context).load(item.getCover()).into(holder.ima);
        holder.title.setText(item.getBookName());
    }

    private static class ViewHolder extends BaseViewHolder {

        private RoundImageView ima;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);

            ima = itemView.findViewById(R.id.iv_img);
            // Rounding is set once when the holder is created, so recycled rows keep it and onBind
            // doesn't need to repeat it.
            ima.setCornerRadius(8);
            // The title id comes from the com.dorlario.zml resource class, not from this app's R.
            title = itemView.findViewById(com.dorlario.zml.R.id.tv_title);

        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row reports view type 0, so all rows share one layout and any holder can be reused
        // for any position.
        return 0;
    }
}
