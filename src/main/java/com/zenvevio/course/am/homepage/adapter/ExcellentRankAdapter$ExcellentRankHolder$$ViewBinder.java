package com.zenvevio.course.am.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class ExcellentRankAdapter$ExcellentRankHolder$$ViewBinder<T extends ExcellentRankAdapter.ExcellentRankHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is required: a layout missing one of these ids fails at bind time rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  /**
   * Nulls the bound fields so the holder keeps no references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llBg = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
  }
}
