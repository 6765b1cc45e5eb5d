/*
 * Connects AuditionReport2Activity's view fields to the views of its layout. The constructor looks
 * each view up by id in the given root and assigns it, and unbind clears them all. The two lists
 * must stay matched field for field, because a field that is bound but not cleared keeps its view
 * referenced after unbind. The target is held only until unbind, so a second unbind fails.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can call unbind when its views go away.
 */
public class AuditionReport2Activity_ViewBinding implements Unbinder {
  private AuditionReport2Activity target;

  @UiThread
  public AuditionReport2Activity_ViewBinding(AuditionReport2Activity target) {
    // Uses the window's decor view as the root, so every view of the activity's layout is found.
    // It must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditionReport2Activity_ViewBinding(final AuditionReport2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message, so a layout change fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // barLine is bound as a plain View, so no type check is made.
    target.barLine = Utils.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.xingqu = Utils.findRequiredViewAsType(source, R.id.xingqu, "field 'xingqu'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.shool = Utils.findRequiredViewAsType(source, R.id.shool, "field 'shool'", TextView.class);
    target.ban = Utils.findRequiredViewAsType(source, R.id.ban, "field 'ban'", TextView.class);
    target.bantel = Utils.findRequiredViewAsType(source, R.id.bantel, "field 'bantel'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.studyGoal = Utils.findRequiredViewAsType(source, R.id.study_goal, "field 'studyGoal'", TextView.class);
    target.univer = Utils.findRequiredViewAsType(source, R.id.univer, "field 'univer'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", TextView.class);
    target.pai = Utils.findRequiredViewAsType(source, R.id.pai, "field 'pai'", TextView.class);
    target.attitude = Utils.findRequiredViewAsType(source, R.id.attitude, "field 'attitude'", TextView.class);
    target.used = Utils.findRequiredViewAsType(source, R.id.used, "field 'used'", TextView.class);
    target.statue = Utils.findRequiredViewAsType(source, R.id.statue, "field 'statue'", TextView.class);
    target.friendshipTeach = Utils.findRequiredViewAsType(source, R.id.friendship_teach, "field 'friendshipTeach'", TextView.class);
    target.friendshipStu = Utils.findRequiredViewAsType(source, R.id.friendship_stu, "field 'friendshipStu'", TextView.class);
    target.lyReport = Utils.findRequiredViewAsType(source, R.id.ly_report, "field 'lyReport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditionReport2Activity target = this.target;
    // Reached only on a second unbind. On the first call the target is nulled before the fields,
    // so this object keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.barLine = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.xingqu = null;
    target.city = null;
    target.shool = null;
    target.ban = null;
    target.bantel = null;
    target.imgHead = null;
    target.studyGoal = null;
    target.univer = null;
    target.goal = null;
    target.pai = null;
    target.attitude = null;
    target.used = null;
    target.statue = null;
    target.friendshipTeach = null;
    target.friendshipStu = null;
    target.lyReport = null;
  }
}
