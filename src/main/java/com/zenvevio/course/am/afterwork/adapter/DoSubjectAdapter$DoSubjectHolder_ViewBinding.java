/*
 * Binds the title, wrong-mark and detail text views and the background image of a
 * DoSubjectAdapter.DoSubjectHolder by id from the given source view, then clears them on unbind.
 * Construction fills all four fields, and unbind may run only once.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class DoSubjectAdapter$DoSubjectHolder_ViewBinding implements Unbinder {
  private DoSubjectAdapter.DoSubjectHolder target;

  @UiThread
  public DoSubjectAdapter$DoSubjectHolder_ViewBinding(final DoSubjectAdapter.DoSubjectHolder target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wrong, "field 'tvWrong'");
    target.tvWrong = Utils.castView(view, R.id.tv_wrong, "field 'tvWrong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    // The background is cast to ImageView, unlike the other three fields, so any other view type
    // under iv_bg makes the cast check throw.
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoSubjectAdapter.DoSubjectHolder target = this.target;
    // target doubles as the bound or cleared flag: null means unbind already ran, and a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.tvWrong = null;
    target.tvDetail = null;
    target.ivBg = null;
  }
}
