/*
 * Connects QuestionBankActivity to its layout: a toolbar, two grids and a title text. Each view is
 * looked up by id under source, cast to the field's type and written into the activity. unbind()
 * nulls those four fields and detaches the binding from the activity. It is meant to run once,
 * after the constructor. The null check enforces this.
 */
package com.zenvevio.course.am.qusetionBank;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zenvevio.course.am.R;

public class QuestionBankActivity_ViewBinding implements Unbinder {
  private QuestionBankActivity target;

  @UiThread
  public QuestionBankActivity_ViewBinding(final QuestionBankActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The two grids come from separate ids, qidai_gridview and shangke_gridview. Swapping the ids
    // in the layout swaps which field each grid lands in, with no error, because both are
    // GridViews.
    view = Utils.findRequiredView(source, R.id.qidai_gridview, "field 'qidaiGridView'");
    target.qidaiGridView = Utils.castView(view, R.id.qidai_gridview, "field 'qidaiGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.shangke_gridview, "field 'shangkeGridView'");
    target.shangkeGridView = Utils.castView(view, R.id.shangke_gridview, "field 'shangkeGridView'", GridView.class);
    // qidaiTitle is only the text view. Hiding the title and its grid together is up to the
    // activity.
    view = Utils.findRequiredView(source, R.id.qidai_text, "field 'qidaiTitle'");
    target.qidaiTitle = Utils.castView(view, R.id.qidai_text, "field 'qidaiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBankActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding holds no link to the
    // activity afterwards.
    this.target = null;
    target.toolbar = null;
    target.qidaiGridView = null;
    target.shangkeGridView = null;
    target.qidaiTitle = null;
  }
}
