/*
 * Binds the base fragment's ViewFlipper from its root view and clears the binding later. The
 * constructor looks the view up and assigns it; unbind nulls both the field and the stored target.
 */
package com.zenvevio.course.am.login.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CodeBaseFragment_ViewBinding implements Unbinder {
  private CodeBaseFragment target;

  @UiThread
  public CodeBaseFragment_ViewBinding(CodeBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if view_flipper is missing from the source
    // view. The field name is passed in so the error message can say which field failed.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeBaseFragment target = this.target;
    // A second unbind call hits this check, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
  }
}
