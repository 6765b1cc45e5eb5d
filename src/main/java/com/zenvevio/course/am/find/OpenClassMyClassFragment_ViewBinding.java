package com.zenvevio.course.am.find;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zenvevio.course.am.R;

public class OpenClassMyClassFragment_ViewBinding implements Unbinder {
  private OpenClassMyClassFragment target;

  @UiThread
  public OpenClassMyClassFragment_ViewBinding(final OpenClassMyClassFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.open_class_my_sliding_tab, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = Utils.castView(view, R.id.open_class_my_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = Utils.castView(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenClassMyClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSlidingTabLayout = null;
    target.mViewpager = null;
  }
}
