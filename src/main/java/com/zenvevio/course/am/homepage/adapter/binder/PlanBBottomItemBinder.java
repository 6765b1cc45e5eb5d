/*
 * Builds the home list's bottom introduction card: a looping image banner with a dot indicator
 * kept in step with it, plus a tappable level strip. The bound item carries no data the card uses,
 * so all wiring happens once per holder in onCreateViewHolder. A tap on the strip becomes a level
 * index 0–4 from its horizontal position. changeLv applies that index both to the image picked by
 * getLvDrawableId and to the guideline's horizontal bias.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.lib.common.customview.banner.LoopRecyclerViewBanner;
import com.cyvozo.lib.basic.widgets.customview.viewpage.RectIndicator;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.adapter.HomeTeacherAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.PlanBBottom;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PlanB介绍底部
 */

public class PlanBBottomItemBinder extends ItemViewBinder<PlanBBottom, PlanBBottomItemBinder.ViewHolder> {


    public PlanBBottomItemBinder(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {

        // ViewHolder looks up six child ids, so the inflated layout must contain all of them.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_home_bottom_planb, parent, false));

        List<Integer> bannerlist = new ArrayList<Integer>();
        bannerlist.add(R.drawable.home_planb_introduction_teacher1);
        bannerlist.add(R.drawable.home_planb_introduction_teacher2);
        bannerlist.add(R.drawable.home_planb_introduction_teacher3);
        // The banner images are a fixed list of three drawables, so the indicator's dot count set
        // below is always three.
        final HomeTeacherAdapter adapter = new HomeTeacherAdapter(getContext(), bannerlist);
        //设置适配器
        holder.pagerBanner.setAdapter(adapter);
        //设置小圆点个数（个数与banner数量相等）
        holder.indicator.setDotNum(bannerlist.size());
        // Indicator colors and rect width are set once here; ScreenUtils.dp2px turns the 10 dp
        // width into pixels for the current screen.
        holder.indicator.setCircleColor(Color.parseColor("#66DCE0EB"));
        holder.indicator.setRectColor(Color.parseColor("#FFDCE0EB"));
        holder.indicator.setRectWidth(ScreenUtils.dp2px(10.0f));
        //选中的小圆点的高亮
        holder.pagerBanner.setOnBannerIndexListener(position -> holder.indicator.setSelectDotNum(position));
        holder.ivPlanbLvAll.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The tap's x as a fraction of the strip's measured width is divided by 0.21 and
                // truncated to pick a level; for example, x = 300 on a 600 px strip gives 0.5 /
                // 0.21 ≈ 2.38, which is level 2.
                int width = v.getMeasuredWidth();
                int lv = (int) (event.getX() / width / 0.21);
                // A tap at 1.05 of the width or beyond gives 5 or more, so anything outside 0–4
                // falls back to level 0; a small negative x also truncates to 0.
                if (lv == 0 || lv == 1 || lv == 2 || lv == 3 || lv == 4) {
                    changeLv(holder, lv);
                } else {
                    changeLv(holder, 0);
                }
            }
            // Returning true consumes every touch event, including ACTION_DOWN, so the later
            // ACTION_UP that does the work is still delivered to this listener.
            return true;
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, PlanBBottom item) {
    }

    /**
     * Swaps the level image and moves the guideline, and views constrained to the guideline move
     * with it.
     */
    private void changeLv(@NotNull ViewHolder holder, int lv) {
        holder.ivPlanbLv.setImageResource(getLvDrawableId(lv));
        //改变view在布局中的位置，这里是改变guideline的位置
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies rootLayout's current constraints, so applying the set back changes only
        // the guideline's bias.
        constraintSet.clone(holder.rootLayout);
        // The bias grows linearly with level: level 0 gives 0.079617, level 2 gives 0.079617 + 2 ×
        // 0.210191 = 0.499999, and level 4 gives 0.920381.
        constraintSet.setHorizontalBias(holder.guideline.getId(), 0.079617f + lv * 0.210191f);
        constraintSet.applyTo(holder.rootLayout);
    }

    /**
     * Maps levels 0–4 to the lv1–lv5 drawables; level 0 and any other value return lv1.
     */
    private int getLvDrawableId(int lv) {
        switch (lv) {
            case 1:
                return R.drawable.home_planb_introduction_lv2;
            case 2:
                return R.drawable.home_planb_introduction_lv3;
            case 3:
                return R.drawable.home_planb_introduction_lv4;
            case 4:
                return R.drawable.home_planb_introduction_lv5;
            default:
                return R.drawable.home_planb_introduction_lv1;
        }
    }

    protected static class ViewHolder extends BaseViewHolder {
        LoopRecyclerViewBanner pagerBanner;
        RectIndicator indicator;
        ImageView ivPlanbLvAll;
        View guideline;
        ConstraintLayout rootLayout;
        ImageView ivPlanbLv;

        public ViewHolder(View view) {
            super(view);
            pagerBanner = view.findViewById(R.id.pager_banner);
            indicator = view.findViewById(R.id.indicator);
            ivPlanbLvAll = view.findViewById(R.id.iv_planb_lv_all);
            guideline = view.findViewById(R.id.guideline);
            ivPlanbLv = view.findViewById(R.id.iv_planb_lv);
            rootLayout = view.findViewById(R.id.root_layout);
        }
    }
}
