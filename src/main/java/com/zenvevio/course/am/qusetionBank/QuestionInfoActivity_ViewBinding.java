/*
 * Binds QuestionInfoActivity's views: a toolbar, two buttons, three number texts and a
 * CircleProgressView. Each view is found by id under source, checked against its field type by
 * castView and assigned to the activity's field. The constructor has to run before the activity
 * touches any of these fields. unbind() clears them all and may be called only once.
 */
package com.zenvevio.course.am.qusetionBank;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CircleProgressView;

public class QuestionInfoActivity_ViewBinding implements Unbinder {
  private QuestionInfoActivity target;

  @UiThread
  public QuestionInfoActivity_ViewBinding(final QuestionInfoActivity target, View source) {
    this.target = target;
    View view;
    // Each step pairs findRequiredView with castView. A missing id fails at the first call, and a
    // view of the wrong class fails at the second. Both name the field in the message.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cuoti_bt, "field 'cuotiBt'");
    target.cuotiBt = Utils.castView(view, R.id.cuoti_bt, "field 'cuotiBt'", Button.class);
    view = Utils.findRequiredView(source, R.id.dati_bt, "field 'datiBt'");
    target.datiBt = Utils.castView(view, R.id.dati_bt, "field 'datiBt'", Button.class);
    // Three TextViews come from zhangwo_number, dati_number and cuoti_number. Since they share one
    // type, a wrong id in the layout goes unnoticed here.
    view = Utils.findRequiredView(source, R.id.zhangwo_number, "field 'zhangwoNumText'");
    target.zhangwoNumText = Utils.castView(view, R.id.zhangwo_number, "field 'zhangwoNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dati_number, "field 'datiNumText'");
    target.datiNumText = Utils.castView(view, R.id.dati_number, "field 'datiNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cuoti_number, "field 'cuotiNumText'");
    target.cuotiNumText = Utils.castView(view, R.id.cuoti_number, "field 'cuotiNumText'", TextView.class);
    // The progress view is the project's own CircleProgressView, so the cast fails if the layout
    // uses a different widget class under this id.
    view = Utils.findRequiredView(source, R.id.circleProgressView, "field 'mCircleProgressView'");
    target.mCircleProgressView = Utils.castView(view, R.id.circleProgressView, "field 'mCircleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionInfoActivity target = this.target;
    // A repeat call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the binding itself no longer keeps the activity reachable.
    this.target = null;
    target.toolbar = null;
    target.cuotiBt = null;
    target.datiBt = null;
    target.zhangwoNumText = null;
    target.datiNumText = null;
    target.cuotiNumText = null;
    target.mCircleProgressView = null;
  }
}
