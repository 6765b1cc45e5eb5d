/*
 * Connects a SubjectTimeHolder to the views of one item layout. The constructor looks up eight
 * views inside the inflated item and stores them into the holder's fields. unbind later sets those
 * same fields back to null. Each instance serves one holder, and unbind may run only once.
 * ButterKnife.bind in the holder's constructor locates this class by name, which makes the
 * constructor the entry point.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class SurplusSubjectTimeAdapter$SubjectTimeHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private SurplusSubjectTimeAdapter.SubjectTimeHolder target;

  /**
   * Must run on the main thread, since it reads and stores Android views.
   */
  @UiThread
  public SurplusSubjectTimeAdapter$SubjectTimeHolder_ViewBinding(SurplusSubjectTimeAdapter.SubjectTimeHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout; the
    // quoted text names the field in that error.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // frame is kept as a plain View because the adapter only changes its background colour.
    target.frame = Utils.findRequiredView(source, R.id.frame, "field 'frame'");
    target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tv_head_name, "field 'tvHeadName'", TextView.class);
    target.tvHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_head_time, "field 'tvHeadTime'", TextView.class);
    target.tvCurrencyName = Utils.findRequiredViewAsType(source, R.id.tv_currency_name, "field 'tvCurrencyName'", TextView.class);
    target.tvCurrencyTime = Utils.findRequiredViewAsType(source, R.id.tv_currency_time, "field 'tvCurrencyTime'", TextView.class);
    target.tvLargessName = Utils.findRequiredViewAsType(source, R.id.tv_largess_name, "field 'tvLargessName'", TextView.class);
    target.tvLargessTime = Utils.findRequiredViewAsType(source, R.id.tv_largess_time, "field 'tvLargessTime'", TextView.class);
  }

  /**
   * Clears every field the constructor set so the holder no longer keeps the item's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SurplusSubjectTimeAdapter.SubjectTimeHolder target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.frame = null;
    target.tvHeadName = null;
    target.tvHeadTime = null;
    target.tvCurrencyName = null;
    target.tvCurrencyTime = null;
    target.tvLargessName = null;
    target.tvLargessTime = null;
  }
}
