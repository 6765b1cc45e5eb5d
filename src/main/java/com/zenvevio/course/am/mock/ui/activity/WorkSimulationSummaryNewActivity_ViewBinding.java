/*
 * Looks up the views of WorkSimulationSummaryNewActivity's layout and stores them in its fields.
 * Clicks on the my-test-paper button, the more button and the two tab labels all go to the
 * activity's single onViewClicked, which tells them apart by view id. Every lookup is required, so
 * the activity's content view must already be set. unbind then removes the four click listeners
 * and nulls every field, and a second call fails.
 */
package com.zenvevio.course.am.mock.ui.activity;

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

public class WorkSimulationSummaryNewActivity_ViewBinding implements Unbinder {
  private WorkSimulationSummaryNewActivity target;

  /**
   * These four references exist only so unbind can remove the listeners set here.
   */
  private View myTestPaperClickView;

  private View btnMoreClickView;

  private View tvLeftClickView;

  private View tvRightClickView;

  @UiThread
  public WorkSimulationSummaryNewActivity_ViewBinding(WorkSimulationSummaryNewActivity target) {
    // Searches from the window's decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSimulationSummaryNewActivity_ViewBinding(final WorkSimulationSummaryNewActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.btn_mytestpaper, "field 'MyTestPaper' and method 'onViewClicked'");
    target.MyTestPaper = view;
    myTestPaperClickView = view;
    // Each debouncing listener ignores a click that arrives before clicks are re-enabled, so rapid
    // taps do not repeat the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = view;
    btnMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    // The raw view gets the listener, but the field needs a TextView, so castView checks the type
    // and fails with the given description if the view is anything else.
    target.tvLeft = Utils.castView(view, com.zenvevio.course.am.R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, com.zenvevio.course.am.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener here; its page listener is added by the activity in onCreate.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSimulationSummaryNewActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.MyTestPaper = null;
    target.btnMore = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.viewPager = null;

    // Removing the listeners drops their hold on the activity, because each anonymous listener
    // captures target.
    myTestPaperClickView.setOnClickListener(null);
    myTestPaperClickView = null;
    btnMoreClickView.setOnClickListener(null);
    btnMoreClickView = null;
    tvLeftClickView.setOnClickListener(null);
    tvLeftClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}
