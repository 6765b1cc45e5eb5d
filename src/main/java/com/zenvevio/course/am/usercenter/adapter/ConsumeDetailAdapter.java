/*
 * Shows a list of consumption records in a RecyclerView. onCreate inflates one row layout and
 * wraps it in a ConsumeDetailHolder, whose constructor binds its four text views. onBind then
 * copies the title, cost, formatted creation time and hour type of the item at that position into
 * them. Every row reports view type 0, so one holder class serves all rows.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;

import java.util.ArrayList;

public class ConsumeDetailAdapter extends BaseRecyclerAdapter<ConsumeDetailDataBean.ListBean> {

    public ConsumeDetailAdapter(Context context, ArrayList<ConsumeDetailDataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.consume_details_item, parent, false);
        return new ConsumeDetailHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder vh, int position, int viewType) {
        // mDatas is the list given to the constructor through the base class, and position must
        // lie within it.
        ConsumeDetailDataBean.ListBean itemBean = mDatas.get(position);
        ConsumeDetailHolder holder = (ConsumeDetailHolder) vh;
        holder.tvTitle.setText(itemBean.getTitle());
        holder.tvContent.setText(itemBean.getCost());
        // getCreatedAt is handed to TimeUtils.getTime with the date-time pattern, and the
        // resulting string is what the date view shows.
        String hms = TimeUtils.getTime(itemBean.getCreatedAt(), TimeUtils.DATE_FORMAT_DATE_TIME);
        holder.tvDate.setText(hms);
        holder.tvType.setText(itemBean.getHourType());
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    class ConsumeDetailHolder extends BaseViewHolder {

        /**
         * The ids mix com.dorlario.zml.R and the app's R, matching the ones the binder class looks
         * up.
         */
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(com.dorlario.zml.R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ConsumeDetailHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder at creation, so onBind only writes text.
            ButterKnife.bind(this, itemView);
        }
    }

}
