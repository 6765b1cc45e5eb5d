/*
 * Finds the recommendation screen's toolbar, grid and refresh layout, writes them into the
 * activity's fields, and sets those fields back to null in unbind. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.zenvevio.course.am.mock.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlario.zml.R;

public class LearnDataRecommendActivity_ViewBinding implements Unbinder {
  private LearnDataRecommendActivity target;

  @UiThread
  public LearnDataRecommendActivity_ViewBinding(LearnDataRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnDataRecommendActivity_ViewBinding(LearnDataRecommendActivity target, View source) {
    this.target = target;

    // A missing view or a view of another type makes the lookup throw, naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvItem = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnDataRecommendActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvItem = null;
    target.smartLayout = null;
  }
}
