/*
 * Draws a row of page-indicator bars, one per banner, with the bar at selectIndex red and the rest
 * grey. The data list holds only placeholder 1 values, and their count decides how many bars
 * appear. resetSize replaces the count and moves the selection back to the first bar.
 * setSelectIndex moves the selection, and both methods redraw everything with
 * notifyDataSetChanged. Each bar is an ImageView built in code with 3dp margins.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorAdapter extends BaseRecyclerAdapter<Integer> {
    private int selectIndex = 0;
    private Drawable mSelectedDrawable;
    private Drawable mUnselectedDrawable;
    /**
     * Converted to pixels once when the adapter is created.
     */
    int margin = ScreenUtils.dp2px(3);

    public IndicatorAdapter(Context context) {
        super(context, null);
        initDrawable();
    }


    public IndicatorAdapter(Context context, int bannerCount) {
        super(context, null);
        List<Integer> list = new ArrayList();
        // A bannerCount of 0 or less adds nothing and so shows no bars.
        for (int i = 0; i < bannerCount; i++) {
            list.add(1);
        }
        mDatas.addAll(list);
        list.clear();
        initDrawable();
    }

    public void setSelectIndex(int index) {
        // No range check: an index outside 0 to count - 1 leaves every bar grey.
        selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Builds two 14dp × 3dp rectangles, red for selected and grey for unselected. They are created
     * once and the same two instances are set on every bar.
     */
    private void initDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(context.getResources().getColor(R.color.red_ef4c4f));
        gradientDrawable.setSize(ScreenUtils.dp2px(14), ScreenUtils.dp2px(3));
        // Integer division happens before the float conversion: 3dp at density 3 is 9px, and 9 / 2
        // gives a radius of 4.
        gradientDrawable.setCornerRadius(ScreenUtils.dp2px(3) / 2);
        mSelectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable1.setColor(context.getResources().getColor(R.color.color_d8d8d8));
        gradientDrawable1.setSize(ScreenUtils.dp2px(14), ScreenUtils.dp2px(3));
        gradientDrawable1.setCornerRadius(ScreenUtils.dp2px(3) / 2);
        mUnselectedDrawable = new LayerDrawable(new Drawable[]{gradientDrawable1});
    }

    public void resetSize(int bannerCount) {
        mDatas.clear();
        List<Integer> list = new ArrayList();
        for (int i = 0; i < bannerCount; i++) {
            list.add(1);
        }
        mDatas.addAll(list);
        list.clear();
        // Reset so the old index cannot point past a new, shorter count.
        selectIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        ImageView imageView = new ImageView(context);

        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 3dp on each side leaves 6dp between neighbouring bars.
        layoutParams.setMargins(margin, margin, margin, margin);

        imageView.setLayoutParams(layoutParams);

        // The item view itself is the ImageView, so a plain BaseViewHolder is enough and onBind
        // casts itemView back.
        return new BaseViewHolder(imageView);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        ImageView imageView = (ImageView) holder.itemView;
        // Every bar is rebound on each selection change because setSelectIndex calls
        // notifyDataSetChanged.
        imageView.setImageDrawable(selectIndex == position ?
                mSelectedDrawable : mUnselectedDrawable);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
