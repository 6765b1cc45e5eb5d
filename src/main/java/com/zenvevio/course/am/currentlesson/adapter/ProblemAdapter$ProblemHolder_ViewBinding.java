/*
 * Looks up the icon, type, content and contact views of one problem row in the given item view and
 * stores them on the holder. unbind clears all four references and throws if called twice.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ProblemAdapter$ProblemHolder_ViewBinding implements Unbinder {
  private ProblemAdapter.ProblemHolder target;

  @UiThread
  public ProblemAdapter$ProblemHolder_ViewBinding(ProblemAdapter.ProblemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // These two ids come from com.dorlario.zml.R, matching the holder's annotations.
    target.tvType = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemAdapter.ProblemHolder target = this.target;
    // Stops a second unbind from running after the references are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvContract = null;
  }
}
