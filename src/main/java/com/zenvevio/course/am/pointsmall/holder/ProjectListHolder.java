/*
 * Fills one product row of a list built on the EfficientAdapter library. updateView looks up the
 * image, title, points and remaining-count views. It loads the product picture with Glide after
 * ImagePrexUtil converts its path, then writes the text with the points value styled as a span.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProjectListHolder extends EfficientViewHolder<ProductBean.CommodityInfosBean.ListBean> {


    public ProjectListHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, ProductBean.CommodityInfosBean.ListBean item) {
        ImageView imgIntegral = (ImageView) findViewByIdEfficient(R.id.img_integral);

        TextView title = (TextView) findViewByIdEfficient(R.id.title);
        TextView integralNum = (TextView) findViewByIdEfficient(R.id.integral_num);
        TextView count = (TextView) findViewByIdEfficient(R.id.count);

        Glide.with(context).load(ImagePrexUtil.ImageUrl(item.getPics()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.img_default_s)//预加载，默认图
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context, 4), 0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgIntegral);
        title.setText(item.getCommodityName());//商品名字

        String str = String.valueOf(item.getExpenseDesc());//积分值

        String unit = item.getCostNameInfo();//积分单位

        String message = unit + str;

        // The value is appended after the unit, so the span runs from the value's first occurrence
        // to the end of message. With unit "pts" and value "50", message is "pts50", i is 3 and
        // the range is 3 to 5.
        int i = message.indexOf(str);

        integralNum.setText(StringUtils.setSpanSizeAndColorString(context, message, i, (message.length()), R.dimen.text_30px, R.color.red_ef4c4f));//设置积分样式
        count.setText(String.format(context.getResources().getString(R.string.remain_count), item.getSells()));//剩余数量
    }
}
