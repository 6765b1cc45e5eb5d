/*
 * Fills a grid of rule cells from a flat string array laid out three cells per row. The first
 * three entries form a red header row with white text. In later rows the middle column is drawn in
 * red text and the other columns in black. getView recycles cells through a Holder that also keeps
 * the inflated layout's original background, so a cell reused after being a header can be reset.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.content.Context;
import android.os.Build;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * 积分规则的GrideView,用于RecyClerView的headView显示
 */
public class GridViewAdapter extends BaseAdapter {
    private String[] titleList;
    private Context mContext;

    public GridViewAdapter(Context c, String[] titleList) {
        this.mContext = c;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // A null array yields an empty grid instead of throwing.
        return titleList == null ? 0 : titleList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the title string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_jifen_grideitem, null);
            holder.tv_ceil_name = (TextView) convertView.findViewById(R.id.tv_ceil_name);
            holder.ll_ceil = (LinearLayout) convertView.findViewById(R.id.ll_ceil);
            // Captured right after inflation, before any header colouring, so it reflects the
            // layout's own background; it is null when the layout has none.
            holder.defaultBg = holder.ll_ceil.getBackground() == null ? null : holder.ll_ceil.getBackground().getConstantState();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        String conent = titleList[position];
        // Both branches below set the background and the text colour, so a recycled cell keeps
        // nothing from its previous position.
        holder.tv_ceil_name.setText(conent);
        // Example: positions 0, 1 and 2 get the red fill, and position 3 starts the first body
        // row.
        if (position < 3) {// 0~2为表头行
            // From API 23 the theme-aware getColor overload is used with a null theme; older
            // versions fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.ll_ceil.setBackgroundColor(mContext.getResources().getColor(R.color.red_fb5156,null));
            }else{
                holder.ll_ceil.setBackgroundColor(mContext.getResources().getColor(R.color.red_fb5156));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.whiteBackground,null));
            }else{
                holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.whiteBackground));
            }

        } else {
            // Restore the layout's own background so a recycled header cell does not stay red.
            holder.ll_ceil.setBackgroundDrawable(holder.defaultBg == null ? null : holder.defaultBg.newDrawable());
            // Example: position 4 gives 4 % 3 = 1, the second column, so its text is red;
            // positions 3 and 5 give 0 and 2 and get black text.
            if (position % 3 == 1) {//每行第二列设置字体颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.red_fb5156,null));
                }else{
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.red_fb5156));
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.black_00,null));
                }else{
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.black_00));

                }
            }
        }
        return convertView;
    }


    private static class Holder {
        private TextView tv_ceil_name;
        private LinearLayout ll_ceil;
        /**
         * Shared constant state of the original background; newDrawable creates a separate
         * drawable each time it is applied.
         */
        private Drawable.ConstantState defaultBg;
    }
}
