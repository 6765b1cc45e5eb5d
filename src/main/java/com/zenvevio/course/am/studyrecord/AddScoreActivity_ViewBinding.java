/*
 * Looks up each annotated view of AddScoreActivity by id, casts it and stores it in the matching
 * field. unbind later clears those fields again. The single-argument constructor uses the window's
 * decor view as the lookup root, so setContentView must have run first.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddScoreActivity_ViewBinding implements Unbinder {
  private AddScoreActivity target;

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target) {
    // getDecorView covers the whole window, so each id is found in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScoreActivity_ViewBinding(AddScoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adddate = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.date, "field 'adddate'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.id_flowlayout_type, "field 'mFlowLayout'", TagFlowLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.subjectFlowlayout = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.id_flowlayout_subject, "field 'subjectFlowlayout'", TagFlowLayout.class);
    target.rlDate = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.titleDate = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.title_date, "field 'titleDate'", TextView.class);
    target.titleType = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.title_type, "field 'titleType'", TextView.class);
    target.titleSubject = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.title_subject, "field 'titleSubject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddScoreActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no references to its views after unbinding.
    target.toolbar = null;
    target.adddate = null;
    target.mFlowLayout = null;
    target.btnSubmit = null;
    target.subjectFlowlayout = null;
    target.rlDate = null;
    target.titleDate = null;
    target.titleType = null;
    target.titleSubject = null;
  }
}
