package com.zenvevio.course.am.reviewlesson;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LessonReportActivity_ViewBinding implements Unbinder {
  private LessonReportActivity target;

  @UiThread
  public LessonReportActivity_ViewBinding(final LessonReportActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
