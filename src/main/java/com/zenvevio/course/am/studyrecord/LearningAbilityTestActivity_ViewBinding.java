/*
 * Binds the test screen's pager, toolbar, divider and page label into LearningAbilityTestActivity
 * fields and clears them on unbind. The one-argument constructor searches the window decor view,
 * so the layout must already be inflated; any missing view fails at once.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;
import com.zenvevio.course.am.R;

public class LearningAbilityTestActivity_ViewBinding implements Unbinder {
  private LearningAbilityTestActivity target;

  @UiThread
  public LearningAbilityTestActivity_ViewBinding(LearningAbilityTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityTestActivity_ViewBinding(LearningAbilityTestActivity target, View source) {
    this.target = target;

    // The view is cast to CustomViewPager, so the layout must use that class for this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityTestActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;
    target.barLine = null;
    target.tvPage = null;
  }
}
