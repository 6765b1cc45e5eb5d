/*
 * Supplies a RecyclerView with news rows built from TopicBean.ListBean items, optionally followed
 * by one footer row. getItemCount adds one slot when showFooter is set, and getDefItemViewType
 * marks that last slot as TYPE_FOOT. onCreate inflates the matching layout and holder. onBind
 * fills the footer with a fixed text, or fills a news row with title, read count and a rounded,
 * center-cropped image loaded by Glide. Changing the footer flag goes through setShowFooter so the
 * list is redrawn.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.TopicBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeNewsAdapter extends BaseRecyclerAdapter<TopicBean.ListBean> {



    /**
     * Off by default, so the adapter shows only data rows until setShowFooter(true) is called.
     */
    private boolean showFooter = false;

    /**
     * 显示底部footer
     */
    public void setShowFooter(boolean showFooter) {
        // Showing or hiding the footer changes getItemCount, so the whole list is refreshed.
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    /**
     * View type of the footer row; data rows use 0, and onCreate sends every other type to the
     * news layout.
     */
    public static final int TYPE_FOOT = 17;

    @Override
    public int getDefItemViewType(int position) {
        // The footer is the last slot only while showFooter is on: with 5 items and the footer
        // shown, getItemCount is 6 and position 5 gets TYPE_FOOT; with it hidden, position 4 is an
        // ordinary row.
        if (position + 1 == getItemCount() && showFooter) {
            return TYPE_FOOT;
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        return super.getItemCount() + (showFooter ? 1 : 0);
    }

    public HomeNewsAdapter(Context context, List<TopicBean.ListBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if(viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.message_footer, parent, false);
            return new FooterHolder(view);
        } else {
            View view = inflater.inflate(R.layout.news_item, parent, false);
            return new NewsHolder(view);
        }

    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        // The base class passes the data position as position and the view type as realPosition,
        // so the footer branch runs for the footer row (view type TYPE_FOOT) only.
        if(realPosition == TYPE_FOOT) {
            FooterHolder footHolder = (FooterHolder) holder;
            footHolder.moreMsg.setText("我是有底线的");
        } else {
            NewsHolder newsHolder = (NewsHolder) holder;
            // mDatas is indexed by position directly, so position must lie below the size of the
            // data list.
            TopicBean.ListBean listBean = mDatas.get(position);
            newsHolder.tvTitle.setText(listBean.getTitle());
            newsHolder.tvLookCount.setText(listBean.getReadCountFld());
            // The image is center-cropped, then its corners are rounded by 6 dp converted to
            // pixels; pic_loading shows while it loads and pic_failed if loading fails.
            Glide.with(context)
                    .load(listBean.getPicUrl())

                    .placeholder(R.mipmap.pic_loading)
                    .error(R.mipmap.pic_failed)
                    .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context,6),0))
                    .into(newsHolder.imgNews);
        }
    }

    class NewsHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_news)
        ImageView imgNews;
        @BindView(R.id.tv_look_count)
        CustomTextView tvLookCount;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class FooterHolder extends BaseViewHolder {

        @BindView(R.id.more_data_msg)
        TextView moreMsg;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
