package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds the icon and title by id and fails if either view is missing from item_subject_module.
 */
public class SubjectListAdapter$SubjectViewHolder$$ViewBinder<T extends SubjectListAdapter.SubjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field \'ivIcon\'");
    view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
  }

  /**
   * Clears the bound views when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
  }
}
