package com.zenvevio.course.am.qusetionBank;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.CircleProgressView;

/**
 * Binds each annotated field of QuestionInfoActivity to its view. Every id is required, and
 * castView checks the type against the field.
 */
public class QuestionInfoActivity$$ViewBinder<T extends QuestionInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup, then cast into the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.cuoti_bt, "field 'cuotiBt'");
    target.cuotiBt = finder.castView(view, R.id.cuoti_bt, "field 'cuotiBt'");
    view = finder.findRequiredView(source, R.id.dati_bt, "field 'datiBt'");
    target.datiBt = finder.castView(view, R.id.dati_bt, "field 'datiBt'");
    view = finder.findRequiredView(source, R.id.zhangwo_number, "field 'zhangwoNumText'");
    target.zhangwoNumText = finder.castView(view, R.id.zhangwo_number, "field 'zhangwoNumText'");
    view = finder.findRequiredView(source, R.id.dati_number, "field 'datiNumText'");
    target.datiNumText = finder.castView(view, R.id.dati_number, "field 'datiNumText'");
    view = finder.findRequiredView(source, R.id.cuoti_number, "field 'cuotiNumText'");
    target.cuotiNumText = finder.castView(view, R.id.cuoti_number, "field 'cuotiNumText'");
    view = finder.findRequiredView(source, R.id.circleProgressView, "field 'mCircleProgressView'");
    target.mCircleProgressView = finder.castView(view, R.id.circleProgressView, "field 'mCircleProgressView'");
  }

  /**
   * Nulls all seven references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.cuotiBt = null;
    target.datiBt = null;
    target.zhangwoNumText = null;
    target.datiNumText = null;
    target.cuotiNumText = null;
    target.mCircleProgressView = null;
  }
}
