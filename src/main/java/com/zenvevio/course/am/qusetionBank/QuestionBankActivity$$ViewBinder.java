package com.zenvevio.course.am.qusetionBank;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds the activity's view fields by id. Each view is required, so a layout missing any of these
 * ids fails at bind time with the field name in the message.
 */
public class QuestionBankActivity$$ViewBinder<T extends QuestionBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.qidai_gridview, "field 'qidaiGridView'");
    target.qidaiGridView = finder.castView(view, R.id.qidai_gridview, "field 'qidaiGridView'");
    view = finder.findRequiredView(source, R.id.shangke_gridview, "field 'shangkeGridView'");
    target.shangkeGridView = finder.castView(view, R.id.shangke_gridview, "field 'shangkeGridView'");
    view = finder.findRequiredView(source, R.id.qidai_text, "field 'qidaiTitle'");
    target.qidaiTitle = finder.castView(view, R.id.qidai_text, "field 'qidaiTitle'");
  }

  /**
   * Clears every bound reference so the views are not held after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.qidaiGridView = null;
    target.shangkeGridView = null;
    target.qidaiTitle = null;
  }
}
