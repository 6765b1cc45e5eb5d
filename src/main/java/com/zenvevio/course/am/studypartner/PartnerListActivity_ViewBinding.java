/*
 * Looks up the activity's toolbar, tab strip and pager in its view tree and assigns them to its
 * fields; unbind clears them again. Every lookup is required, so a missing id or a view of the
 * wrong type throws while binding, with the field name in the message.
 */
package com.zenvevio.course.am.studypartner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;

public class PartnerListActivity_ViewBinding implements Unbinder {
  private PartnerListActivity target;

  @UiThread public PartnerListActivity_ViewBinding(PartnerListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PartnerListActivity_ViewBinding(PartnerListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.view_pager, "field 'viewPager'", ScrollViewPager.class);
  }

  @Override @CallSuper public void unbind() {
    PartnerListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
