/*
 * Lists work order problem items. Each row shows an optional type icon and title, a description
 * made by joining the item's help lines, and a contact link that is visible only on the last row.
 * Tapping the link calls the contract listener, which is looked up when the tap happens, so it may
 * be set after rows are bound.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseRecyclerAdapter<WorkOrderProblemBean.ProblemItemBean> {

    /**
     * May stay null; taps on the contact link are then ignored.
     */
    private OnContractListener onContractListener;

    public void setOnContractListener(OnContractListener onContractListener) {
        this.onContractListener = onContractListener;
    }

    public ProblemAdapter(Context context, List<WorkOrderProblemBean.ProblemItemBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.problem_item, viewGroup, false);
        return new ProblemHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder baseVH, int position, int realPosition) {
        ProblemHolder problemHolder = (ProblemHolder) baseVH;
        WorkOrderProblemBean.ProblemItemBean problemBean = mDatas.get(position);
        String itemType = problemBean.getItemType();//类型
        String itemTitle = problemBean.getItemTitle();//标题
        // A missing type or a missing title hides both the icon and the title, so a row never
        // shows only one of them.
        if (StringUtils.isEmpty(itemType) || StringUtils.isEmpty(itemTitle)) {//没有类型或标题时
            problemHolder.img.setVisibility(View.GONE);//图标不显示
            problemHolder.tvType.setVisibility(View.GONE);//类型
        } else {
            problemHolder.img.setVisibility(View.VISIBLE);//图标显示
            problemHolder.tvType.setVisibility(View.VISIBLE);//类型
            // The icon depends on the row and not on the item type: row 0 gets btn_4g and every
            // other row gets btn_wifi.
            problemHolder.img.setImageResource(position == 0 ? R.drawable.btn_4g : R.drawable.btn_wifi);
            problemHolder.tvType.setText(itemTitle);//标题
        }

        ArrayList<String> items = problemBean.getHelpItems();
        StringBuilder sb = new StringBuilder();
        // The lines are joined with newlines and no trailing newline. ["a","b","c"] becomes
        // "a\nb\nc", and an empty list gives an empty description.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            sb.append(items.get(i));
            if (i != size - 1) {
                sb.append("\n");
            }

        }
        problemHolder.tvContent.setText(sb.toString());//描述
        //联系客服
        problemHolder.tvContract.setVisibility(mDatas.size() - 1 == position ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and replaces the one from the row's last use. It is
        // attached even when the link is hidden.
        problemHolder.tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContractListener != null) {
                    onContractListener.onContract();
                }
            }
        });
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    public interface OnContractListener {
        void onContract();
    }

    public class ProblemHolder extends BaseViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(com.dorlario.zml.R.id.tv_type)
        TextView tvType;
        @BindView(com.dorlario.zml.R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_contract)
        TextView tvContract;

        /**
         * ButterKnife binds the four fields once, when the holder is created, which onBind relies
         * on.
         */
        public ProblemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
