/*
 * Fills the subject and line fields of a subject tab holder and clears them again. The constructor
 * finds both views by id in the row's root and casts each to CustomTextView, and unbind nulls them
 * and throws if already cleared.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CustomTextView;

public class HomeKnowledgeSubjectAdapter$KnowledgeSubjectHolder_ViewBinding implements Unbinder {
  private HomeKnowledgeSubjectAdapter.KnowledgeSubjectHolder target;

  @UiThread
  public HomeKnowledgeSubjectAdapter$KnowledgeSubjectHolder_ViewBinding(
      HomeKnowledgeSubjectAdapter.KnowledgeSubjectHolder target, View source) {
    this.target = target;

    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", CustomTextView.class);
    // The line is cast to CustomTextView as well, so the layout must declare it with that type.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeKnowledgeSubjectAdapter.KnowledgeSubjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.line = null;
  }
}
