/*
 * Connects the submit field of NewAddressListActivity to the Button in its layout and drops that
 * link on unbind. Each binding can be unbound only once.
 */
package com.zenvevio.course.am.pointsmall;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * Binds the submit button by id when the layout is inflated.
 */
public class NewAddressListActivity_ViewBinding implements Unbinder {
  private NewAddressListActivity target;

  @UiThread
  public NewAddressListActivity_ViewBinding(NewAddressListActivity target) {
    // Searching from the window's decor view covers the whole content layout, so this works only
    // after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressListActivity_ViewBinding(NewAddressListActivity target, View source) {
    this.target = target;
    // findRequiredView means the layout must contain R.id.submit.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddressListActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Cleared so the target does not keep the view after unbinding.
    target.submit = null;
  }
}
