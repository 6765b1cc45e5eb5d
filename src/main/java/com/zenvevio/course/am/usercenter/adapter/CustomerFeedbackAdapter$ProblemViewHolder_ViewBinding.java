/*
 * Looks up the tv_problem TextView under source and stores it in the holder's tvProblem field,
 * throwing if it is missing or not a TextView. unbind sets that field back to null and rejects a
 * second call.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CustomerFeedbackAdapter$ProblemViewHolder_ViewBinding implements Unbinder {
  private CustomerFeedbackAdapter.ProblemViewHolder target;

  @UiThread
  public CustomerFeedbackAdapter$ProblemViewHolder_ViewBinding(CustomerFeedbackAdapter.ProblemViewHolder target,
      View source) {
    this.target = target;

    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFeedbackAdapter.ProblemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above throws on any later unbind.
    this.target = null;

    target.tvProblem = null;
  }
}
