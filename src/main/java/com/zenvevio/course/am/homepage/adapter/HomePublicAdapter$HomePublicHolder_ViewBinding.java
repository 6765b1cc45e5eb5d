/*
 * Binds a public-class row holder's image, title, view-count and lesson-count fields to the views
 * with ids img_public, tv_title, tv_look_count and tv_total_section under the given root. unbind
 * releases the holder and sets all four fields back to null.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class HomePublicAdapter$HomePublicHolder_ViewBinding implements Unbinder {
  private HomePublicAdapter.HomePublicHolder target;

  @UiThread
  public HomePublicAdapter$HomePublicHolder_ViewBinding(HomePublicAdapter.HomePublicHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // expected class, so the layout and these ids must stay in step.
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_public, "field 'imgItem'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tvLookCount'", TextView.class);
    target.tvTotalSection = Utils.findRequiredViewAsType(source, R.id.tv_total_section, "field 'tvTotalSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePublicAdapter.HomePublicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.tvTitle = null;
    target.tvLookCount = null;
    target.tvTotalSection = null;
  }
}
