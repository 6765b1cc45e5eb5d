/*
 * Fills the activity's view fields (toolbar, recycler list, several text views, the plan layout,
 * the description scroll view and the order button) from views found by id under a root view, and
 * nulls every one of them in unbind. The search root is the window's decor view unless one is
 * passed, so setContentView must have run first. A binding can be cleared only once.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class LessonPlanActivity_ViewBinding implements Unbinder {
  private LessonPlanActivity target;

  @UiThread
  public LessonPlanActivity_ViewBinding(LessonPlanActivity target) {
    // Delegates with the decor view as root, so each lookup below searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonPlanActivity_ViewBinding(final LessonPlanActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks one of these ids or holds a view of another
    // class there, the constructor throws, and the message names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.sellerName, "field 'sellerName'", TextView.class);
    target.guihuakeshi = Utils.findRequiredViewAsType(source, R.id.guihuakeshi, "field 'guihuakeshi'", TextView.class);
    target.yikeshi = Utils.findRequiredViewAsType(source, R.id.yikeshi, "field 'yikeshi'", TextView.class);
    target.ruxueshijian = Utils.findRequiredViewAsType(source, R.id.ruxueshijian, "field 'ruxueshijian'", TextView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.scrollviewDes = Utils.findRequiredViewAsType(source, R.id.scrollview_des, "field 'scrollviewDes'", ScrollView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonPlanActivity target = this.target;
    // Dropping the target reference first means this binding no longer holds the activity, and any
    // later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not use these views
    // after unbind.
    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.tvSubject = null;
    target.teacher = null;
    target.sellerName = null;
    target.guihuakeshi = null;
    target.yikeshi = null;
    target.ruxueshijian = null;
    target.rlPlan = null;
    target.scrollviewDes = null;
    target.btnOrder = null;
    target.username = null;
    target.content = null;
  }
}
