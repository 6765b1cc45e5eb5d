/*
 * Displays a list of strings as white rows inflated from pop_time_item, drawing the text of the
 * row whose index equals selectPosition in color_FFF32735 and every other row in black_33. The
 * selection starts from the constructor's position argument and changes through setSelectPosition,
 * which redraws the whole list. Each holder binds its views through ButterKnife as it is built.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;

import java.util.ArrayList;

public class PopListAdapter extends BaseRecyclerAdapter<String> {

    /**
     * A value of -1, or any index outside the list, matches no row, so nothing is highlighted.
     */
    private int  selectPosition=-1;
    public PopListAdapter(Context context, ArrayList<String> datas,int position) {
        super(context, datas);
        this.selectPosition=position;
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition=selectPosition;
        // A full refresh repaints both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_time_item, parent, false);
        return new PopListHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int layoutInflaterId) {
        PopListHolder popListHolder= (PopListHolder) holder;
        popListHolder.tvClass.setText(mDatas.get(position));
        // Both branches set a color because holders are reused: after selecting row 2, a holder
        // recycled from row 2 to row 5 would otherwise keep the highlight.
        if(selectPosition==position){
            popListHolder.tvClass.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
        }else{
            popListHolder.tvClass.setTextColor(context.getResources().getColor(R.color.black_33));
        }

    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row shares one view type, so a single holder layout serves the whole list.
        return 0;
    }

    public class PopListHolder extends BaseViewHolder{

        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.img_tick)
        ImageView imgTick;

        public PopListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setBackgroundColor(PopListAdapter.this.context.getResources().getColor(R.color.white));
        }


    }
}
