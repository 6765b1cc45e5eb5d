/*
 * Binds the audition report row holder to its views by looking each one up by resource id when the
 * holder is created, and clears them again on unbind. The constructor fills all seven fields of
 * the given holder. unbind() then nulls them together with the stored target, so unbind can run
 * once per binding.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class AuditionReportAdapter$AuditionReportHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; it is set to null on unbind and serves as the
   * "already unbound" marker.
   */
  private AuditionReportAdapter.AuditionReportHolder target;

  /**
   * Looks up every view by id inside source; Utils.findRequiredView and findRequiredViewAsType
   * throw if an id is missing or has the wrong type, using the quoted field description in the
   * message.
   */
  @UiThread
  public AuditionReportAdapter$AuditionReportHolder_ViewBinding(
      AuditionReportAdapter.AuditionReportHolder target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.division = Utils.findRequiredView(source, R.id.division, "field 'division'");
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
  }

  /**
   * Callers that override this must call through, so the fields are cleared and the one-shot guard
   * still applies.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuditionReportAdapter.AuditionReportHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvSubject = null;
    target.division = null;
    target.teacher = null;
    target.time = null;
    target.rlContent = null;
    target.rlTotal = null;
  }
}
