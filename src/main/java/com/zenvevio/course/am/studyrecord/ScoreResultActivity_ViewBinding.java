/*
 * Binds each view field of ScoreResultActivity to its layout view by id and clears the fields
 * again on unbind. Utils.findRequiredViewAsType looks up each id and throws, naming the field,
 * when the view is missing or has the wrong type. A layout lacking any of these ids therefore
 * fails at binding rather than later. unbind may run only once; a second call throws.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ScoreResultActivity_ViewBinding implements Unbinder {
  private ScoreResultActivity target;

  /**
   * Uses the activity's decor view as the root, so the whole window hierarchy is searched for each
   * id.
   */
  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreResultActivity_ViewBinding(ScoreResultActivity target, View source) {
    // Keeps the target so unbind can clear the same fields later.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.buttonAnalysis = Utils.findRequiredViewAsType(source, R.id.button_analysis, "field 'buttonAnalysis'", TextView.class);
    target.buttonAddscore = Utils.findRequiredViewAsType(source, R.id.button_addscore, "field 'buttonAddscore'", TextView.class);
    target.superrecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecyclerView, "field 'superrecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.rlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    target.scrollAddscore = Utils.findRequiredViewAsType(source, R.id.scroll_addscore, "field 'scrollAddscore'", ScrollView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.lyDes = Utils.findRequiredViewAsType(source, R.id.ly_des, "field 'lyDes'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  /**
   * Clears the target reference first, so the null check makes a repeated call throw; then nulls
   * every bound field so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScoreResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSubject = null;
    target.buttonAnalysis = null;
    target.buttonAddscore = null;
    target.superrecyclerView = null;
    target.title = null;
    target.rlSubject = null;
    target.scrollAddscore = null;
    target.username = null;
    target.btnOrder = null;
    target.lyDes = null;
    target.content = null;
  }
}
