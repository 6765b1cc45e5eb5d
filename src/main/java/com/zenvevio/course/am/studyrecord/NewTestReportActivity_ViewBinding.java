/*
 * Binds the activity's toolbar, share button and web container to its fields from a root view, and
 * clears them again on unbind.
 */
package com.zenvevio.course.am.studyrecord;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class NewTestReportActivity_ViewBinding implements Unbinder {
  private NewTestReportActivity target;

  @UiThread
  public NewTestReportActivity_ViewBinding(NewTestReportActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTestReportActivity_ViewBinding(NewTestReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout; toolbar's id
    // comes from the imported R, the other two from the app's R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shareBtn = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.img_share, "field 'shareBtn'");
    target.webContent = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.web_content, "field 'webContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTestReportActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shareBtn = null;
    target.webContent = null;
  }
}
