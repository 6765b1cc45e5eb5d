/*
 * Connects a CoursesOneFragment to the views of its layout. The constructor looks up each required
 * view in the given source view, stores it in the fragment's fields, and attaches debounced click
 * listeners to three of them, all of which call the fragment's onViewClicked. unbind reverses
 * this: it nulls those fields and detaches the listeners. unbind may be called only once per
 * instance.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.widget.AutoHeightLayout;
import com.zenvevio.course.am.widget.AutoScaleTextView;

public class CoursesOneFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and unbind uses it to detect a second call.
   */
  private CoursesOneFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131296514;

  private View view2131297314;

  private View view2131297987;

  @UiThread
  public CoursesOneFragment_ViewBinding(final CoursesOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source hierarchy; the quoted text names the
    // missing field in that error.
    target.rootView = Utils.findRequiredView(source, R.id.course_root, "field 'rootView'");
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // This view is looked up once and used both as the ivGuide field and as a click target, so the
    // error text names both roles.
    view = Utils.findRequiredView(source, R.id.iv_guide, "field 'ivGuide' and method 'onViewClicked'");
    target.ivGuide = Utils.castView(view, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    view2131296514 = view;
    // Rapid repeat clicks are ignored by the debouncing listener, so onViewClicked is not fired
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ahl_bar, "field 'ahlBar' and method 'onViewClicked'");
    target.ahlBar = Utils.castView(view, R.id.ahl_bar, "field 'ahlBar'", AutoHeightLayout.class);
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AutoScaleTextView.class);
    target.viewBarShadow = Utils.findRequiredView(source, R.id.view_bar_shadow, "field 'viewBarShadow'");
    target.viewTabShadow = Utils.findRequiredView(source, R.id.view_tab_shadow, "field 'viewTabShadow'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.vsWeakPop = Utils.findRequiredViewAsType(source, R.id.vs_weak_pop, "field 'vsWeakPop'", ViewStub.class);
    // The calendar icon is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
    view2131297987 = view;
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
    // Copies the target into a local and clears the field before nulling views, so a second unbind
    // fails fast instead of clearing anything again.
    CoursesOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.loadingLayout = null;
    target.ivGuide = null;
    target.llContainer = null;
    target.ahlBar = null;
    target.tvTitle = null;
    target.viewBarShadow = null;
    target.viewTabShadow = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.vsWeakPop = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reference
    // the fragment.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297987.setOnClickListener(null);
    view2131297987 = null;
  }
}
