/*
 * Binds one finished-subject entry to a row for EfficientAdapter: it writes the subject name into
 * the kemu text view. It also has Glide load the picture from picUrl, with no prefix or resize
 * suffix added, cropped to a circle by GlideCircleTransform. The default placeholder shows until
 * the image arrives.
 */
package com.zenvevio.course.am.qusetionBank.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;
import com.cyvozo.lib.basic.apad.common.glide.transformation.GlideCircleTransform;

public class QuestionBankIndexlHolder extends EfficientViewHolder<SubjectIndexBean.DataBean.FinishedBean> {

    public QuestionBankIndexlHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, SubjectIndexBean.DataBean.FinishedBean qusetion) {
        // findViewByIdEfficient lets the library cache each view lookup instead of searching the
        // row again on every bind.
        ImageView img = findViewByIdEfficient(R.id.img);
        TextView kemu = findViewByIdEfficient(R.id.kemu);
        kemu.setText(qusetion.getSubjectName());
        Glide.with(context).load(qusetion.getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().transform(new GlideCircleTransform()).placeholder(R.mipmap.img_default_s).transition(DrawableTransitionOptions.withCrossFade()).into(img);

    }
}
