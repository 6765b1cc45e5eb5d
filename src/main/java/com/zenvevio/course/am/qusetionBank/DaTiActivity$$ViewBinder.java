package com.zenvevio.course.am.qusetionBank;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds the four views by id and throws if one is missing from the layout.
 */
public class DaTiActivity$$ViewBinder<T extends com.zenvevio.course.am.qusetionBank.DaTiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.dati_empty, "field 'emptyText'");
    target.emptyText = finder.castView(view, R.id.dati_empty, "field 'emptyText'");
    view = finder.findRequiredView(source, R.id.kaishi_bt, "field 'kaishidatiBt'");
    target.kaishidatiBt = finder.castView(view, R.id.kaishi_bt, "field 'kaishidatiBt'");
  }

  /**
   * Clears the view references so the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mViewPager = null;
    target.emptyText = null;
    target.kaishidatiBt = null;
  }
}
