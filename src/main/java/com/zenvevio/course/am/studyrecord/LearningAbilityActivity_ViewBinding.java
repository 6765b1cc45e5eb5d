/*
 * Looks up the views of a LearningAbilityActivity by resource id and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, so the layout must already be set; the two-argument form searches any given root.
 * Each lookup is required, so a missing id or a view of the wrong type fails at construction
 * instead of leaving a null field. unbind may run only once per instance.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class LearningAbilityActivity_ViewBinding implements Unbinder {
  private LearningAbilityActivity target;

  @UiThread
  public LearningAbilityActivity_ViewBinding(LearningAbilityActivity target) {
    // Delegating here means every lookup below searches the whole window hierarchy, including the
    // toolbar that is declared under another package's resources.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningAbilityActivity_ViewBinding(LearningAbilityActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.btnBegin = Utils.findRequiredViewAsType(source, R.id.btn_begin, "field 'btnBegin'", Button.class);
    // This id comes from a different package's R class, not the app's own.
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // barLine is kept as a plain View, so no type is checked for it.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.rlBegin = Utils.findRequiredViewAsType(source, R.id.rl_begin, "field 'rlBegin'", RelativeLayout.class);
    target.rlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'rlResult'", RelativeLayout.class);
    target.ratingBarHots = Utils.findRequiredViewAsType(source, R.id.ratingBar_hots, "field 'ratingBarHots'", AppCompatRatingBar.class);
    target.resultSum = Utils.findRequiredViewAsType(source, R.id.result_sum, "field 'resultSum'", TextView.class);
    target.resultAdvice = Utils.findRequiredViewAsType(source, R.id.result_advice, "field 'resultAdvice'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnNew = Utils.findRequiredViewAsType(source, R.id.btn_new, "field 'btnNew'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningAbilityActivity target = this.target;
    // A second unbind call fails loudly here instead of silently nulling fields of an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.content = null;
    target.btnBegin = null;
    target.toolbar = null;
    target.barLine = null;
    target.rlBegin = null;
    target.rlResult = null;
    target.ratingBarHots = null;
    target.resultSum = null;
    target.resultAdvice = null;
    target.btnOrder = null;
    target.btnNew = null;
  }
}
