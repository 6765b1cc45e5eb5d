/*
 * Lists ended lessons on the home page, each row showing a name, a cover and two texts whose
 * source depends on the row's clickType. onBind fills the row and attaches a tap handler that
 * branches on the same clickType. For type 1 it checks the network and either shows a notice
 * dialog or starts replay through startPlay, and for type 2 it opens the row's link in a web
 * screen. All rows share one layout and view type 0.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.app.Dialog;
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
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeCourseAdapter extends BaseRecyclerAdapter<HomeBean.EndedInfoBean.EndedListBean> {

    HomeCourseAdapter(Context mContext, ArrayList<HomeBean.EndedInfoBean.EndedListBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_course_item, parent, false);
        return new HomeCourseHolder(view);

    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        final HomeCourseHolder courseHolder = (HomeCourseHolder) holder;
        HomeBean.EndedInfoBean.EndedListBean endedListBean = mDatas.get(position);
        courseHolder.tvLessonName.setText(endedListBean.getSubject());
        // Captured by the tap handler, so the click branches on the type this row had when it was
        // bound.
        final int clickType = endedListBean.getClickType();
        if (clickType == 1) {
            courseHolder.tvLessonKnowledge.setText(endedListBean.getKeyPoint());
            // The date appears only when both start and end times are non-zero, and it is
            // formatted from the start time alone. Otherwise the text is cleared so a recycled row
            // shows no old date.
            if (endedListBean.getStartTime() != 0 && endedListBean.getEndTime() != 0) {
                courseHolder.tvDate.setText(TimeUtils.longToStrWeek(endedListBean.getStartTime()));
            } else {
                courseHolder.tvDate.setText("");
            }
        } else if (clickType == 2) {
            courseHolder.tvLessonKnowledge.setText(endedListBean.getKnowledgeName());
            courseHolder.tvDate.setText(endedListBean.getSubjectText());
        }

        // CenterCrop runs before the corner transformation, so the 8 dp corners are cut on the
        // already cropped image. The same drawable stands in while loading and on error.
        Glide.with(context).load(endedListBean.getCourseCoverUrl())
                .placeholder(R.drawable.home_img_review_bg)
                .error(R.drawable.home_img_review_bg)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(8), 0))
                .into(courseHolder.imgCourse);
        courseHolder.itemView.setOnClickListener(view -> {
            if (clickType == 1) {
                // Replay starts only through onContinue. A missing network shows the dialog, and
                // onCancel does nothing.
                NetworkCheckPresenter.getInstance()
                        .checkNetwork(context, new NetworkCheckPresenter.OnCheckNetListener() {
                            @Override
                            public void onMissNetwork() {
                                showNoNetDialog();
                            }

                            @Override
                            public void onContinue() {
                                startPlay(endedListBean);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else if (clickType == 2) {
                Intent intent = new Intent(context, PrivacyPermissionWebActivity.class);
                // The link is passed to the web screen under the key URL.
                intent.putExtra("URL", endedListBean.getLinkUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reports two events, then opens the replay screen with the lesson's details as extras. The
     * extra keys are plain strings, so a rename must be matched wherever they are read.
     */
    final void startPlay(HomeBean.EndedInfoBean.EndedListBean endedInfoBean) {
        AgentConstant.onEvent("1_hf_xq");
        AgentConstant.onEvent("3_1dui1_bofanghuifang", "type", "首页");
        Intent intent = new Intent(context, ReviewLessonActivity.class);
        intent.putExtra("lessonUId", endedInfoBean.getUid());
        intent.putExtra("fileType", endedInfoBean.getFileType());
        intent.putExtra("fileUrl", endedInfoBean.getFileUrl());
        intent.putExtra("startTime", TimeUtils.longToStr(endedInfoBean.getStartTime()));
        intent.putExtra("subject", endedInfoBean.getSubject());
        // The lesson type is sent as one of two fixed labels chosen by isIsRegularLesson, not as a
        // boolean.
        intent.putExtra("lessonType", endedInfoBean.isIsRegularLesson() ? "正式课" : "测评课");

        // A lesson without a teacher sends an empty name instead of leaving the extra out.
        if (endedInfoBean.getTeacher() != null) {
            intent.putExtra("teacherName", endedInfoBean.getTeacher().getName());
        } else {
            intent.putExtra("teacherName", "");
        }
        context.startActivity(intent);
    }

    /**
     * Builds a one-off notice about the missing connection. Both button callbacks only dismiss it,
     * so the dialog has no other effect.
     */
    final void showNoNetDialog() {
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle("当前没有网络连接", "",
                "知道了", false, 0, 0, 0, 3, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(context, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    class HomeCourseHolder extends BaseViewHolder {
        @BindView(R.id.img_course)
        ImageView imgCourse;
        @BindView(R.id.tv_lesson_name)
        CustomTextView tvLessonName;
        @BindView(R.id.tv_lesson_knowledge)
        TextView tvLessonKnowledge;
        @BindView(R.id.tv_date)
        TextView tvDate;

        HomeCourseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
