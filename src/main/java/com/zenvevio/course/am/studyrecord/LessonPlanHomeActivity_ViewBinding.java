/*
 * Binds the order button, the toolbar and two text views of LessonPlanHomeActivity to views found
 * by id, and nulls them again in unbind. A binding can be cleared only once.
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
import com.zenvevio.course.am.R;

public class LessonPlanHomeActivity_ViewBinding implements Unbinder {
  private LessonPlanHomeActivity target;

  @UiThread
  public LessonPlanHomeActivity_ViewBinding(LessonPlanHomeActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonPlanHomeActivity_ViewBinding(final LessonPlanHomeActivity target, View source) {
    this.target = target;

    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonPlanHomeActivity target = this.target;
    // A binding that was already cleared throws here rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOrder = null;
    target.toolbar = null;
    target.username = null;
    target.content = null;
  }
}
