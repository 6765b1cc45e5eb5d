/*
 * Looks up each view the settings screen uses, assigns it to the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor roots the lookup at the window's
 * decor view. Each lookup fails at once when a required view is absent or has another type.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.dorlario.zml.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses its null state to detect a second call.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // R here is com.dorlario.zml.R, matching the toolbar's @BindView; every other id is qualified
    // with the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view cannot be cast to the given class.
    target.aboutZenvevioLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.about_zenvevio_layout, "field 'aboutZenvevioLayout'", LinearLayout.class);
    target.clearCacheLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.clearcache_layout, "field 'clearCacheLayout'", LinearLayout.class);
    target.quitLogin = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.quit_login, "field 'quitLogin'", Button.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvLogoffUser = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_logoff_user, "field 'tvLogoffUser'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.cache_size, "field 'tvCacheSize'", TextView.class);
    target.llRestore = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_restore, "field 'llRestore'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.epmSB = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.epmSB, "field 'epmSB'", SwitchButton.class);
    target.remindSB = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.remindBtn, "field 'remindSB'", SwitchButton.class);
    target.sbRecommend = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.sb_recommend, "field 'sbRecommend'", SwitchButton.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.remind_item_layout, "field 'remindLayout'", RelativeLayout.class);
    target.remindNewLabel = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.remind_new_label, "field 'remindNewLabel'", CustomTextView.class);
    target.device_check_layout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.device_check_layout, "field 'device_check_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a repeat call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer refers to its views. Code that
    // touches a view after this must check for null, as cancelShowSuccess does.
    target.toolbar = null;
    target.aboutZenvevioLayout = null;
    target.clearCacheLayout = null;
    target.quitLogin = null;
    target.tvAppVersion = null;
    target.tvLogoffUser = null;
    target.tvCacheSize = null;
    target.llRestore = null;
    target.etMobile = null;
    target.epmSB = null;
    target.remindSB = null;
    target.sbRecommend = null;
    target.remindLayout = null;
    target.remindNewLabel = null;
    target.device_check_layout = null;
  }
}
