/*
 * Shows downloaded lessons as rows with a thumbnail, subject tag, title and time, and handles taps
 * on each row's video and courseware areas. onBind stores the bean as a tag on both click areas,
 * and the listeners created once in onCreate read that tag back, so a recycled holder acts on its
 * current bean. A courseware tap first fetches and caches file details. It then picks how to open
 * the image pager from the network state and the document types, sometimes through a dialog. An
 * edit flag, switched by editNotifyChanged, shows or hides a choice mark on each row.
 */
package com.zenvevio.course.am.download.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.CourseWareBean;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.mycourses.viewholder.AlreadyCourseViewHolder;
import com.zenvevio.course.am.reviewlesson.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class DownloadedListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {


    /**
     * Edit-mode flag read by handleEdit on every bind; a change only shows once editNotifyChanged
     * redraws all rows.
     */
    private boolean isEdit = false;

    public boolean isEditMode() {
        return isEdit;
    }

    public DownloadedListAdapter(Context context, List<LessonInfoBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        /**
         * 视频
         */
        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag check ignores clicks on a holder that has not been bound yet.
                Object tag = view.getTag(R.id.recycle_view_item_data);
                if (tag instanceof LessonInfoBean) {
                    AgentConstant.onEvent("4_lxzx_sp");
                    LessonInfoBean data = (LessonInfoBean) tag;
                    ReviewLessonActivity.enter(context, data);
                }
            }
        });

        /**
         * 课件
         */
        holder.rlKj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag(R.id.recycle_view_item_data);
                if (tag instanceof LessonInfoBean) {
                    LessonInfoBean data = (LessonInfoBean) tag;
                    getFileUrl(data, new AlreadyCourseViewHolder.OnFileGetBack() {
                        @Override
                        public void getFile(LessonInfoBean data) {
                            AgentConstant.onEvent("4_lxzx_kj");
                            List<CourseDoc> courseDoc = data.getCourseDoc();
                            // The docs list is passed first and this empty list second;
                            // handleHasCourseDoc fills the second with the PPT docs it picks out.
                            ArrayList<CourseDoc> tempData = new ArrayList<>();
                            if (!ListUtils.isEmpty(courseDoc)) {
                                handleHasCourseDoc(courseDoc, tempData, data);
                            } else {
                                // A lesson without any course docs only gets a toast; nothing is
                                // opened.
                                ToastUtil.showShortToast("老师暂未上传课件");
                            }
                        }
                    });

                }
            }
        });


        return holder;
    }


    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }


    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemType) {
        // The cast relies on every holder coming from onCreate, which only builds ItemViewHolder.
        ItemViewHolder viewHolder = ((ItemViewHolder) holder);
        LessonInfoBean infoBean = mDatas.get(position);
        viewHolder.loadImage(infoBean);
        viewHolder.showLessonInfo(infoBean);
        handleEdit(viewHolder, infoBean);
        // Tagging both click areas on every bind keeps their listeners pointed at this position's
        // bean.
        viewHolder.rlVideo.setTag(R.id.recycle_view_item_data, infoBean);
        viewHolder.rlKj.setTag(R.id.recycle_view_item_data, infoBean);
    }

    /**
     * Runs the callback with the bean, either at once from cached fields or after the lesson-file
     * request succeeds. The request sends the bean's id as a string together with its lesson UID.
     */
    private void getFileUrl(LessonInfoBean data, final AlreadyCourseViewHolder.OnFileGetBack onFileGetBack) {
        // Once file details have been fetched, this flag sends later taps straight to the callback
        // without another request.
        if (data.isGetFileUrl()) {
            if (onFileGetBack != null) {
                onFileGetBack.getFile(data);
            }
        } else {
            NetworkWrapperAppLib.getLessonFileUrl(String.valueOf(data.getId()), data.getLessonUID(), new ApiCallBack<CourseWareBean>() {
                @Override
                public void onSuccess(CourseWareBean courseWareBean, String msg) {
                    // A response that arrives after the hosting activity is destroyed is dropped:
                    // the bean is not updated and the callback does not run.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    data.setFileUrl(courseWareBean.getFileUrl());
                    data.setCourseDoc(courseWareBean.getCourseDoc());
                    data.setFileType(courseWareBean.getFileType());
                    // The flag is set only after all three fields are stored, so a failed request
                    // leaves it false and the next tap retries.
                    data.setGetFileUrl(true);
                    if (onFileGetBack != null) {
                        onFileGetBack.getFile(data);
                    }
                }

                @Override
                public void onFailure(String eCode, String msg) {
                    // A failure only shows the server message; the callback is not called.
                    ToastUtil.showShortToast(msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void handleEdit(ItemViewHolder viewHolder, LessonInfoBean infoBean) {
        if (isEdit) {
            viewHolder.ivChoose.setVisibility(View.VISIBLE);
            if (infoBean.isSelected()) {
                viewHolder.ivChoose.setImageResource(R.drawable.btn_selected);
            } else {
                viewHolder.ivChoose.setImageResource(R.drawable.btn_default);
            }
        } else {
            // Outside edit mode the bean's selection is cleared as it is bound, so rows left
            // selected when edit mode ends lose that state when redrawn.
            infoBean.setSelected(false);
            viewHolder.ivChoose.setVisibility(View.GONE);
        }
    }


    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_lesson)
        ImageView ivLesson;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.rl_kj)
        RelativeLayout rlKj;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showLessonInfo(LessonInfoBean data) {
            tvTitle.setText(data.getKeyPoint());
            tvFlag.setText(data.getSubjectText());
            // An empty or missing colour is skipped; parseColor throws on an invalid string.
            if (!TextUtils.isEmpty(data.getSubjectColor())) {
                tvFlag.setBackgroundColorNormal(Color.parseColor(data.getSubjectColor()));
            }
            tvTime.setText(TimeUtils.getTime(data.getStartTime(), data.getEndTime()));
        }


        private void loadImage(LessonInfoBean data) {
            // The thumbnail address is built from the slide hash. Both loading and errors show the
            // local placeholder, and the image is cropped to a circle and cached on disk in all
            // forms.
            String imageUrl = "http://slides-cdn.example/" + data.getSlideHash() + "/thumbnail.jpg";
            Glide.with(ivLesson.getContext())
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.img_thumbnail)
                    .error(R.drawable.img_thumbnail)
                    .into(ivLesson);
        }
    }

    /**
     * 切换编辑模式并刷新列表
     */
    public void editNotifyChanged(boolean isEdit) {
        this.isEdit = isEdit;
        // notifyDataSetChanged rebinds every visible row, so handleEdit can show or hide the
        // choice marks and clear selections.
        notifyDataSetChanged();
    }

    /**
     * 有课件的优先判断使用wifi，是否有网，否的话，判断是可以从本地加载的会操作
     */
    private void handleHasCourseDoc(List<CourseDoc> tempData, List<CourseDoc> list, LessonInfoBean data) {
        // Offline, TYPE_ZML docs mark that the network is needed and TYPE_PPT docs are collected.
        // With no ZML doc the pager opens directly; otherwise a dialog explains. For example, docs
        // [PPT, ZML] offline give needNet and hasImgs both true, so the partial-courseware message
        // appears and confirming still opens the pager.
        if (!NetworkUtils.isNetworkConnected(context)) {
            boolean hasImgs = false;
            boolean needNet = false;
            for (CourseDoc bean : tempData) {
                if (bean.getType() == CourseDoc.TYPE_ZML) {
                    needNet = true;
                } else if (bean.getType() == CourseDoc.TYPE_PPT) {
                    hasImgs = true;
                    list.add(bean);
                }
            }
            if (!needNet) {
                ImagePagerActivity.enter(context, data.getUid(), data.getId(), data.getTeacher());
            } else {
                showNoNetZml(hasImgs, list, data.getUid(), data.getId(), data.getTeacher());
            }
        } else if (NetworkUtils.isWifiConnected(context)) {
            ImagePagerActivity.enter(context, data.getUid(), data.getId(), data.getTeacher());
        } else if (NetworkUtils.isMobileConnected(context)) {
            boolean needNet = false;
            for (CourseDoc bean : tempData) {
                if (bean.getType() == CourseDoc.TYPE_PPT) {
                    list.add(bean);
                } else {
                    needNet = true;
                }
            }
            if (!needNet) {
                ImagePagerActivity.enter(context, data.getUid(), data.getId(), data.getTeacher());
            } else {
                showMobileZml(data.getUid(), data.getId(), data.getTeacher());
            }
        } else {
            for (CourseDoc bean : tempData) {
                if (bean.getType() == CourseDoc.TYPE_PPT) {
                    list.add(bean);
                }
            }
            ImagePagerActivity.enter(context, data.getUid(), data.getId(), data.getTeacher());
        }
    }

    public void showNoNetZml(boolean hasImgs, List<CourseDoc> list, final String uid, final long id, final TeacherBean teacher) {
        String message = "当前课件需联网观看，请检查网络后重试";
        // The second message is used when at least one PPT doc was found in the offline scan.
        if (hasImgs) {
            message = "部分课件需联网观看，当前无网络";
        }
        CommonDialogStyle commonDialogStyle = new CommonDialogStyle(message, "取消", "知道了", false,
                0, 0, 0, 3, "", false, 0);
        final boolean hasLocalImg = hasImgs;
        WithoutFoxDialog.dialogOnClickListener listener = new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Confirming opens the pager only when PPT docs were found; both buttons close the
                // dialog.
                if (hasLocalImg) { // 有可以加载的本地文件
                    ImagePagerActivity.enter(context, uid, id, teacher);
                }
                dialog.cancel();
            }
        };
        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(context, commonDialogStyle, listener);
        withoutFoxDialog.show();
    }


    public void showMobileZml(final String uid, final long id, final TeacherBean teacher) {
        // 移动网络下先提示
        NetworkCheckPresenter.getInstance().checkNetwork(context, new NetworkCheckPresenter.OnCheckNetListener() {
            @Override
            public void onMissNetwork() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onContinue() {
                ImagePagerActivity.enter(context, uid, id, teacher);
            }
        });
    }
}
