/*
 * Binds the result screen's buttons, toolbar, divider, rating bar and two text views into
 * LearningAbilityResultActivity fields, and nulls them on unbind. Without an explicit root the
 * window decor view is searched, so the content view must be set first. A missing or mistyped view
 * fails at construction.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class LearningAbilityResultActivity_ViewBinding implements Unbinder {
  private LearningAbilityResultActivity target;

  @UiThread
  public LearningAbilityResultActivity_ViewBinding(LearningAbilityResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityResultActivity_ViewBinding(LearningAbilityResultActivity target,
      View source) {
    this.target = target;

    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only a View is needed here, since the activity just hides it.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.ratingBarHots = Utils.findRequiredViewAsType(source, R.id.ratingBar_hots, "field 'ratingBarHots'", AppCompatRatingBar.class);
    target.resultSum = Utils.findRequiredViewAsType(source, R.id.result_sum, "field 'resultSum'", TextView.class);
    target.resultAdvice = Utils.findRequiredViewAsType(source, R.id.result_advice, "field 'resultAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityResultActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped first so this object no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOrder = null;
    target.btnNew = null;
    target.toolbar = null;
    target.barLine = null;
    target.ratingBarHots = null;
    target.resultSum = null;
    target.resultAdvice = null;
  }
}
