/*
 * Connects PublicClassFilterFragment to its layout: the constructor finds the five annotated views
 * by id into the fragment's fields and wires the OK and close views to onViewClicked through
 * debouncing click listeners. unbind undoes both and may run only once per binding.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class PublicClassFilterFragment_ViewBinding implements Unbinder {
  private PublicClassFilterFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131298213;

  private View view2131297093;

  @UiThread
  public PublicClassFilterFragment_ViewBinding(final PublicClassFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
    // must contain all five views.
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.rvPattern = Utils.findRequiredViewAsType(source, R.id.rv_pattern, "field 'rvPattern'", RecyclerView.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_OK, "method 'onViewClicked'");
    view2131298213 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on OK is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassFilterFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubjectTitle = null;
    target.rvGrade = null;
    target.rvSubject = null;
    target.rvPattern = null;
    target.rlFilter = null;

    view2131298213.setOnClickListener(null);
    view2131298213 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
