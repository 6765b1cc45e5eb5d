/*
 * Fills the @BindView fields of AnalysisScoreActivity by looking up each view under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so it must run after the layout has been set.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;

public class AnalysisScoreActivity_ViewBinding implements Unbinder {
  private AnalysisScoreActivity target;

  @UiThread
  public AnalysisScoreActivity_ViewBinding(AnalysisScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisScoreActivity_ViewBinding(AnalysisScoreActivity target, View source) {
    this.target = target;

    // The toolbar id is read through the imported R class and the other ids through the app's own
    // R. Each required lookup fails with an error naming the field if the view is absent or of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.bar_line, "field 'barLine'");
    target.username = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.content, "field 'content'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.btn_order, "field 'btnOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisScoreActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.username = null;
    target.content = null;
    target.btnOrder = null;
  }
}
