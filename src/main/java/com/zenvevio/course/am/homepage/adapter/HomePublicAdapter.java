/*
 * Shows the home page's open classes as RecyclerView rows using one item layout. onCreate inflates
 * the row and its holder. onBind fills in the title, view count, an optional lesson total and a
 * rounded cover image. It then installs a click listener that records an event and, when the
 * adapter's context is a BaseActivity, asks it to open the class detail screen behind a login
 * check.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页公开课适配器
 */
public class HomePublicAdapter extends BaseRecyclerAdapter<HomeBean.OpenClassInfoBean> {

    public HomePublicAdapter(Context context, ArrayList<HomeBean.OpenClassInfoBean> openClassInfo) {
        super(context,openClassInfo);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_public_item,parent,false);
        return new HomePublicHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, final int position, int realPosition) {
        HomePublicHolder publicHolder = (HomePublicHolder) holder;
        final HomeBean.OpenClassInfoBean bean = mDatas.get(position);
        publicHolder.tvTitle.setText(bean.getCommodityName());
        String count = bean.getCount();
        // An empty count hides the view with INVISIBLE rather than GONE, so the row keeps the
        // space the count would take.
        publicHolder.tvLookCount.setVisibility(StringUtils.isEmpty(count) ? View.INVISIBLE : View.VISIBLE);
        publicHolder.tvLookCount.setText(count);
        // The lesson total is hidden when the flag is off, the value is empty, or it parses to
        // zero or less; for example a flagged bean with lessonsCount "12" shows "共12节", while "0"
        // hides the view.
        if (!bean.isShowLessonsCount() || StringUtils.isEmpty(bean.getLessonsCount()) || Integer.valueOf(bean.getLessonsCount()) <= 0) {
            publicHolder.tvTotalSection.setVisibility(View.GONE);
        } else {
            publicHolder.tvTotalSection.setVisibility(View.VISIBLE);
            publicHolder.tvTotalSection.setText("共" + bean.getLessonsCount() + "节");
        }

        // Cover images are center-cropped and given 8 dp rounded corners; the same logo drawable
        // stands in while loading and on failure.
        Glide.with(context).load(bean.getPics()).placeholder(R.drawable.pic_logo_occupied)
                .error(R.drawable.pic_logo_occupied)
                .transform(new CenterCrop(),new RoundedCornersTransformation(ScreenUtils.dp2px(8),0)).into(publicHolder.imgItem);
        // A new listener replaces the previous one each time a recycled row is rebound, so a click
        // refers to the bean bound last.
        publicHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentUserStatus.onUserPayEvent("1_gkk_xq");
                // With any other context the click only records the event and opens nothing.
                if(context instanceof BaseActivity) {
                    Intent intent = new Intent(context,PublicLessonDetailActivity.class);
                    intent.putExtra("cid",bean.getId());
                    ((BaseActivity)context).startActivityAfterLogin(intent, "公开课");
                }

            }
        });
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    public class HomePublicHolder extends BaseViewHolder {

        @BindView(R.id.img_public)
        ImageView imgItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_look_count)
        TextView tvLookCount;
        @BindView(R.id.tv_total_section)
        TextView tvTotalSection;

        public HomePublicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
