/*
 * Puts three views of a WorkPointsSummaryFragment into its fields. The constructor finds
 * tabLayout, viewPager and loadingLayout by id under the root view and assigns them to the
 * fragment, and unbind nulls them again. The fragment's initPages checks two of these fields for
 * null, so after unbind it does nothing.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

public class WorkPointsSummaryFragment_ViewBinding implements Unbinder {
  private WorkPointsSummaryFragment target;

  @UiThread
  public WorkPointsSummaryFragment_ViewBinding(WorkPointsSummaryFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // appears in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.list_viewpager, "field 'viewPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPointsSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind call reaches the guard above and throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;
  }
}
