/*
 * Renders the rows of one question from a single row layout, in which each row type shows one
 * widget and hides the others: type 0 a choice button, type 1 an answer EditText, type 2 a confirm
 * button. Clicks are forwarded to the OnRecyclerViewItemClickListener with the holder's adapter
 * position at click time. Typed text flows back into the row beans through a per-holder
 * TextWatcher, whose target index is reset on each bind. The owner grades answers by reading the
 * same list objects it passed in.
 */
package com.zenvevio.course.am.qusetionBank.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.qusetionBank.bean.SubjectListviewBean;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;

import java.util.List;

public class DatiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private String TAG = DatiItemAdapter.class.getSimpleName();
    private Context mContext;
    private List<SubjectListviewBean> mList;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnRecyclerViewItemClickListener itemListener;

    public DatiItemAdapter(Context context, List<SubjectListviewBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setItemListener(OnRecyclerViewItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dati_xz_item, parent, false);
        // The row and the confirm button first get this adapter's onClick, which does nothing;
        // binding a type-2 row replaces the confirm button's listener with the forwarding one.
        view.setOnClickListener(this);
        view.findViewById(R.id.confirm_bt).setOnClickListener(this);
        // Each holder gets its own watcher once, so rebinding a recycled holder only moves the
        // watcher's index and does not add more watchers.
        return new MyViewHolder(view, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder-----position:" + position);
        final SubjectListviewBean bean = mList.get(position);
        if (holder instanceof MyViewHolder) {

            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            ((MyViewHolder) holder).myCustomEditTextListener.updatePosition(position);

            switch (bean.getSubjectType()) {
                case 0://选择
                    myViewHolder.mEdit.setVisibility(View.GONE);
                    myViewHolder.confirmBt.setVisibility(View.GONE);
                    myViewHolder.mChoiceBt.setVisibility(View.VISIBLE);
                    myViewHolder.mChoiceBt.setText(bean.getOption());
                    myViewHolder.mChoiceBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener != null) {
                                // Uses the position at click time; DatiAdapter uses it as an index
                                // into the option marks.
                                itemListener.choiceClick(holder.getAdapterPosition());
                            }
                        }
                    });
                    // The first choice row gets a 35dp top and 22dp bottom margin; other rows keep
                    // the layout's margins.
                    if (position == 0){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.mChoiceBt.getLayoutParams();
                        layoutParams.setMargins(0,mContext.getResources().getDimensionPixelOffset(R.dimen.margin_35dp),0,mContext.getResources().getDimensionPixelOffset(R.dimen.margin_22dp));
                    }
                    break;
                case 1://填空
                    myViewHolder.mEdit.setVisibility(View.VISIBLE);
                    // Restoring the saved text triggers the watcher, which writes the same value
                    // back into this row's bean.
                    myViewHolder.mEdit.setText(bean.getFillIn());
                    myViewHolder.mChoiceBt.setVisibility(View.GONE);
                    myViewHolder.confirmBt.setVisibility(View.GONE);
                    if (position == 0){
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.mEdit.getLayoutParams();
                        layoutParams.setMargins(0,mContext.getResources().getDimensionPixelOffset(R.dimen.margin_35dp),0,0);
                        // The hint is set only for the first blank.
                        myViewHolder.mEdit.setHint("答题区域");
                    }

                    break;
                case 2://确定按钮
                    myViewHolder.mEdit.setVisibility(View.GONE);
                    myViewHolder.mChoiceBt.setVisibility(View.GONE);
                    myViewHolder.confirmBt.setVisibility(View.VISIBLE);
                    myViewHolder.confirmBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener != null) {
                                // Passes the confirm row's own position, which is the last index
                                // of the list.
                                itemListener.confirmClcik(holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Callbacks for the owner: choiceClick for a choice row, confirmClcik for the confirm row.
     */
    public interface OnRecyclerViewItemClickListener {
        void choiceClick(int position);

        void confirmClcik(int position);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        public Button mChoiceBt;
        public EditText mEdit;
        public Button confirmBt;
        public MyCustomEditTextListener myCustomEditTextListener;

        public MyViewHolder(View itemView, MyCustomEditTextListener customEditTextListener) {
            super(itemView);
            mChoiceBt = (Button) itemView.findViewById(R.id.dati_choice_bt);
            mEdit = (EditText) itemView.findViewById(R.id.dati_edit);
            confirmBt = (Button) itemView.findViewById(R.id.confirm_bt);

            myCustomEditTextListener = customEditTextListener;
            mEdit.addTextChangedListener(myCustomEditTextListener);
        }
    }

    private class MyCustomEditTextListener implements TextWatcher {

        /**
         * Index into mList of the row this watcher writes to; it is set by updatePosition on every
         * bind.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(TAG, "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i(TAG, "onTextChanged");
            String afterString = s.toString();
            // A toast appears when the text reaches exactly 50 characters; nothing here shortens
            // longer text.
            if (afterString.length() == 50){
                ToastDialog.showToast(mContext,"超过50字答题字数限制");
            }
            // Writes every change straight into the shared list, at the position last bound.
            mList.get(position).setFillIn(afterString + "");

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "afterTextChanged");
        }
    }

}
