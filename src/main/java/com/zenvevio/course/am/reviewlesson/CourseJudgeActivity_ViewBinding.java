package com.zenvevio.course.am.reviewlesson;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseJudgeActivity_ViewBinding implements Unbinder {
  private CourseJudgeActivity target;

  @UiThread
  public CourseJudgeActivity_ViewBinding(final CourseJudgeActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseJudgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
