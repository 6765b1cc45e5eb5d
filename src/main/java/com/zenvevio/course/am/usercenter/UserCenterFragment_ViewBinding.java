// Generated-shape view binder (butterknife 10 form), written by hand: the build runs no annotation processor.
package com.zenvevio.course.am.usercenter;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Binds the user-centre fragment's views and click handlers. Twenty-one fields are filled from the
 * source view, and sixteen views get debouncing click listeners that all call onViewClicked. Views
 * that have a listener are also kept in private fields so unbind can detach them. unbind nulls the
 * fragment fields, then removes every listener, and may run only once.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Each view_* field holds a view that got a click listener, including the six views with no
   * fragment field, so unbind can still reach them after the fragment's fields are gone.
   */
  private View view_booingTryLessonIV;

  private View view_door;

  private View view_iv_user_icon;

  private View view_ll_ai_test;

  private View view_ll_apply_help;

  private View view_ll_invite_friends;

  private View view_ll_offline_center;

  private View view_ll_projection_screen;

  private View view_ll_scroing;

  private View view_ll_setting;

  private View view_ll_total_class;

  private View view_ll_vip;

  private View view_ll_wx_min;

  private View view_tv_login;

  private View view_tv_sign;

  private View view_tv_user_name;

  /**
   * Only a source-view constructor exists, so the fragment passes its own inflated root; every id
   * below must be in it, or construction throws with the quoted description.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; its value is copied to a view_* field before the next
    // lookup overwrites it.
    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topLayout'", android.widget.RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", android.widget.LinearLayout.class);
    target.tvWxMin = Utils.findRequiredViewAsType(source, R.id.tv_wx_min, "field 'tvWxMin'", android.widget.TextView.class);
    // The description names both the field and the method, so a missing id reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.ll_wx_min, "field 'llWxMin' and method 'onViewClicked'");
    target.llWxMin = Utils.castView(view, R.id.ll_wx_min, "field 'llWxMin'", android.widget.LinearLayout.class);
    view_ll_wx_min = view;
    // butterknife's DebouncingOnClickListener ignores a click while an earlier click from any such
    // listener is still pending, until the main thread runs the re-enable it posts. A quick double
    // tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked(View), which has to tell the clicks
        // apart by the view it is given.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", android.widget.ImageView.class);
    view_iv_user_icon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", android.widget.TextView.class);
    view_tv_user_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    // tvSign is cast to a plain View, so any view type may sit at tv_sign in the layout.
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", android.view.View.class);
    view_tv_sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", android.widget.TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound with findRequiredViewAsType, such as this one, get no listener and need no
    // view_* field.
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", android.widget.TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'settingIv' and method 'onViewClicked'");
    // The id ll_setting fills settingIv as an ImageView, so the view with that id must be an
    // ImageView, or the cast throws.
    target.settingIv = Utils.castView(view, R.id.ll_setting, "field 'settingIv'", android.widget.ImageView.class);
    view_ll_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTestState = Utils.findRequiredViewAsType(source, R.id.tv_test_state, "field 'tvTestState'", android.widget.TextView.class);
    // The dividers and mLine are looked up as plain View, so any view type fits those ids.
    target.dividerWechat = Utils.findRequiredViewAsType(source, R.id.divider_wechat, "field 'dividerWechat'", android.view.View.class);
    target.divider_projection = Utils.findRequiredViewAsType(source, R.id.divider_projection, "field 'divider_projection'", android.view.View.class);
    view = Utils.findRequiredView(source, R.id.ll_projection_screen, "field 'projectionScreenLayout' and method 'onViewClicked'");
    target.projectionScreenLayout = Utils.castView(view, R.id.ll_projection_screen, "field 'projectionScreenLayout'", android.widget.LinearLayout.class);
    view_ll_projection_screen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.booingTryLessonIV, "field 'booingTryLessonIV' and method 'onViewClicked'");
    target.booingTryLessonIV = Utils.castView(view, R.id.booingTryLessonIV, "field 'booingTryLessonIV'", android.widget.ImageView.class);
    view_booingTryLessonIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'mLine'", android.view.View.class);
    view = Utils.findRequiredView(source, R.id.ll_ai_test, "field 'llAiTest' and method 'onViewClicked'");
    target.llAiTest = Utils.castView(view, R.id.ll_ai_test, "field 'llAiTest'", android.widget.LinearLayout.class);
    view_ll_ai_test = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", android.widget.ImageView.class);
    target.ivNewLevel = Utils.findRequiredViewAsType(source, R.id.iv_new_level, "field 'ivNewLevel'", android.widget.ImageView.class);
    // Bound as a ViewStub and never updated here, so after the stub is inflated the field still
    // refers to the stub, not to the inflated view.
    target.remindViewStub = Utils.findRequiredViewAsType(source, R.id.remind_viewstub, "field 'remindViewStub'", android.view.ViewStub.class);
    view = Utils.findRequiredView(source, R.id.door, "field 'tvDoor' and method 'onViewClicked'");
    target.tvDoor = Utils.castView(view, R.id.door, "field 'tvDoor'", android.widget.TextView.class);
    view_door = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_vip and the five lookups after it bind only a click handler; with no fragment field, each
    // view stays reachable only through its view_* field.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    view_ll_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_class, "method 'onViewClicked'");
    view_ll_total_class = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_center, "method 'onViewClicked'");
    view_ll_offline_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scroing, "method 'onViewClicked'");
    view_ll_scroing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_help, "method 'onViewClicked'");
    view_ll_apply_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onViewClicked'");
    view_ll_invite_friends = view;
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
    UserCenterFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are nulled here; the fragment must not use them after
    // unbind.
    target.topLayout = null;
    target.bottomLayout = null;
    target.tvWxMin = null;
    target.llWxMin = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvSign = null;
    target.tvLogin = null;
    target.tvUserScore = null;
    target.settingIv = null;
    target.tvTestState = null;
    target.dividerWechat = null;
    target.divider_projection = null;
    target.projectionScreenLayout = null;
    target.booingTryLessonIV = null;
    target.mLine = null;
    target.llAiTest = null;
    target.ivLevel = null;
    target.ivNewLevel = null;
    target.remindViewStub = null;
    target.tvDoor = null;
    // Listeners are removed after the fields are nulled, so these views no longer call into the
    // fragment. Clearing each view_* reference leaves the binder holding no views.
    view_booingTryLessonIV.setOnClickListener(null);
    view_booingTryLessonIV = null;
    view_door.setOnClickListener(null);
    view_door = null;
    view_iv_user_icon.setOnClickListener(null);
    view_iv_user_icon = null;
    view_ll_ai_test.setOnClickListener(null);
    view_ll_ai_test = null;
    view_ll_apply_help.setOnClickListener(null);
    view_ll_apply_help = null;
    view_ll_invite_friends.setOnClickListener(null);
    view_ll_invite_friends = null;
    view_ll_offline_center.setOnClickListener(null);
    view_ll_offline_center = null;
    view_ll_projection_screen.setOnClickListener(null);
    view_ll_projection_screen = null;
    view_ll_scroing.setOnClickListener(null);
    view_ll_scroing = null;
    view_ll_setting.setOnClickListener(null);
    view_ll_setting = null;
    view_ll_total_class.setOnClickListener(null);
    view_ll_total_class = null;
    view_ll_vip.setOnClickListener(null);
    view_ll_vip = null;
    view_ll_wx_min.setOnClickListener(null);
    view_ll_wx_min = null;
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_tv_sign.setOnClickListener(null);
    view_tv_sign = null;
    view_tv_user_name.setOnClickListener(null);
    view_tv_user_name = null;
  }
}
