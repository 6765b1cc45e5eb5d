/*
 * Binds the views of a BaseMediaFragment layout to the fragment's fields, wires six of them to its
 * onViewClick method, and undoes both in unbind. The constructor looks up each view by id in the
 * source view and casts it to the field's type. It keeps the clickable views in its own fields so
 * their listeners can be removed later. Every click goes through a debouncing listener to
 * target.onViewClick, which receives the clicked view and must tell the six views apart itself.
 * unbind must be called once, and after it the fragment holds no view references.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.DraggerLayout;
import com.cyvozo.lib.basic.widgets.customview.PercentFrameLayout;
import com.zenvevio.course.am.R;

public class BaseMediaFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, a second unbind call fails.
   */
  private BaseMediaFragment target;

  /**
   * Each of these six fields holds a view that got a click listener, and it is kept only so unbind
   * can detach that listener.
   */
  private View teacherMediaClickView;
  private View notFullScreenBigTvClickView;
  private View tvBigClickView;
  private View imgCloseClickView;
  private View localViewContainerClickView;
  private View remoteUserContainerClickView;

  @UiThread
  public BaseMediaFragment_ViewBinding(final BaseMediaFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, because the untyped view is
    // still needed after the cast to attach the listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from the layout. A layout change that drops a view therefore breaks binding at once
    // rather than leaving a null field.
    target.notFullScreenMediaLayout = Utils.findRequiredViewAsType(source, R.id.not_full_screen_media_layout, "field 'notFullScreenMediaLayout'", ConstraintLayout.class);
    // Lookup and cast are split here because the same untyped View also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.teacherMediaView, "field 'teacherMediaContainer' and method 'onViewClick'");
    target.teacherMediaContainer = Utils.castView(view, R.id.teacherMediaView, "field 'teacherMediaContainer'", FrameLayout.class);
    teacherMediaClickView = view;
    // The debouncing listener drops further clicks until the main thread has run its posted
    // re-enable, so a quick double tap calls onViewClick once. The anonymous class captures
    // target, which keeps the fragment reachable from the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_full_screen_tv_big, "field 'notFullScreenBigTv' and method 'onViewClick'");
    target.notFullScreenBigTv = Utils.castView(view, R.id.not_full_screen_tv_big, "field 'notFullScreenBigTv'", TextView.class);
    notFullScreenBigTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacherNameTv, "field 'teacherNameTv'", TextView.class);
    target.studentMediaContainer = Utils.findRequiredViewAsType(source, R.id.studentMediaView, "field 'studentMediaContainer'", FrameLayout.class);
    target.studentNameTv = Utils.findRequiredViewAsType(source, R.id.studentNameTv, "field 'studentNameTv'", TextView.class);
    target.teacherEmptyInFullscreen = Utils.findRequiredViewAsType(source, R.id.teacher_empty_in_fullscreen, "field 'teacherEmptyInFullscreen'", LinearLayout.class);
    target.flMedia = Utils.findRequiredViewAsType(source, R.id.fl_media, "field 'flMedia'", FrameLayout.class);
    target.fullScreenMediaLayout = Utils.findRequiredViewAsType(source, R.id.full_screen_media_layout, "field 'fullScreenMediaLayout'", ConstraintLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'dragLayout'", DraggerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_big, "field 'tvBig' and method 'onViewClick'");
    target.tvBig = Utils.castView(view, R.id.tv_big, "field 'tvBig'", TextView.class);
    tvBigClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The local and remote video containers are clickable too, so a tap on either video area also
    // reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.user_local_view, "field 'localViewContainer' and method 'onViewClick'");
    target.localViewContainer = Utils.castView(view, R.id.user_local_view, "field 'localViewContainer'", FrameLayout.class);
    localViewContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_remote_views, "field 'remoteUserContainer' and method 'onViewClick'");
    target.remoteUserContainer = Utils.castView(view, R.id.user_remote_views, "field 'remoteUserContainer'", LinearLayout.class);
    remoteUserContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.localRenderLayout = Utils.findRequiredViewAsType(source, R.id.user_local_layout, "field 'localRenderLayout'", PercentFrameLayout.class);
    target.remoteRenderLayout = Utils.findRequiredViewAsType(source, R.id.user_remote_layout, "field 'remoteRenderLayout'", PercentFrameLayout.class);
    target.teacherViewText = Utils.findRequiredViewAsType(source, R.id.teacher_view_text, "field 'teacherViewText'", TextView.class);
    target.studentViewText = Utils.findRequiredViewAsType(source, R.id.student_view_text, "field 'studentViewText'", TextView.class);
    target.teacherView = Utils.findRequiredViewAsType(source, R.id.teacher_view, "field 'teacherView'", LinearLayout.class);
    target.noFullZanView = Utils.findRequiredViewAsType(source, R.id.noFullZan, "field 'noFullZanView'", FrameLayout.class);
    target.fullZan = Utils.findRequiredViewAsType(source, R.id.fullZan, "field 'fullZan'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMediaFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be collected while the fragment object itself
    // lives on.
    target.notFullScreenMediaLayout = null;
    target.teacherMediaContainer = null;
    target.notFullScreenBigTv = null;
    target.teacherNameTv = null;
    target.studentMediaContainer = null;
    target.studentNameTv = null;
    target.teacherEmptyInFullscreen = null;
    target.flMedia = null;
    target.fullScreenMediaLayout = null;
    target.dragLayout = null;
    target.tvBig = null;
    target.imgClose = null;
    target.localViewContainer = null;
    target.remoteUserContainer = null;
    target.localRenderLayout = null;
    target.remoteRenderLayout = null;
    target.teacherViewText = null;
    target.studentViewText = null;
    target.teacherView = null;
    target.noFullZanView = null;
    target.fullZan = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target. These views are non-null only if the constructor completed.
    teacherMediaClickView.setOnClickListener(null);
    teacherMediaClickView = null;
    notFullScreenBigTvClickView.setOnClickListener(null);
    notFullScreenBigTvClickView = null;
    tvBigClickView.setOnClickListener(null);
    tvBigClickView = null;
    imgCloseClickView.setOnClickListener(null);
    imgCloseClickView = null;
    localViewContainerClickView.setOnClickListener(null);
    localViewContainerClickView = null;
    remoteUserContainerClickView.setOnClickListener(null);
    remoteUserContainerClickView = null;
  }
}
