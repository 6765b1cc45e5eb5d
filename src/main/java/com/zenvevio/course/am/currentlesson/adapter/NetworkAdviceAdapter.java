/*
 * Shows a list of advice strings, one text row per string, using a single row layout and a single
 * view type. The base adapter supplies the inflater and the data list, and each holder binds its
 * text view through ButterKnife when it is created.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;

import java.util.List;

public class NetworkAdviceAdapter extends BaseRecyclerAdapter<String> {
    public NetworkAdviceAdapter(Context context, List<String> datas) {
        super(context, datas);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.network_advice_item, viewGroup, false);
        return new AdviceHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder baseVH, int position, int realPosition) {
        AdviceHolder adviceHolder = (AdviceHolder) baseVH;
        // Uses position, not realPosition, to index the data list, so the two must agree for this
        // adapter.
        adviceHolder.itemAdvice.setText(mDatas.get(position));
    }

    @Override
    public int getDefItemViewType(int position) {
        // Always 0 because every row uses the same layout.
        return 0;
    }

    class AdviceHolder extends BaseViewHolder {
        @BindView(R.id.item_advice)
        TextView itemAdvice;

        public AdviceHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, means onBind can use itemAdvice directly on every
            // reuse.
            ButterKnife.bind(this,itemView);
        }
    }
}
