/*
 * Shows exam papers as list rows, each with a title, an answer count, a question count and a cover
 * image, and a tap opens the cover screen for that paper. onCreate inflates one row layout into an
 * ExamHolder whose fields ButterKnife fills, and onBind copies one bean from mDatas into it. All
 * rows share view type 0.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.bean.ExamDetailDTOBean;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.List;

public class ExamDetailAdapter extends BaseRecyclerAdapter<ExamDetailDTOBean> {

    public ExamDetailAdapter(Context context, List<ExamDetailDTOBean> examDetailDTO) {
        super(context, examDetailDTO);

    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_exam_item, parent, false);
        return new ExamHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {

        final ExamHolder examHolder = (ExamHolder) holder;
        final ExamDetailDTOBean bean = mDatas.get(position);
        // Joining with an empty string hands setText a String, so a numeric value would be shown
        // as text rather than read as a resource id.
        examHolder.examTitle.setText("" + bean.getExamTitle());
        examHolder.examFinished.setText(bean.getFinishCount() + "人已答");
        examHolder.examTotal.setText("共" + bean.getItemCount() + "题");

        // The same drawable shows while loading and on failure. The image is cached on disk in
        // both its source and transformed forms, and it is scaled to fit inside the view.
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(bean.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .error(R.drawable.growup_mocktest_img_qizhong)
                .placeholder(R.drawable.growup_mocktest_img_qizhong);

        builder.into(examHolder.examImg);

        // Both branches set all three margins because a recycled holder keeps the margins its last
        // position left. Only the first row drops the top margin, so position 0 gets a top margin
        // of 0 while position 3 gets 20 dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) examHolder.examImg.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = ScreenUtils.dp2px(20);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = ScreenUtils.dp2px(20);
        } else {
            layoutParams.leftMargin = ScreenUtils.dp2px(20);
            layoutParams.topMargin = ScreenUtils.dp2px(20);
            layoutParams.bottomMargin = ScreenUtils.dp2px(20);
        }
        // Reassigning the params makes the view lay out again with the new margins.
        examHolder.examImg.setLayoutParams(layoutParams);
        examHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports an event first, then opens the paper identified by its epId.
                AgentUserStatus.onUserPayEvent("1_monishijuan");
                WorkSimulationCoverActivity.Companion.enter(context,bean.getEpId());
            }
        });
    }

    class ExamHolder extends BaseViewHolder {
        @BindView(R.id.exam_img)
        ImageView examImg;
        @BindView(R.id.exam_title)
        TextView examTitle;
        @BindView(R.id.exam_finished)
        TextView examFinished;
        @BindView(R.id.exam_total)
        TextView examTotal;

        public ExamHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
