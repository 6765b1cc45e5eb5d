/*
 * Butter Knife binding for ImagePagerActivity. The constructor looks up each required view in the
 * source tree, stores it in the activity's matching field, and gives the courseware selector a
 * debounced click listener that calls onViewClicked. unbind reverses this by clearing the fields
 * and the listener, and it may run only once per binding.
 */
package com.zenvevio.course.am.reviewlesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.reviewlesson.view.HackyViewPager;
import com.dorlario.zml.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  private ImagePagerActivity target;

  private View selectCoursewareView;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    // The string argument only describes the field in the error raised when a required view is
    // missing or has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_index, "field 'tvIndex'", TextView.class);
    // Looked up untyped first because the same view both fills the field and receives the click
    // listener.
    View view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_select_courseware, "field 'tvSelectCourseware' and method 'onViewClicked'");
    target.tvSelectCourseware = Utils.castView(view, com.zenvevio.course.am.R.id.tv_select_courseware, "field 'tvSelectCourseware'", TextView.class);
    // Kept so unbind can remove the listener.
    selectCoursewareView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zml = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.zml, "field 'zml'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.toolbar = null;
    target.tvIndex = null;
    target.tvSelectCourseware = null;
    target.zml = null;

    selectCoursewareView.setOnClickListener(null);
    selectCoursewareView = null;
  }
}
