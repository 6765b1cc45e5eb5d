/*
 * Binds and releases the single image field of HomeTeacherAdapter.BannerHolder. The constructor
 * finds the required ImageView in the source view, and unbind clears it again. A second unbind
 * throws IllegalStateException because the first one nulls the target.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomeTeacherAdapter$BannerHolder_ViewBinding implements Unbinder {
  private HomeTeacherAdapter.BannerHolder target;

  @UiThread
  public HomeTeacherAdapter$BannerHolder_ViewBinding(HomeTeacherAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // Throws if imageView1 is missing from the layout or is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeacherAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
