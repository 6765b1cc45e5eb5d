/*
 * Shows a list that mixes images being uploaded with downloaded images, one card per item. The
 * view type is chosen by the item's class. Both types inflate the same layout and differ only in
 * how setData fills it. Upload cards show progress or a retry overlay from the item's progress and
 * status. Download cards show the retry overlay when the URL is absent. Retry and delete taps on
 * either card go to the one OnUploadCallback set on the adapter.
 */
package com.zenvevio.course.am.uploadpic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.course.am.uploadpic.bean.UploadPicDataBean;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UploadImgAdapter extends BaseRecyclerAdapter<UpAndDownItemView> {

    private static final int VIEW_TYPE_DOWNLOAD = 17;//下载类型
    private static final int VIEW_TYPE_UPLOAD = 18;//上传类型
    /**
     * May stay null; every click handler checks it before use, so taps then only change the card's
     * own views.
     */
    private OnUploadCallback callback;

    public void setCallback(OnUploadCallback callback) {
        this.callback = callback;
    }

    public UploadImgAdapter(Context ctx, ArrayList<UpAndDownItemView> data) {
        super(ctx, data);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Any item that is not an UploadPicDataBean is treated as a download, and onBind then
        // casts it to DownloadPicInfoBean. Every item must therefore be one of those two classes,
        // or binding throws ClassCastException.
        if (mDatas.get(position) instanceof UploadPicDataBean) {
            return VIEW_TYPE_UPLOAD;
        }
        return VIEW_TYPE_DOWNLOAD;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Both types use one layout, so the two holders bind the same view ids.
        View view = inflater.inflate(R.layout.upload_img_item, parent, false);
        if (viewType == VIEW_TYPE_UPLOAD) {
            return new UploadHolder(view);
        } else {
            return new DownloadHolder(view);
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {

        if (itemViewType == VIEW_TYPE_UPLOAD) {
            UploadHolder uploadHolder = (UploadHolder) holder;
            uploadHolder.setData((UploadPicDataBean) mDatas.get(position));
        } else {
            DownloadHolder downloadHolder = (DownloadHolder) holder;
            downloadHolder.setData((DownloadPicInfoBean) mDatas.get(position));
        }

    }

    class UploadHolder extends BaseViewHolder {

        @BindView(R.id.img_upload)
        ImageView imgUpload;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_retry)
        CustomTextView tvRetry;
        @BindView(R.id.fl_retry)
        FrameLayout flRetry;

        public UploadHolder(View itemView) {
            super(itemView);
            // This fills the @BindView fields below through the matching UploadHolder binding
            // class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Recycled holders keep their old view state. Each branch below therefore sets what it
         * changes, but some inputs change nothing.
         */
        void setData(UploadPicDataBean dataBean) {
            int upload_progress = dataBean.upload_progress;
            int upload_status = dataBean.upload_status;

            Glide.with(context)
                    .load(dataBean.local_path)
                    .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(10), 0))
                    .placeholder(R.drawable.pic_default_bg)
                    .dontAnimate()
                    .thumbnail(0.4f)
                    .into(imgUpload);

            // With progress 40 and status -1, the bar goes to 40 and the label ends in 40%. A
            // negative progress matches neither branch, and then visibility, bar and label stay as
            // they were.
            if (upload_progress >= 0 && upload_progress < 100) {
                // Below 100, status -2 hides the progress overlay, shows the retry overlay and
                // resets the bar and label to 0. A status other than -2 or -1 leaves the views
                // untouched.
                if (upload_status == -2) {
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");
                } else if (upload_status == -1) {
                    rlProgress.setVisibility(View.VISIBLE);
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(upload_progress);
                    tvProgress.setText("上传中" + upload_progress + "%");
                }
            } else if (upload_progress >= 100) {
                progressBar.setProgress(100);
                tvProgress.setText("上传中100%");
                if (upload_status == 1) {
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.GONE);
                } else if (upload_status == -2) {
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.VISIBLE);
                } else if (upload_status == -1) {
                    rlProgress.setVisibility(View.VISIBLE);
                    flRetry.setVisibility(View.GONE);
                }
            }

            // The listener is set on every bind so that a recycled holder reports the item now
            // bound, not the one it showed before.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The card switches to the 0% progress state at once, before the callback
                    // reacts; later progress only shows once the item is bound again.
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");
                    rlProgress.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.onRetry(dataBean);
                    }
                }
            });

            // Delete only reports the item; removing it from mDatas and notifying the adapter is
            // left to the callback.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onDelete(dataBean);
                    }
                }
            });

        }
    }

    /**
     * Holds the same views as UploadHolder for a download item; here the progress overlay is
     * hidden on every bind.
     */
    class DownloadHolder extends BaseViewHolder {

        @BindView(R.id.img_upload)
        ImageView imgUpload;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_retry)
        CustomTextView tvRetry;
        @BindView(R.id.fl_retry)
        FrameLayout flRetry;

        public DownloadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(DownloadPicInfoBean downloadPicAddress) {
            //下载流程
            rlProgress.setVisibility(View.GONE);
            // A null item, a null URL and an empty URL all show the retry overlay; any other URL
            // hides it.
            if (downloadPicAddress == null || downloadPicAddress.getUrl() == null || "".equals(downloadPicAddress.getUrl())) {
                flRetry.setVisibility(View.VISIBLE);
            } else {
                flRetry.setVisibility(View.GONE);
            }

            // The image loads from the local path, not the URL. With a null item the image view
            // keeps whatever a recycled holder last showed.
            if (downloadPicAddress != null) {
                Glide.with(context)
                        .load(downloadPicAddress.getLocal_path())
                        .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(10), 0))
                        .placeholder(R.drawable.pic_default_bg)
                        .dontAnimate()
                        .thumbnail(0.4f)
                        .into(imgUpload);
            }

            // Retry shows the same 0% progress state as an upload card. The item passed on is null
            // when the bound item was null.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");
                    rlProgress.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.onRetry(downloadPicAddress);
                    }
                }
            });

            // Like retry, this passes the bound item to the callback unchanged, including null.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onDelete(downloadPicAddress);
                    }
                }
            });

        }
    }


    /**
     * Both methods receive the item as its shared type, so a receiver must check whether it is an
     * UploadPicDataBean or a DownloadPicInfoBean.
     */
    public interface OnUploadCallback {
        void onRetry(UpAndDownItemView itemView);
        void onDelete(UpAndDownItemView itemView);
    }
}
