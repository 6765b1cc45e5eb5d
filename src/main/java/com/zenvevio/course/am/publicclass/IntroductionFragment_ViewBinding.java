/*
 * Connects IntroductionFragment's three annotated fields to views found in a source view and
 * routes clicks on btn_type to onViewClicked through a DebouncingOnClickListener. The constructor
 * does the binding. unbind clears the fields and the click listener and may run only once, because
 * a second call throws IllegalStateException.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  private View view2131296369;

  @UiThread
  public IntroductionFragment_ViewBinding(final IntroductionFragment target, View source) {
    this.target = target;

    View view;
    target.flIntroduction = Utils.findRequiredViewAsType(source, R.id.fl_introduction, "field 'flIntroduction'", FrameLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Looked up untyped first so the same View can be cast into btnType and also kept in
    // view2131296369, where unbind uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'onViewClicked'");
    target.btnType = Utils.castView(view, R.id.btn_type, "field 'btnType'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flIntroduction = null;
    target.tvCount = null;
    target.btnType = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
