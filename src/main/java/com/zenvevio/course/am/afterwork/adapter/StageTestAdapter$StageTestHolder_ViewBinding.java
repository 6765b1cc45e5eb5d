/*
 * Looks up the seven text views of a regular stage test row in the given view and stores them on
 * the holder, and unbind clears them all. Each lookup throws when its id is missing or the view is
 * not a TextView, so the row layout must contain every id. The constructor runs on the UI thread
 * with the inflated row as source.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class StageTestAdapter$StageTestHolder_ViewBinding implements Unbinder {
  private StageTestAdapter.StageTestHolder target;

  @UiThread
  public StageTestAdapter$StageTestHolder_ViewBinding(StageTestAdapter.StageTestHolder target,
      View source) {
    this.target = target;

    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // From here on the ids come from com.zenvevio.course.am.R, while the lines above use the
    // imported com.dorlario.zml.R.
    target.tvDuration = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_report, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageTestAdapter.StageTestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind stops at the null check above
    // with an IllegalStateException instead of touching the released holder.
    this.target = null;

    target.tvSubject = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDuration = null;
    target.tvMessage = null;
    target.tvBtn = null;
    target.tvReport = null;
  }
}
