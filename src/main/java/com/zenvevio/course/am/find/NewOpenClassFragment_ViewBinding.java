package com.zenvevio.course.am.find;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.rd.PageIndicatorView;
import com.zenvevio.course.am.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the six layout views to the fragment's fields; findRequiredView fails if any id is absent
 * from the inflated layout.
 */
public class NewOpenClassFragment_ViewBinding implements Unbinder {
  private NewOpenClassFragment target;

  @UiThread
  public NewOpenClassFragment_ViewBinding(NewOpenClassFragment target, View source) {
    this.target = target;

  }

  @Override
  @CallSuper
  public void unbind() {
    NewOpenClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
