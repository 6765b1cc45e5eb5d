/*
 * Binds the single webContent container of LessonEvaluateActivity, which holds the web view, and
 * clears it in unbind.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class LessonEvaluateActivity_ViewBinding implements Unbinder {
  private LessonEvaluateActivity target;

  @UiThread
  public LessonEvaluateActivity_ViewBinding(LessonEvaluateActivity target) {
    // Looks the view up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonEvaluateActivity_ViewBinding(LessonEvaluateActivity target, View source) {
    this.target = target;

    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonEvaluateActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContent = null;
  }
}
