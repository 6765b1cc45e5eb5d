/*
 * Binds the icon image and title text of a SubjectListAdapter.SubjectViewHolder from the views
 * under source, finding each by id and checking its type, and clears both fields on unbind. The
 * binding is single use: after unbind the target is gone, and another unbind throws.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class SubjectListAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private SubjectListAdapter.SubjectViewHolder target;

  @UiThread
  public SubjectListAdapter$SubjectViewHolder_ViewBinding(final SubjectListAdapter.SubjectViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing iv_icon view throws here with field 'ivIcon' in the message, so the row layout
    // must contain both ids.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field \'ivIcon\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field \'tvTitle\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListAdapter.SubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the holder's fields are nulled.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
