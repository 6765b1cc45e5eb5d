/*
 * Shows a list of help phrases that the user can toggle on and off, and builds one string from the
 * chosen ones. setSelect changes the selection and redraws every row. Each bind then marks its row
 * as selected or not, and tells the listener whether anything is chosen. getSelectString joins the
 * chosen phrases in the order they were picked.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

import java.util.ArrayList;

public class OnLineHelpAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Holds data positions in the order they were selected, with no duplicates, because setSelect
     * toggles.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    //确定状态监听器
    private OnEnsureStateListener onEnsureStateListener;

    public void setOnEnsureStateListener(OnEnsureStateListener onEnsureStateListener) {
        this.onEnsureStateListener = onEnsureStateListener;
    }

    public OnLineHelpAdapter(Context context, ArrayList<String> datas) {
        super(context, datas);
    }

    /**
     * The parameter is an Integer, so remove treats it as an element and not as an index. Calling
     * setSelect(2) twice adds the value 2 and then removes it, whatever its slot.
     */
    public void setSelect(Integer index) {
        if (selectedIndexes.contains(index)) {
            selectedIndexes.remove(index);
        } else {
            selectedIndexes.add(index);
        }
        // Redraws all rows, because both the changed row and the listener's state depend on the
        // selection.
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected. Otherwise each chosen phrase is followed by "。", in
     * the order clicked. With data [a,b,c] and selections 2 then 0, the result is "c。a。".
     */
    public String getSelectString() {
        if (ListUtils.isEmpty(selectedIndexes)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0, len = selectedIndexes.size(); i < len; i++) {
            sb.append(mDatas.get(selectedIndexes.get(i)) + "。");
        }
        return sb.toString();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        View inflate = inflater.inflate(R.layout.online_help_item, viewGroup, false);
        return new HelpHolder(inflate);
    }

    @Override
    protected void onBind(BaseViewHolder baseVH, int position, int realPosition) {
        HelpHolder helpHolder = (HelpHolder) baseVH;
        helpHolder.tvText.setText(mDatas.get(position));
        // The int position is autoboxed to match the Integer values stored by setSelect.
        if (selectedIndexes.contains(position)) {
            helpHolder.tvText.setSelected(true);
        } else {
            helpHolder.tvText.setSelected(false);
        }
        // Fires on every row bind, so the listener hears the same answer once per visible row, and
        // hears false once the last selection is removed.
        if (onEnsureStateListener!=null) {
            onEnsureStateListener.onEnsureState(selectedIndexes.size() > 0);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    public interface OnEnsureStateListener{
        void onEnsureState(boolean hasSelected);
    }

    public class HelpHolder extends BaseViewHolder {

        @BindView(R.id.tv_text)
        CustomTextView tvText;

        public HelpHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
