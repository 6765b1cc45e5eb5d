package com.zenvevio.course.am.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class YXPWelcomeActivity$$ViewBinder<T extends YXPWelcomeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yxp_welcome_webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.yxp_welcome_webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.net_state_text, "field 'net_state_text'");
    target.net_state_text = finder.castView(view, R.id.net_state_text, "field 'net_state_text'");
    view = finder.findRequiredView(source, R.id.loading_again, "field 'loading_again'");
    target.loading_again = finder.castView(view, R.id.loading_again, "field 'loading_again'");
    view = finder.findRequiredView(source, R.id.Rl_net_state, "field 'Rl_net_state'");
    target.Rl_net_state = finder.castView(view, R.id.Rl_net_state, "field 'Rl_net_state'");
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
    target.net_state_text = null;
    target.loading_again = null;
    target.Rl_net_state = null;
  }
}
