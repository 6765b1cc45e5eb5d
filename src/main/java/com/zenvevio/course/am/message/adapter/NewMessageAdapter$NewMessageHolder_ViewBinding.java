/*
 * Binds the four TextViews of a NewMessageHolder row to its fields, and later clears them. The
 * constructor finds each view by id in source and casts it. unbind sets the fields to null so the
 * holder stops holding the views. The constructor must run first, and unbind can run only once.
 */
package com.zenvevio.course.am.message.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class NewMessageAdapter$NewMessageHolder_ViewBinding implements Unbinder {
  private NewMessageAdapter.NewMessageHolder target;

  @UiThread
  public NewMessageAdapter$NewMessageHolder_ViewBinding(final NewMessageAdapter.NewMessageHolder target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not a TextView. The quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageAdapter.NewMessageHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvDetail = null;
  }
}
