/*
 * Binds ten views of the CurrentLessonActivity layout to the activity's fields, each found by id
 * and cast to the field's declared type, and clears them again in unbind. No listeners are
 * attached, so unbinding only nulls the fields.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.widget.ClassReadyView;
import com.zenvevio.course.am.currentlesson.widget.ImageUploadingView;
import com.zenvevio.course.am.currentlesson.widget.LessonToolsBar;

public class CurrentLessonActivity_ViewBinding implements Unbinder {
  private CurrentLessonActivity target;

  @UiThread
  public CurrentLessonActivity_ViewBinding(CurrentLessonActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentLessonActivity_ViewBinding(CurrentLessonActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, with the field named in the
    // message.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.readyView = Utils.findRequiredViewAsType(source, R.id.ready_view, "field 'readyView'", ClassReadyView.class);
    target.topFrameLayout = Utils.findRequiredViewAsType(source, R.id.current_top_framlayout, "field 'topFrameLayout'", FrameLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    // The ViewStub is bound as the stub itself. Once inflated it leaves the hierarchy, so this
    // field does not point at the inflated layout.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_class_rest, "field 'viewStub'", ViewStub.class);
    target.lessonToolsBar = Utils.findRequiredViewAsType(source, R.id.lessonToolsBar, "field 'lessonToolsBar'", LessonToolsBar.class);
    target.imageUploadFailedView = Utils.findRequiredViewAsType(source, R.id.imageUploadFailedView, "field 'imageUploadFailedView'", ImageUploadingView.class);
    target.leftCoursewareLayout = Utils.findRequiredViewAsType(source, R.id.leftCourseWareLayout, "field 'leftCoursewareLayout'", FrameLayout.class);
    target.mMediaContainerLayout = Utils.findRequiredViewAsType(source, R.id.mediaLayoutContainer, "field 'mMediaContainerLayout'", FrameLayout.class);
    target.leftFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.left_fullscreen_layout, "field 'leftFullScreenLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentLessonActivity target = this.target;
    // The first call sets target to null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.readyView = null;
    target.topFrameLayout = null;
    target.tvRefresh = null;
    target.viewStub = null;
    target.lessonToolsBar = null;
    target.imageUploadFailedView = null;
    target.leftCoursewareLayout = null;
    target.mMediaContainerLayout = null;
    target.leftFullScreenLayout = null;
  }
}
