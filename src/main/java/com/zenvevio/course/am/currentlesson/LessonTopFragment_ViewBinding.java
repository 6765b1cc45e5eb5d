/*
 * Connects the lesson top bar's views to the fields of a LessonTopFragment and sends clicks on six
 * of them to its onViewClicked method. The constructor finds each required view under the given
 * root, casts it to its declared type and stores it on the fragment. For clickable views it also
 * keeps its own reference and attaches a debouncing listener. unbind reverses all of this, so it
 * must run once, after the constructor, before the fragment's views go away.
 */
package com.zenvevio.course.am.currentlesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.SelectImageView;
import com.zenvevio.course.am.R;

public class LessonTopFragment_ViewBinding implements Unbinder {
  private LessonTopFragment target;

  /**
   * Kept only so unbind can remove the listener from this view; the fragment field alone would not
   * be reachable once nulled.
   */
  private View goBackClickView;

  private View imgCpuClickView;

  private View imgNetworkClickView;

  private View imgRestIconClickView;

  private View imgHelpClickView;

  private View projectionCourseTagClickView;

  @UiThread
  public LessonTopFragment_ViewBinding(final LessonTopFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is missing from the
    // layout, so a layout edit fails here rather than later.
    view = Utils.findRequiredView(source, R.id.go_back, "field 'mGoBack' and method 'onViewClicked'");
    target.mGoBack = Utils.castView(view, R.id.go_back, "field 'mGoBack'", ImageView.class);
    goBackClickView = view;
    // The debouncing listener drops a click that arrives while an earlier click's re-enable is
    // still pending, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler, passing the view that was tapped; that view
        // is what tells the six controls apart.
        target.onViewClicked(clicked);
      }
    });
    // Non-clickable views only need lookup plus cast, so the combined helper is used and no
    // reference is kept here.
    target.mClassTime = Utils.findRequiredViewAsType(source, R.id.class_time, "field 'mClassTime'", TextView.class);
    target.llCpuNet = Utils.findRequiredViewAsType(source, R.id.ll_cpu_net, "field 'llCpuNet'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.img_cpu, "field 'imgCpu' and method 'onViewClicked'");
    target.imgCpu = Utils.castView(view, R.id.img_cpu, "field 'imgCpu'", ImageView.class);
    imgCpuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_network, "field 'imgNetwork' and method 'onViewClicked'");
    target.imgNetwork = Utils.castView(view, R.id.img_network, "field 'imgNetwork'", ImageView.class);
    imgNetworkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rest_icon, "field 'imgRestIcon' and method 'onViewClicked'");
    target.imgRestIcon = Utils.castView(view, R.id.img_rest_icon, "field 'imgRestIcon'", ImageView.class);
    imgRestIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.classLabel2 = Utils.findRequiredViewAsType(source, R.id.class_label_2, "field 'classLabel2'", CustomTextView.class);
    target.classTitleTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_title, "field 'classTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_help, "field 'imgHelpView' and method 'onViewClicked'");
    target.imgHelpView = Utils.castView(view, R.id.img_help, "field 'imgHelpView'", SelectImageView.class);
    imgHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name and the description string must match the fragment's field exactly, including
    // the underscores, since the string only feeds error messages.
    view = Utils.findRequiredView(source, R.id.projection_course_tag, "field 'projection_course_tag' and method 'onViewClicked'");
    target.projection_course_tag = Utils.castView(view, R.id.projection_course_tag, "field 'projection_course_tag'", FrameLayout.class);
    projectionCourseTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.projection_course_new = Utils.findRequiredViewAsType(source, R.id.projection_course_new, "field 'projection_course_new'", TextView.class);
    target.layout_lesson_top = Utils.findRequiredViewAsType(source, R.id.layout_lesson_top, "field 'layout_lesson_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTopFragment target = this.target;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mGoBack = null;
    target.mClassTime = null;
    target.llCpuNet = null;
    target.imgCpu = null;
    target.imgNetwork = null;
    target.imgRestIcon = null;
    target.classLabel2 = null;
    target.classTitleTv = null;
    target.imgHelpView = null;
    target.projection_course_tag = null;
    target.projection_course_new = null;
    target.layout_lesson_top = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
    imgCpuClickView.setOnClickListener(null);
    imgCpuClickView = null;
    imgNetworkClickView.setOnClickListener(null);
    imgNetworkClickView = null;
    imgRestIconClickView.setOnClickListener(null);
    imgRestIconClickView = null;
    imgHelpClickView.setOnClickListener(null);
    imgHelpClickView = null;
    projectionCourseTagClickView.setOnClickListener(null);
    projectionCourseTagClickView = null;
  }
}
