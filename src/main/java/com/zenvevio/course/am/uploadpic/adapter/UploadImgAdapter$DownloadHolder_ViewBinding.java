/*
 * Fills the view fields of an UploadImgAdapter.DownloadHolder from its item view and clears them
 * again on unbind. The constructor looks up each id under the given source view and casts the
 * result to the field's type. unbind nulls every field so the holder no longer refers to those
 * views. An instance can be unbound only once.
 */
package com.zenvevio.course.am.uploadpic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class UploadImgAdapter$DownloadHolder_ViewBinding implements Unbinder {
  private UploadImgAdapter.DownloadHolder target;

  @UiThread
  public UploadImgAdapter$DownloadHolder_ViewBinding(UploadImgAdapter.DownloadHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted field name only feeds that error message.
    target.imgUpload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imgUpload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", CustomTextView.class);
    target.flRetry = Utils.findRequiredViewAsType(source, R.id.fl_retry, "field 'flRetry'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImgAdapter.DownloadHolder target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as used up from this point
    // on.
    this.target = null;

    target.imgUpload = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.rlProgress = null;
    target.ivDelete = null;
    target.tvRetry = null;
    target.flRetry = null;
  }
}
