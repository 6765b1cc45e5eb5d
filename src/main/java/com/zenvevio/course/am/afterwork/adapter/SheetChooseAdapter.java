/*
 * Renders an answer sheet as numbered cells, one per SheetResultBean.SheetUnitBean, each inflated
 * from item_choose_answer. Every position reports TYPE_ANSWER, and onCreate builds an
 * AnswerViewHolder regardless of view type. onBind styles each holder by the unit's answer state:
 * it sets the label's text color and background, and picks which of the two status icons shows.
 * The cell label is the unit's index plus one.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;

import java.util.ArrayList;

public class SheetChooseAdapter extends BaseRecyclerAdapter<SheetResultBean.SheetUnitBean> {
    /**
     * getDefItemViewType returns this value for every position, while onCreate does not look at
     * viewType.
     */
    public static final int TYPE_ANSWER=3;
    public SheetChooseAdapter(Context context, ArrayList<SheetResultBean.SheetUnitBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(parent,context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int layoutInflaterId) {
        // This guards the cast, and since onCreate only makes AnswerViewHolder, holders built here
        // always pass.
        if(holder instanceof AnswerViewHolder){
            AnswerViewHolder answerViewHolder= (AnswerViewHolder) holder;
           SheetResultBean.SheetUnitBean sheetUnitBean=mDatas.get(position);

            int answerStatus=sheetUnitBean.getAnswerState();

            // Each case sets the visibility of both status icons because holders are reused across
            // positions. A state outside 0 to 4 matches no case and keeps the styling the recycled
            // holder last had; only the label text below is updated.
            switch (answerStatus){
                case 0://未答
                    answerViewHolder.tvOpition.setTextColor(context.getResources().getColor(R.color.black_33));
                    answerViewHolder.tvOpition.setBackgroundResource(R.drawable.pic_konwledge_opition_normal);
                    answerViewHolder.ivStatus.setVisibility(View.GONE);
                    answerViewHolder.itemStatus.setImageResource(R.drawable.img_unanswered);
                    answerViewHolder.itemStatus.setVisibility(View.VISIBLE);

                    break;
                // State 1 is the only one with white text on the done background and both icons
                // hidden.
                case 1:
                    answerViewHolder.tvOpition.setTextColor(context.getResources().getColor(R.color.white));
                    answerViewHolder.tvOpition.setBackgroundResource(R.drawable.pic_konwledge_opition_done);
                    answerViewHolder.ivStatus.setVisibility(View.GONE);
                    answerViewHolder.itemStatus.setVisibility(View.GONE);
                    break;
                case 2://对
                    answerViewHolder.tvOpition.setTextColor(context.getResources().getColor(R.color.black_33));
                    answerViewHolder.tvOpition.setBackgroundResource(R.drawable.pic_konwledge_opition_normal);
                    answerViewHolder.itemStatus.setImageResource(R.drawable.img_right);
                    answerViewHolder.itemStatus.setVisibility(View.VISIBLE);
                    answerViewHolder.ivStatus.setVisibility(View.GONE);
                    break;
                case 3://错
                    answerViewHolder.tvOpition.setTextColor(context.getResources().getColor(R.color.black_33));
                    answerViewHolder.tvOpition.setBackgroundResource(R.drawable.pic_konwledge_opition_normal);
                    answerViewHolder.ivStatus.setVisibility(View.GONE);
                    answerViewHolder.itemStatus.setImageResource(R.drawable.img_wrong);
                    answerViewHolder.itemStatus.setVisibility(View.VISIBLE);
                    break;
                // Unlike the other states, this one shows the ivStatus icon with the small part
                // image and hides itemStatus.
                case 4://半对
                    answerViewHolder.tvOpition.setTextColor(context.getResources().getColor(R.color.black_33));
                    answerViewHolder.tvOpition.setBackgroundResource(R.drawable.pic_konwledge_opition_normal);
                    answerViewHolder.ivStatus.setImageResource(R.drawable.pic_knowledge_part_small);
                    answerViewHolder.ivStatus.setVisibility(View.VISIBLE);
                    answerViewHolder.itemStatus.setVisibility(View.GONE);
                    break;
            }
            // The label adds one to getIndex, so index 0 shows 1 and index 9 shows 10.
            answerViewHolder.tvOpition.setText(String.valueOf(sheetUnitBean.getIndex()+1));
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ANSWER;
    }

    /**
     * Because the class is static, it takes a Context parameter to inflate its own layout rather
     * than reading the adapter's context.
     */
    static  class AnswerViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_opition)
        TextView tvOpition;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.item_status)
        ImageView itemStatus;

        public AnswerViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_choose_answer,parent,false));
            // Binding runs after super, so itemView is already set for ButterKnife to search.
            ButterKnife.bind(this, itemView);
        }
    }
}
