/*
 * Assigns the toolbar, bar line and reward-detail views of InviteFriendActivity by id, searching
 * the window's decor view when no root is given. Each lookup fails at once if its view is missing.
 * unbind nulls the three fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zenvevio.course.am.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.dorlario.zml.R, while the other two come from the app's own R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.bar_line, "field 'barLine'");
    target.rewardDetail = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.reward_detail, "field 'rewardDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.rewardDetail = null;
  }
}
