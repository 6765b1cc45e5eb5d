/*
 * Connects AlreadyCourseViewHolder's view fields to the views of its inflated row and disconnects
 * them again. The constructor looks up each view by id inside source and assigns it to the
 * matching field on target. It fails if a required view is absent or of the wrong class. unbind
 * clears the fields and can succeed only once.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class AlreadyCourseViewHolder_ViewBinding implements Unbinder {
  private AlreadyCourseViewHolder target;

  @UiThread
  public AlreadyCourseViewHolder_ViewBinding(AlreadyCourseViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view is not of the
    // requested class. Both constructors bind the same fields, so both row layouts must contain
    // every id used here.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", CustomTextView.class);
    // This id comes from the com.dorlario.zml R class, not the app's, matching the field's
    // annotation.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llClassRest = Utils.findRequiredViewAsType(source, R.id.ll_class_rest, "field 'llClassRest'", LinearLayout.class);
    target.tvKj = Utils.findRequiredViewAsType(source, R.id.tv_kj, "field 'tvKj'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", CustomTextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", CustomTextView.class);
    // lineTop is a plain View, so it needs only a lookup and no type check.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  /**
   * Nulls every bound field so the holder no longer refers to the row's views. A second call
   * throws, because target was cleared by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlreadyCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.tvTime = null;
    target.llClassRest = null;
    target.tvKj = null;
    target.tvReport = null;
    target.tvDown = null;
    target.lineTop = null;
    target.ivType = null;
    target.ivImg = null;
  }
}
