/*
 * Binds SimulationItemViewHolder's three TextView fields to views found under a source view, and
 * clears them again on unbind. The constructor looks up each view as required and typed. unbind
 * nulls both the target and the fields, so a second unbind call fails.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class SimulationItemViewHolder_ViewBinding implements Unbinder {
  private SimulationItemViewHolder target;

  @UiThread
  public SimulationItemViewHolder_ViewBinding(SimulationItemViewHolder target, View source) {
    this.target = target;

    // R here is the imported com.dorlario.zml.R, which is why the other two ids are written with
    // the app's fully qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFinishNum = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_finish_num, "field 'tvFinishNum'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null. A repeated call
    // finds target null and throws.
    SimulationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFinishNum = null;
    target.tvCount = null;
  }
}
