/*
 * Lists problem items in a RecyclerView, one row per item. Each row shows an optional heading,
 * then the item's help lines joined into one text. When showWorkOrder is true, the tv_contract
 * view appears on the last row only. A tap on it is forwarded to the registered
 * OnContractListener.
 */
package com.cyvozo.portrait.classroom.help.adapater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderProblemBean;

import java.util.ArrayList;
import java.util.List;

public class PortraitProblemAdapter extends BaseRecyclerAdapter<PortraitWorkOrderProblemBean.ProblemItemBean> {
    /**
     * Fixed at construction; decides whether the last row may show tvContract.
     */
    private final boolean showWorkOrder;

    public interface OnContractListener {
        void onContract();
    }

    /**
     * May be null, in which case taps on tvContract are ignored.
     */
    private OnContractListener onContractListener;

    public void setOnContractListener(OnContractListener onContractListener) {
        this.onContractListener = onContractListener;
    }

    public PortraitProblemAdapter(Context context, List<PortraitWorkOrderProblemBean.ProblemItemBean> dataArr, boolean showWorkOrder) {
        super(context, dataArr);
        this.showWorkOrder = showWorkOrder;
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows use the same layout, so a single view type is enough.
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ProblemHolder(inflater.inflate(R.layout.portrait_problem_item, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder h, int position, int realPosition) {
        ProblemHolder holder = (ProblemHolder) h;
        PortraitWorkOrderProblemBean.ProblemItemBean problemItemBean = mDatas.get(position);
        String itemType = problemItemBean.getItemType();
        String itemTitle = problemItemBean.getItemTitle();
        // The heading is hidden when either the type or the title is empty; the type is only
        // checked here, and the title is the text shown.
        if (StringUtils.isEmpty(itemType) || StringUtils.isEmpty(itemTitle)) {
            holder.tvType.setVisibility(View.GONE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(itemTitle);
        }

        ArrayList<String> helpItems = problemItemBean.getHelpItems();
        StringBuilder stringBuilder = new StringBuilder();
        // The lines are joined with a newline between entries and none at the end, so ["a","b"]
        // becomes "a\nb", and an empty list gives empty text.
        for (int i = 0, helpItemsSize = helpItems.size(); i < helpItemsSize; i++) {
            stringBuilder.append(helpItems.get(i));

            if (i != helpItemsSize - 1) {
                stringBuilder.append("\n");
            }
        }
        holder.tvContent.setText(stringBuilder.toString());
        // With 3 items and showWorkOrder true, only position 2 shows the view. Visibility is set
        // on every bind, so a recycled holder never keeps it.
        holder.tvContract.setVisibility(!showWorkOrder || mDatas.size() - 1 != position ? View.GONE : View.VISIBLE);
        // The listener reads onContractListener at tap time, so setting the listener after binding
        // still takes effect.
        holder.tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContractListener != null) {
                    onContractListener.onContract();
                }
            }
        });
    }


    public class ProblemHolder extends BaseViewHolder {
        TextView tvContent;
        TextView tvType, tvContract;

        public ProblemHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvContent = view.findViewById(R.id.tv_content);
            tvContract = view.findViewById(R.id.tv_contract);

        }
    }
}
