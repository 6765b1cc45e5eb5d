/*
 * Binds the home grid of shortcut entries in a KingKong item to an ItemLayout. On a holder's first
 * bind it builds an ItemAdapter with the entry view, icon, title, red-dot logic and a click
 * dispatcher, and sets layout type 1. Later binds only replace the list and redraw. The click
 * dispatcher switches on the entry's type, values 1 to 5. Each case reports a pay event named with
 * an A or B prefix from HomeFragment.isAStrategy(), then opens that entry's screen. Other type
 * values do nothing.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WorkSummaryActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.agendacalendar.CourseCalendarActivity;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.widget.ItemLayout;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryNewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KingKongItemBinder extends ItemViewBinder<KingKong, KingKongItemBinder.ViewHolder> {

    public KingKongItemBinder(Context context) {
        super(context);
    }

    @Override
    @NotNull
    public KingKongItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // No listeners are attached at creation; all wiring happens on the first bind because the
        // click handling belongs to the adapter.
        return new KingKongItemBinder.ViewHolder(inflater.inflate(R.layout.item_home_kingkong, parent, false));
    }

    @Override
    public void onBindViewHolder(@NotNull KingKongItemBinder.ViewHolder holder, KingKong kingKong) {

        // Reuse path: swapping the list and calling notifyDataChange redraws the grid without
        // rebuilding the adapter or its click handler.
        if (holder.itemLayout.getItemAdapter() != null) {
            holder.itemLayout.getItemAdapter().setmListData(kingKong.getList());
            holder.itemLayout.notifyDataChange();
        } else {
            // The first list is passed to the constructor, so this path needs no separate
            // setmListData call.
            ItemAdapter itemAdapter = new ItemAdapter<KingKong.DiamondKongInfo>(getContext(), kingKong.getList()) {

                @Override
                protected View getItemView(ViewGroup parent, KingKong.DiamondKongInfo itemData, int position) {
                    return mInflater.inflate(R.layout.item_kingkong_view, parent, false);
                }

                @Override
                protected void initItemView(View itemView, KingKong.DiamondKongInfo itemData, int position) {
                    ImageView itemIv = findViewWithCache(itemView, R.id.iv_icon, position);
                    TextView itemTvTitle = findViewWithCache(itemView, com.zenvevio.lib.play.R.id.tv_name, position);
                    View itemTvRedTips = findViewWithCache(itemView, R.id.tv_message_count, position);

                    // The icon is loaded only when a context is available, since Glide needs one;
                    // without it the ImageView keeps whatever it showed before.
                    if (KingKongItemBinder.this.getContext() != null) {
                        Glide.with(KingKongItemBinder.this.getContext())
                                .load(itemData.getIconLink()).into(itemIv);
                    }
                    itemTvTitle.setText(itemData.getName());
                    // Visibility is set on both branches because views are looked up with a
                    // position cache and may be reused, so a stale red dot would otherwise stay.
                    if (itemData.isNeedShowRedTips()){
                        itemTvRedTips.setVisibility(View.VISIBLE);
                    } else {
                        itemTvRedTips.setVisibility(View.GONE);
                    }
                }
            };
            itemAdapter.setOnItemClickListener((view, position, adapter) -> {
                List listData = adapter.getListData();
                // Bounds check against the adapter's current list, which a later bind may have
                // replaced with a shorter one.
                if (listData != null && listData.size() > position) {
                    if (listData.get(position) instanceof KingKong.DiamondKongInfo) {
                        KingKong.DiamondKongInfo info = (KingKong.DiamondKongInfo) listData.get(position);
                        if (info != null){
                            // Each entry type maps to one screen; every case first reports a pay
                            // event whose name differs only by the A or B strategy prefix.
                            switch (info.getType()) {
                                case 1://作业
                                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jgq_zy":"B_1_jgq_zy");
                                    // Opening goes through the activity's login-gated start, so it
                                    // only happens when the context is a BaseActivity; otherwise
                                    // the click only reports the event.
                                    if (getContext() != null && getContext() instanceof BaseActivity) {
                                        ((BaseActivity) getContext()).startActivityAfterLogin(new Intent(getContext(), AfterWorkActivity.class), "练习本");
                                    }
                                    break;
                                case 2:
                                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jgq_st":"B_1_jgq_st");
                                    // Both ids are 0 here, while the featured-topic card passes a
                                    // real grade or chapter.
                                    WorkSummaryActivity.enterChapterSummary(getContext(), 0, 0);
                                    break;
                                case 3://模拟试卷
                                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jgq_mnsq":"B_1_jgq_mnsq");
                                    if (getContext() != null) {
                                        getContext().startActivity(new Intent(getContext(), WorkSimulationSummaryNewActivity.class));
                                    }
                                    break;
                                case 4://错题
                                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jgq_ct":"B_1_jgq_ct");
                                    WrongActivity.enter(getContext());
                                    break;
                                case 5://课表
                                    AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jgq_kb":"B_1_jgq_kb");
                                    CourseCalendarActivity.openCourseCalendarActivity(getContext());
                                    break;
                                // Unknown types are ignored, so new server-side types do nothing
                                // until a case is added.
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
            // The layout type must be set before notifyDataChange so the first draw uses it.
            holder.itemLayout.setItemAdapter(itemAdapter).setLayoutType(1).notifyDataChange();
        }

    }


    /**
     * Holds only the ItemLayout; the entry views live inside it and are looked up through the
     * adapter's cache.
     */
    protected static class ViewHolder extends BaseViewHolder {
        ItemLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
