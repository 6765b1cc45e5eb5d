/*
 * Fills WillCourseViewHolder's bound view fields from the inflated item view and clears them again
 * on unbind. The constructor looks up each id with ButterKnife's required-view helpers, which
 * throw if a view is missing or has the wrong type. The description string names the field in that
 * error. unbind drops the holder reference and nulls every field it set.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class WillCourseViewHolder_ViewBinding implements Unbinder {
  private WillCourseViewHolder target;

  @UiThread
  public WillCourseViewHolder_ViewBinding(WillCourseViewHolder target, View source) {
    this.target = target;

    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", CustomTextView.class);
    // This id comes from a different package's R class than the other lookups.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDeviceError = Utils.findRequiredViewAsType(source, R.id.tv_device_error, "field 'tvDeviceError'", CustomTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", CustomTextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", CustomTextView.class);
    target.llClassRest = Utils.findRequiredViewAsType(source, R.id.ll_class_rest, "field 'llClassRest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillCourseViewHolder target = this.target;
    // A second unbind fails, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCard = null;
    target.lineTop = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.tvDeviceError = null;
    target.tvTime = null;
    target.ivType = null;
    target.ivImg = null;
    target.tvEnter = null;
    target.tvPreview = null;
    target.llClassRest = null;
  }
}
