/*
 * Lists the home page's subjects in a RecyclerView, one row per SubjectBean. Every row uses the
 * home_subject_item layout and view type 0. onBind writes the subject name and loads its picture
 * through Glide with center crop and 8 dp rounded corners. It shows the logo drawable while
 * loading or when the load fails.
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
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页学科适配器
 */
public class HomeSubjectAdapter extends BaseRecyclerAdapter<HomeBean.PhaseSubjectInfoBean.SubjectBean> {

    public HomeSubjectAdapter(Context context, List<HomeBean.PhaseSubjectInfoBean.SubjectBean> subjectBeans) {
        super(context,subjectBeans);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take its layout parameters from
        // the RecyclerView while leaving the adding of the view to the RecyclerView.
        View view = inflater.inflate(R.layout.home_subject_item,parent,false);
        return new SubjectHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        SubjectHolder subjectHolder = (SubjectHolder) holder;
        HomeBean.PhaseSubjectInfoBean.SubjectBean bean = mDatas.get(position);
        subjectHolder.tvSubject.setText(bean.getName());
        Glide.with(context).load(bean.getPicUrl()).placeholder(R.drawable.pic_logo_occupied)
                .error(R.drawable.pic_logo_occupied)
                .transform(new CenterCrop(),new RoundedCornersTransformation(ScreenUtils.dp2px(8),0)).into(subjectHolder.imgSubject);
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type means any recycled row can be rebound to any subject.
        return 0;
    }

    class SubjectHolder extends BaseViewHolder {

        @BindView(R.id.img_subject)
        ImageView imgSubject;
        @BindView(R.id.tv_subject)
        TextView tvSubject;

        public SubjectHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
