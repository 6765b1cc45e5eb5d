/*
 * Renders the home-page master-lesson block: a see-more link and a row of MasterLessonBean entries
 * drawn by an ItemAdapter inside an ItemLayout. onCreateViewHolder wires the see-more click once
 * per holder; it logs an event and then posts TableBean(3) on RxBus. onBindViewHolder creates the
 * row adapter on a holder's first bind and keeps it in the ItemLayout. Later binds only replace
 * the list and refresh.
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
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.MasterLesson;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.homepage.widget.ItemLayout;
import com.zenvevio.course.am.publicclass.bean.MasterLessonBean;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * describe： 首页名师讲堂模块数据渲染器
 */
public class MasterLessonItemBinder extends ItemViewBinder<MasterLesson, MasterLessonItemBinder.ViewHolder> {

    public MasterLessonItemBinder(Context context) {
        super(context);
    }

    @NotNull
    @Override
    public MasterLessonItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_home_master_lesson, parent, false);
        MasterLessonItemBinder.ViewHolder viewHolder = new MasterLessonItemBinder.ViewHolder(rootView);
        //添加默认的查看事件 切换到对应板块
        viewHolder.seeMoreView.setOnClickListener(v -> {
            //埋点
            AgentConstant.onEvent("click_App_homePage_viewmore");
            TableBean tableBean = new TableBean(3);
            RxBus.getInstance().send(tableBean);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, MasterLesson item) {
        holder.seeMoreView.setTag(R.id.recycle_view_item_data, item);

        // A null adapter marks the first bind of this holder; the anonymous adapter reads only
        // each row's bean, never the bound item, so it can be kept across items.
        ItemAdapter itemAdapter = holder.itemLayout.getItemAdapter();
        if (itemAdapter == null) {
            ItemAdapter adapter = new ItemAdapter<MasterLessonBean>(getContext(), null) {
                @Override
                protected View getItemView(ViewGroup group, MasterLessonBean lessonBean, int position) {
                    return mInflater.inflate(R.layout.item_micro_lesson, group, false);
                }

                @Override
                protected void initItemView(View convertView, MasterLessonBean lessonBean, int position) {
                    ImageView ivIcon = (ImageView) findViewWithCache(convertView, R.id.micro_icon, position);
                    TextView tvTitle = (TextView) findViewWithCache(convertView, R.id.micro_title, position);
                    TextView tvTotalNum = (TextView) findViewWithCache(convertView, R.id.micro_total_num, position);
                    TextView tvClassTimes = (TextView) findViewWithCache(convertView, R.id.micro_class_times, position);
                    // Row text is the package name, "共N讲" built from the sub-lesson count, and the
                    // exchange hours turned into text by concatenating with an empty string.
                    tvTitle.setText(lessonBean.getPkgName());
                    tvTotalNum.setText("共" + lessonBean.getSubLessonNum() + "讲");
                    tvClassTimes.setText("" + lessonBean.getExchangeHours());
                    // The cover loads only while the binder still has a Context, with the default
                    // video placeholder and corners rounded by 6dp with no margin.
                    if(null != MasterLessonItemBinder.this.getContext()) {
                        Glide.with(MasterLessonItemBinder.this.getContext())
                                .load(lessonBean.getFrontCovers())
                                .placeholder(R.mipmap.home_img_loading_video_default)
                                .transform(new RoundedCornersTransformation(ScreenUtils.dp2px(6), 0))
                                .into(ivIcon);
                    }
                }
            };
            //添加默认的点击响应事件
            adapter.setOnItemClickListener((convertView, position, listAdapter) -> {
                // A missing Context ends the click before any logging or navigation.
                Context context = MasterLessonItemBinder.this.getContext();
                if(null == context) {
                    return;
                }
                // The bean is looked up by position in the adapter's current list, so after a
                // rebind the click uses the new data; its scid is logged with the event.
                MasterLessonBean lessonBean = (MasterLessonBean) listAdapter.getListData().get(position);
                HashMap<String,String> map = new HashMap<>();
                map.put("scid",lessonBean.getScId());
                AgentConstant.onEvent("click_App_homePage_lessonBlock", map);
                Intent intent = new Intent(context, ActivePerformWebActivity.class);
                // The page opens at the lesson's audio URL with a title bar, through
                // startActivityAfterLogin; the cast requires the binder's Context to be a
                // BaseActivity.
                intent.putExtra("web_url", lessonBean.getAudioUrl());
                intent.putExtra("web_has_title",true);
                ((BaseActivity)MasterLessonItemBinder.this.getContext()).startActivityAfterLogin(intent);
            });
            adapter.setmListData(item.getList());
            // First bind only: set the list, install the adapter with a 24dp item margin, then
            // refresh, all in one chain.
            holder.itemLayout.setItemAdapter(adapter)
                    .setItemMargin(ScreenUtils.dp2px(24)).notifyDataChange();
        } else {
            // Later binds swap in the new item's list and redraw, keeping the adapter and its
            // click listener.
            itemAdapter.setmListData(item.getList());
            holder.itemLayout.notifyDataChange();
        }
    }

    /**
     * Caches the see-more view and the ItemLayout that hosts the lesson rows.
     */
    protected static class ViewHolder extends BaseViewHolder {

        CustomTextView seeMoreView;

        ItemLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            seeMoreView = view.findViewById(R.id.see_more);
            itemLayout = view.findViewById(R.id.item_layout);

        }
    }
}
