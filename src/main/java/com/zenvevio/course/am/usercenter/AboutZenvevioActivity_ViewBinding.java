/*
 * Binds the about screen's views: the constructor looks up each required view by id under the
 * given root and assigns it, cast to its type, straight into the activity's fields. A missing view
 * or one of the wrong type makes the lookup throw. unbind clears the same fields and the stored
 * target, so a second call throws.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class AboutZenvevioActivity_ViewBinding implements Unbinder {
  private AboutZenvevioActivity target;

  @UiThread
  public AboutZenvevioActivity_ViewBinding(AboutZenvevioActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutZenvevioActivity_ViewBinding(AboutZenvevioActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dorlario.zml.R and the others from com.zenvevio.course.am.R; each
    // must match the id used in the activity's @BindView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCustomerServicPhoneText = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.customer_service_phone_text, "field 'mCustomerServicPhoneText'", TextView.class);
    target.mCheckUpdateText = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.check_update_text, "field 'mCheckUpdateText'", TextView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.app_version, "field 'mAppVersion'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutZenvevioActivity target = this.target;
    // A second unbind finds the target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mCustomerServicPhoneText = null;
    target.mCheckUpdateText = null;
    target.mAppVersion = null;
    target.tvRegister = null;
    target.tvPrivacy = null;
  }
}
