/*
 * Renders the home-page micro-lesson block: a see-more link that opens a web page, and a row of
 * MicroLessonItemInfo entries drawn by an ItemAdapter inside an ItemLayout. Both clicks log a pay
 * event whose key begins with A or B according to HomeFragment.isAStrategy(). They then open
 * ActivePerformWebActivity through startActivityAfterLogin with web_has_title false.
 * onBindViewHolder stores the bound MicroLesson as a tag on the see-more view for the listener to
 * read. It also builds the row adapter only on a holder's first bind.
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
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.adapter.ItemAdapter;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.MicroLesson;
import com.zenvevio.course.am.homepage.widget.ItemLayout;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.NotNull;

/**
 * describe： 首页微课模块数据渲染器
 */
public class MicroLessonItemBinder extends ItemViewBinder<MicroLesson, MicroLessonItemBinder.ViewHolder> {


    public MicroLessonItemBinder(Context context) {
        super(context);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_home_micro_lesson, parent, false);
        MicroLessonItemBinder.ViewHolder viewHolder = new MicroLessonItemBinder.ViewHolder(rootView);
        //添加默认的查看事件
        viewHolder.seeMoreView.setOnClickListener(v -> {
            // The strategy flag is read at click time, so the logged key follows its current value
            // rather than the value at view creation.
            AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()? "A_1_jxwk_ckgd" : "B_1_jxwk_ckgd");
            // The listener is created once per holder, so it takes the current MicroLesson from
            // the tag written in onBindViewHolder; the instanceof check also rejects a null tag
            // from before any bind.
            Object object = v.getTag(R.id.recycle_view_item_data);
            Context context = getContext();
            if(null != context && object instanceof MicroLesson) {
                Intent intent = new Intent(context, ActivePerformWebActivity.class);
                intent.putExtra("web_url",((MicroLesson)object).getMoreLink());
                // The more-link page opens without a title bar; the cast requires the binder's
                // Context to be a BaseActivity.
                intent.putExtra("web_has_title",false);
                ((BaseActivity)getContext()).startActivityAfterLogin(intent);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull MicroLessonItemBinder.ViewHolder holder, MicroLesson item) {
        // Rewritten on every bind so a recycled holder's see-more link follows the newly bound
        // item.
        holder.seeMoreView.setTag(R.id.recycle_view_item_data,item);
        ItemAdapter itemAdapter = holder.itemLayout.getItemAdapter();
        // A null adapter marks this holder's first bind; the anonymous adapter reads only each
        // row's info, so it is reused for later items.
        if(itemAdapter == null){
            ItemAdapter adapter = new ItemAdapter<MicroLesson.MicroLessonItemInfo>(getContext(), null) {
                @Override
                protected View getItemView(ViewGroup group, MicroLesson.MicroLessonItemInfo info, int position) {
                    return mInflater.inflate(R.layout.item_micro_lesson, group, false);
                }

                @Override
                protected void initItemView(View convertView, MicroLesson.MicroLessonItemInfo info, int position) {
                    ImageView ivIcon = (ImageView) findViewWithCache(convertView, R.id.micro_icon, position);
                    TextView tvTitle = (TextView) findViewWithCache(convertView, R.id.micro_title, position);
                    TextView tvTotalNum = (TextView) findViewWithCache(convertView, R.id.micro_total_num, position);
                    TextView tvClassTimes = (TextView) findViewWithCache(convertView, R.id.micro_class_times, position);
                    // Row text is the item name, "共N讲" from the video count, and getCourseHour
                    // passed to setText unchanged.
                    tvTitle.setText(info.getName());
                    tvTotalNum.setText("共" + info.getVideoCount() + "讲");
                    tvClassTimes.setText(info.getCourseHour());
                    // The cover loads only while a Context exists, with the default video
                    // placeholder and 6dp rounded corners with no margin.
                    if(null != MicroLessonItemBinder.this.getContext()) {
                        Glide.with(MicroLessonItemBinder.this.getContext())
                                .load(info.getCoverImageUrl())
                                .placeholder(R.mipmap.home_img_loading_video_default)
                                .transform(new RoundedCornersTransformation(ScreenUtils.dp2px(6), 0))
                                .into(ivIcon);
                    }
                }
            };
            //添加默认的点击响应事件
            adapter.setOnItemClickListener((convertView, position, listAdapter) -> {
                // The event is logged even when no Context is left, because the null check comes
                // after it.
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy()?"A_1_jxwk_kc":"B_1_jxwk_kc");
                Context context = MicroLessonItemBinder.this.getContext();
                if(null == context) {
                    return;
                }
                // The row is looked up by position in the adapter's current list; its link opens
                // with the row name passed as web_title.
                MicroLesson.MicroLessonItemInfo lessonBean = (MicroLesson.MicroLessonItemInfo) listAdapter.getListData().get(position);
                Intent intent = new Intent(context, ActivePerformWebActivity.class);
                intent.putExtra("web_url",lessonBean.getLink());
                intent.putExtra("web_title",lessonBean.getName());
                intent.putExtra("web_has_title",false);
                ((BaseActivity)MicroLessonItemBinder.this.getContext()).startActivityAfterLogin(intent);
            });
            adapter.setmListData(item.getDetailList());
            // First bind only: set the list, install the adapter with a 24dp item margin, then
            // refresh.
            holder.itemLayout.setItemAdapter(adapter)
                    .setItemMargin(ScreenUtils.dp2px(24)).notifyDataChange();
        }else{
            // Later binds swap in the new detail list and redraw, keeping the existing adapter and
            // its click listener.
            itemAdapter.setmListData(item.getDetailList());
            holder.itemLayout.notifyDataChange();
        }
    }

    /**
     * Caches the see-more view and the ItemLayout that hosts the micro-lesson rows.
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
