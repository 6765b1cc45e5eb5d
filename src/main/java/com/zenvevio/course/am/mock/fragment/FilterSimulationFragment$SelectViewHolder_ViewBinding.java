/*
 * Binds and clears the two views of a SelectViewHolder: the constructor looks up the text label
 * and the selection image in the row view by id and stores them on the target, and unbind() nulls
 * them again.
 */
package com.zenvevio.course.am.mock.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class FilterSimulationFragment$SelectViewHolder_ViewBinding implements Unbinder {
  private FilterSimulationFragment.SelectViewHolder target;

  @UiThread
  public FilterSimulationFragment$SelectViewHolder_ViewBinding(
      FilterSimulationFragment.SelectViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvText'", TextView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSimulationFragment.SelectViewHolder target = this.target;
    // A second unbind() throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    target.imgSelect = null;
  }
}
