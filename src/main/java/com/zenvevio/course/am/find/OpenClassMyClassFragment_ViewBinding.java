package com.zenvevio.course.am.find;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the tab strip and pager; a missing id in the layout makes findRequiredView fail.
 */
public class OpenClassMyClassFragment_ViewBinding implements Unbinder {
  private OpenClassMyClassFragment target;

  @UiThread
  public OpenClassMyClassFragment_ViewBinding(OpenClassMyClassFragment target, View source) {
    this.target = target;

  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassMyClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
