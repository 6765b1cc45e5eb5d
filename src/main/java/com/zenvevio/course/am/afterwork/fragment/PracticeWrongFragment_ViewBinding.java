/*
 * Connects PracticeWrongFragment to its inflated layout. The constructor looks up each annotated
 * view by id in the source view, assigns it to the fragment's matching field and wires the
 * all-wrong button to onViewClicked. unbind reverses this by clearing the fields and the click
 * listener. unbind may be called only once per binding.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class PracticeWrongFragment_ViewBinding implements Unbinder {
  private PracticeWrongFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the same view it was set on.
   */
  private View btnAllWrongView;

  @UiThread
  public PracticeWrongFragment_ViewBinding(final PracticeWrongFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type. A layout change that drops any of these ids therefore breaks
    // binding at once.
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_wrong, "field 'btnAllWrong' and method 'onViewClicked'");
    target.btnAllWrong = Utils.castView(view, R.id.btn_all_wrong, "field 'btnAllWrong'", Button.class);
    btnAllWrongView = view;
    // The debouncing listener drops taps that follow each other too quickly, so a rapid double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeWrongFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWrongCount = null;
    target.btnAllWrong = null;
    target.tabSubject = null;
    target.loadLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.rlBanner = null;

    btnAllWrongView.setOnClickListener(null);
    btnAllWrongView = null;
  }
}
