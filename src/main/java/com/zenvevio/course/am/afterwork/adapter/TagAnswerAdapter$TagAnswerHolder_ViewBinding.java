/*
 * Binds the single option text view of a TagAnswerAdapter.TagAnswerHolder and clears it on unbind,
 * which may be called only once.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class TagAnswerAdapter$TagAnswerHolder_ViewBinding implements Unbinder {
  private TagAnswerAdapter.TagAnswerHolder target;

  @UiThread
  public TagAnswerAdapter$TagAnswerHolder_ViewBinding(final TagAnswerAdapter.TagAnswerHolder target, View source) {
    this.target = target;

    View view;
    // The layout id is tv_option while the field is tvTag, and the error message names the field,
    // so a missing view is reported as 'tvTag'.
    view = Utils.findRequiredView(source, R.id.tv_option, "field \'tvTag\'");
    target.tvTag = Utils.castView(view, R.id.tv_option, "field \'tvTag\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagAnswerAdapter.TagAnswerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
