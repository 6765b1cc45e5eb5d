/*
 * ButterKnife binding for YXPWelcomeActivity. The constructor finds four views by id and stores
 * them in the activity's fields, and unbind clears them again. Every lookup is required, so a
 * layout missing one of these ids throws at bind time, naming the field in the message.
 */
package com.zenvevio.course.am.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class YXPWelcomeActivity_ViewBinding implements Unbinder {
  private YXPWelcomeActivity target;

  @UiThread
  public YXPWelcomeActivity_ViewBinding(YXPWelcomeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YXPWelcomeActivity_ViewBinding(YXPWelcomeActivity target, View source) {
    this.target = target;
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.yxp_welcome_webview, "field 'mWebview'", WebView.class);
    target.net_state_text = Utils.findRequiredViewAsType(source, R.id.net_state_text, "field 'net_state_text'", TextView.class);
    target.loading_again = Utils.findRequiredViewAsType(source, R.id.loading_again, "field 'loading_again'", Button.class);
    target.Rl_net_state = Utils.findRequiredViewAsType(source, R.id.Rl_net_state, "field 'Rl_net_state'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXPWelcomeActivity target = this.target;
    // unbind works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mWebview = null;
    target.net_state_text = null;
    target.loading_again = null;
    target.Rl_net_state = null;
  }
}
