/*
 * Binds the feedback screen's toolbar, text input and submit label onto the activity's fields and
 * sends submit clicks to onViewClick through a debouncing listener. unbind() nulls those fields,
 * detaches the click listener and may run only once per binding.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

/**
 * @desc 意见回馈
 */

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the submit view so unbind() can clear its click listener after the activity's own field
   * is nulled.
   */
  private View view7f080158;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEdittext = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.feedback_edit, "field 'mEdittext'", EditText.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, com.zenvevio.course.am.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind() call reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEdittext = null;
    target.tvSubmit = null;

    view7f080158.setOnClickListener(null);
    view7f080158 = null;
  }
}
