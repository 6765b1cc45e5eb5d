/*
 * Butter Knife binding for ClassRecordActivity. The constructor finds the toolbar, the pager and
 * both tabs in the source view, assigns them to the activity's fields and routes tab clicks to
 * onViewClicked; unbind reverses all of this. The one-argument constructor binds against the
 * window's decor view, so it must run after the content view is set.
 */
package com.zenvevio.course.am.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.dorlario.zml.R;

public class ClassRecordActivity_ViewBinding implements Unbinder {
  private ClassRecordActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public ClassRecordActivity_ViewBinding(ClassRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRecordActivity_ViewBinding(final ClassRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type makes Butter Knife throw, with the quoted
    // description in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollViewPager.class);
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, com.zenvevio.course.am.R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, com.zenvevio.course.am.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.tvLeft = null;
    target.tvRight = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
