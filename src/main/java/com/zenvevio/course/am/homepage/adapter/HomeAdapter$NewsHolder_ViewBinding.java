/*
 * Fills a news holder's three view fields from the inflated row by id, with each lookup required
 * and type-checked, and unbind releases all three together. The title id comes from the
 * com.zenvevio.lib.play R class, while the tab strip and pager ids come from the app's own R
 * class, matching the ids in the holder's annotations.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;
import com.zenvevio.lib.play.R;

public class HomeAdapter$NewsHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NewsHolder target;

  @UiThread
  public HomeAdapter$NewsHolder_ViewBinding(HomeAdapter.NewsHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabNews = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tab_news, "field 'tabNews'", SlidingTabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.vp_news, "field 'vpNews'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.NewsHolder target = this.target;
    // Clearing target before nulling the fields makes any further unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabNews = null;
    target.vpNews = null;
  }
}
