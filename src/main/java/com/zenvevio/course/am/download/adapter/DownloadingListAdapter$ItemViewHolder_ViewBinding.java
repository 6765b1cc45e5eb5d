/*
 * Binds the view fields of one downloading-list row holder and clears them again. The constructor
 * looks up each required view by id under the given root view and casts it to the field's type.
 * unbind nulls every field and drops the stored holder. Each binding can be cleared once: clearing
 * it a second time throws.
 */
package com.zenvevio.course.am.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class DownloadingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadingListAdapter.ItemViewHolder target;

  @UiThread
  public DownloadingListAdapter$ItemViewHolder_ViewBinding(DownloadingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
    // The title id comes from the com.dorlario.zml R class, not this module's R, matching the
    // holder's @BindView on tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvDownloadFail = Utils.findRequiredViewAsType(source, R.id.tv_download_fail, "field 'tvDownloadFail'", TextView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingListAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFlag = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.progressBar = null;
    target.tvSpeed = null;
    target.tvSize = null;
    target.tvDownloadFail = null;
    target.tvChoose = null;
  }
}
