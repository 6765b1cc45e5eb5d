/*
 * Binds the fragment's rootView field to the guide_root FrameLayout in the given source view, and
 * clears that field again on unbind.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CurrentLessonGuideFragment_ViewBinding implements Unbinder {
  private CurrentLessonGuideFragment target;

  @UiThread
  public CurrentLessonGuideFragment_ViewBinding(CurrentLessonGuideFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.guide_root, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentLessonGuideFragment target = this.target;
    // A second unbind throws because target is nulled on the first one, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
