package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

/**
 * Binds the same two views from wrong_pop_item as the multi-select popup holder.
 */
public class WrongPopTimeAdapter$WrongPopHolder$$ViewBinder<T extends WrongPopTimeAdapter.WrongPopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field \'tvContent\'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field \'tvContent\'");
    view = finder.findRequiredView(source, R.id.img_select, "field \'imgSelect\'");
    target.imgSelect = finder.castView(view, R.id.img_select, "field \'imgSelect\'");
  }

  /**
   * Clears the text and check views when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.imgSelect = null;
  }
}
