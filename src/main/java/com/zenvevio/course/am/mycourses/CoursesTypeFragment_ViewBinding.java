/*
 * Binds CoursesTypeFragment's list, calendar image and revise text from the fragment's view into
 * its fields, and unbind nulls them again. The binding keeps the fragment until unbind, which may
 * run only once. Every id must be present under source, or construction throws and leaves the
 * fields assigned so far set.
 */
package com.zenvevio.course.am.mycourses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

public class CoursesTypeFragment_ViewBinding implements Unbinder {
  private CoursesTypeFragment target;

  /**
   * source is the view these ids are looked up under. It must contain all three ids, each with the
   * matching widget type.
   */
  @UiThread
  public CoursesTypeFragment_ViewBinding(final CoursesTypeFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = Utils.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_calendar, "field 'imgCalendar'");
    target.imgCalendar = Utils.castView(view, R.id.img_calendar, "field 'imgCalendar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.revise, "field 'revise'");
    target.revise = Utils.castView(view, R.id.revise, "field 'revise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    CoursesTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSuperRecyclerView = null;
    target.imgCalendar = null;
    target.revise = null;
  }
}
