/*
 * Binds one ConsumeDetailListDataBean into a list row. title, content and remark go straight into
 * three text views. tradeType picks a label and the color of the remark text. Glide loads avatar
 * as a round, disk-cached image with a placeholder and a cross-fade.
 */
package com.zenvevio.course.am.usercenter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailListDataBean;

public class ConsumeDeailHolder extends EfficientViewHolder<ConsumeDetailListDataBean> {

    public ConsumeDeailHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, ConsumeDetailListDataBean bean) {
        ImageView headImg = (ImageView) findViewByIdEfficient(R.id.info_headimg);
        TextView teacherName = (TextView) findViewByIdEfficient(R.id.info_teachername);
        TextView typeStr = (TextView) findViewByIdEfficient(R.id.info_coursename);
        TextView calssTime = (TextView) findViewByIdEfficient(R.id.consume_calss_time);
        TextView consumeType = (TextView) findViewByIdEfficient(R.id.consume_type);

        teacherName.setText(bean.title);
        calssTime.setText(bean.content);
        typeStr.setText(bean.remark);

        // Only these two codes are handled; any other value leaves the label and remark color as
        // the recycled row last had them.
        if (bean.tradeType.equals("1000100")) {//1000100是消费
            consumeType.setText("消费");
            typeStr.setTextColor(context.getResources().getColor(R.color.black_999));
        } else if (bean.tradeType.equals("1000101")) {//1000101是充值
            consumeType.setText("充值");
            typeStr.setTextColor(context.getResources().getColor(R.color.red_fb5156));
        }

        //加载头像
        Glide.with(context).load(bean.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .transform(new BitmapTransformation[]{new CircleCrop()})
                .placeholder(R.mipmap.mycourse_head_pic)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(headImg);
    }
}
