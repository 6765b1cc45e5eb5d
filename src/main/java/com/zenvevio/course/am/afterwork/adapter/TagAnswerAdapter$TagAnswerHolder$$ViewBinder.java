package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds tvTag to the view with id tv_option, which choose_option must contain.
 */
public class TagAnswerAdapter$TagAnswerHolder$$ViewBinder<T extends TagAnswerAdapter.TagAnswerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_option, "field \'tvTag\'");
    target.tvTag = finder.castView(view, R.id.tv_option, "field \'tvTag\'");
  }

  /**
   * Clears tvTag when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTag = null;
  }
}
