/*
 * Lists one question's answer options as radio buttons, with the question title shown above the
 * first option only. Each option reports its own score to the listener set through setItemListener
 * when clicked. The list is given in the constructor, and the first-item flag, the question text
 * and the option are read from each bean.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;

import java.util.List;

public class LearnTestItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<LearningAbilityTestBean.ListBean.AnswersBean> mList;

    public LearnTestItemAdapter(Context mContext, List<LearningAbilityTestBean.ListBean.AnswersBean> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }


    /**
     * Replaces the list reference only; the RecyclerView is not notified here.
     */
    public void setData(List<LearningAbilityTestBean.ListBean.AnswersBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.learn_test_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binding both shows or hides the title and replaces the radio's click listener, so a reused
     * holder takes on the state and score of its new position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LearningAbilityTestBean.ListBean.AnswersBean answersBean = mList.get(position);

        if (holder instanceof MyViewHolder) {
            // The title shows only on the bean flagged as first, which LearnTestAdapter sets on
            // answer index 0.
            if (answersBean.isFirstitem()) {
                ((MyViewHolder) holder).title.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).title.setText(answersBean.getQuestion());
            } else {
                ((MyViewHolder) holder).title.setVisibility(View.GONE);

            }
            ((MyViewHolder) holder).radio.setText(answersBean.getOption());
            ((MyViewHolder) holder).radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value passed on is the option's score, not its position, even though the
                    // listener parameter is named pos.
                    int score = mList.get(position).getScore();
                    itemListener.choiceClick(score);
                }
            });
        }
    }

    /**
     * Counts every answer bean; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnRecyclerViewItemClickListener itemListener;

    public void setItemListener(OnRecyclerViewItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Looks up its radio button and title once, so binding does not repeat findViewById.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radio;
        private TextView title;

        public MyViewHolder(View view) {
            super(view);
            radio = (RadioButton) view.findViewById(R.id.radio);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * choiceClick receives the clicked option's score.
     */
    public interface OnRecyclerViewItemClickListener {
        void choiceClick(int pos);
    }
}
