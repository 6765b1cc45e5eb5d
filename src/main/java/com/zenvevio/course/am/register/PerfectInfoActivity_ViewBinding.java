/*
 * Binds PerfectInfoActivity's views and clicks. It finds the toolbar and the name field, binds
 * tvSubject both as a field and as a click target, and attaches a click on btn_complete without
 * storing that view in a field. Both clicks call target.onViewClicked with the clicked View.
 * unbind() nulls the fields and removes both listeners, and it may run only once.
 */
package com.zenvevio.course.am.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View viewtv_subject;
  private View viewbtn_complete;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // With no source given, the binding searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used here for views
    // that need no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    // Kept so unbind() can remove the listener later. The activity's own field is nulled
    // separately.
    viewtv_subject = view;
    // DebouncingOnClickListener wraps the click, and doClick receives the clicked View. Passing it
    // on lets one onViewClicked handle both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_complete has no field on the activity. It is looked up only to attach the click, and the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewbtn_complete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.tvSubject = null;
    // Listeners are removed before dropping the references, so the views no longer call into the
    // activity once it is unbound.
    viewtv_subject.setOnClickListener(null);
    viewtv_subject = null;
    viewbtn_complete.setOnClickListener(null);
    viewbtn_complete = null;
  }
}
