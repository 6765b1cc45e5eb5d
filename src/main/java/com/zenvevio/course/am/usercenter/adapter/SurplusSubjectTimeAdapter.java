/*
 * Shows a user's remaining class hours as a RecyclerView list, one item per SubjectTimeBean.
 * onCreate inflates the single item layout, and the holder's constructor binds its views. onBind
 * fills in three label and value pairs (total, general and gift hours). It then colours the item's
 * frame based on keywords in the total-hours type name, and attaches a click listener to the
 * header that logs an analytics event chosen by the same keywords. The inflater, mDatas and
 * context members belong to BaseRecyclerAdapter, which stores the list handed to the constructor.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

/**
 *  用户中心课时
 */
public class SurplusSubjectTimeAdapter extends BaseRecyclerAdapter<SubjectTimeBean> {

    /**
     * The list is passed straight to BaseRecyclerAdapter, which onBind reads through mDatas.
     */
    public SurplusSubjectTimeAdapter(Context context, ArrayList<SubjectTimeBean> datas) {
        super(context, datas);
    }

    /**
     * Every row has view type 0, so onCreate can ignore viewType.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the item itself.
        View view = inflater.inflate(R.layout.surplus_subject_time_detail_item, parent, false);
        return new SubjectTimeHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        // Reads mDatas at position rather than realPosition.
        SubjectTimeBean bean = mDatas.get(position);
        SubjectTimeHolder subjectTimeHolder = (SubjectTimeHolder) holder;

        // typeName drives both the colour and the click event; a null name would make the contains
        // calls below throw NullPointerException.
        String typeName = bean.getAllHoursTypeName();

        subjectTimeHolder.tvHeadName.setText(typeName);
        subjectTimeHolder.tvHeadTime.setText(bean.getAllHoursValue());

        subjectTimeHolder.tvCurrencyName.setText(bean.getGeneralHoursTypeName());
        subjectTimeHolder.tvCurrencyTime.setText(bean.getGeneralHoursValue());

        subjectTimeHolder.tvLargessName.setText(bean.getGiftHoursTypeName());
        subjectTimeHolder.tvLargessTime.setText(bean.getGiftHoursValue());
        // The keywords are checked in order and the first match wins, so a name containing both 普通
        // and VIP turns orange. A name that matches no keyword leaves the frame's background as it
        // was.
        if (typeName.contains("普通")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.orange_ffa939));
        } else if (typeName.contains("精品")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.blue_20B1EB));
        } else if (typeName.contains("特殊")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.violet_9f89ff));
        } else if (typeName.contains("名师")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.red_ff6490));
        } else if (typeName.contains("VIP") || typeName.contains("vip")) {
            subjectTimeHolder.frame.setBackgroundColor(context.getResources().getColor(R.color.green_2fd847));
        }
        // The listener captures typeName from this bind; when the holder is bound again, a new
        // listener with the new name replaces it.
        subjectTimeHolder.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (typeName.contains("普通")) {
                    AgentConstant.onEvent("4_shangke_shengyu_putong");
                } else if (typeName.contains("精品")) {
                    AgentConstant.onEvent("4_shangke_shengyu_jingpin");
                } else if (typeName.contains("特殊")) {
                    AgentConstant.onEvent("4_shangke_shengyu_teshu");
                } else if (typeName.contains("名师")) {
                    AgentConstant.onEvent("4_shangke_shengyu_mingshi");
                } else if (typeName.contains("VIP") || typeName.contains("vip")) {
                    // Uses the same keyword order as the colour chain, so each row logs the event
                    // that matches its colour.
                    AgentConstant.onEvent("4_shangke_shengyu_yip");
                }
            }
        });
    }


    class SubjectTimeHolder extends BaseViewHolder {
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.frame)
        View frame;
        @BindView(R.id.tv_head_name)
        TextView tvHeadName;
        @BindView(R.id.tv_head_time)
        TextView tvHeadTime;
        @BindView(R.id.tv_currency_name)
        TextView tvCurrencyName;
        @BindView(R.id.tv_currency_time)
        TextView tvCurrencyTime;
        @BindView(R.id.tv_largess_name)
        TextView tvLargessName;
        @BindView(R.id.tv_largess_time)
        TextView tvLargessTime;

        public SubjectTimeHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBind can use it.
            ButterKnife.bind(this, itemView);
        }
    }
}
