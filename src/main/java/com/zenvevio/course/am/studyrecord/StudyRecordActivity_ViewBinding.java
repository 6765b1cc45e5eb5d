/*
 * Binds the toolbar and the three row layouts of StudyRecordActivity by id, and nulls them on
 * unbind. A missing or wrongly typed view makes the constructor throw, naming the field. A second
 * unbind throws because the target was already cleared.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class StudyRecordActivity_ViewBinding implements Unbinder {
  private StudyRecordActivity target;

  /**
   * Searches the activity's whole decor view for the ids.
   */
  @UiThread
  public StudyRecordActivity_ViewBinding(StudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRecordActivity_ViewBinding(StudyRecordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.rlAbility = Utils.findRequiredViewAsType(source, R.id.rl_ability, "field 'rlAbility'", RelativeLayout.class);
    target.rlAnalysis = Utils.findRequiredViewAsType(source, R.id.rl_analysis, "field 'rlAnalysis'", RelativeLayout.class);
  }

  /**
   * Clears the target first, so a repeated call is detected and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlReport = null;
    target.rlAbility = null;
    target.rlAnalysis = null;
  }
}
