/*
 * Lists feedback problem titles. Every position reports the view type TYPE_PROBLEM, and onCreate
 * builds a ProblemViewHolder that inflates its own row layout. onBind passes the title of the item
 * at that position to the holder, which writes it into its one text view.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;

import java.util.ArrayList;

public class CustomerFeedbackAdapter extends BaseRecyclerAdapter<CustomerFeedBackBean.ProblemBean> {

    /**
     * Returned by getDefItemViewType for every position; onCreate does not read viewType.
     */
    public final static int TYPE_PROBLEM = 3;

    public CustomerFeedbackAdapter(Context context, ArrayList<CustomerFeedBackBean.ProblemBean> mList) {
        super(context, mList);

    }



    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ProblemViewHolder(context, parent);
    }


    @Override
    protected void onBind(BaseViewHolder vh, int position, int viewType) {

        // Because of the instanceof check, a holder of any other type is left untouched.
        if (vh instanceof ProblemViewHolder) {
            ((ProblemViewHolder) vh).onBind(mDatas.get(position).getTitle());
        }

    }

   @Override
    public int getItemCount() {
        // one position more than the data list holds
        return mDatas.size() + 1;
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_PROBLEM;
    }

    public static class ProblemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_problem)
        TextView tvProblem;

        public ProblemViewHolder(Context context, ViewGroup parent) {
            super(LayoutInflater.from(context).inflate(R.layout.item_customer_feedback, parent, false));
            ButterKnife.bind(this, itemView);

        }

        /**
         * Text that StringUtils.isEmpty reports as empty is replaced by "", so a recycled holder
         * does not keep the previous row's title.
         */
        public void onBind(String text) {
            if (!StringUtils.isEmpty(text)) {

                tvProblem.setText(text);
            } else {
                tvProblem.setText("");
            }
        }
    }

}
