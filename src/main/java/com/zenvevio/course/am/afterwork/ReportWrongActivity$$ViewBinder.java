package com.zenvevio.course.am.afterwork;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class ReportWrongActivity$$ViewBinder<T extends ReportWrongActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. Every field here is required, so the
    // layout must contain all fifteen views.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so fast double taps do not step past two questions or send a removal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.fl_me_answer, "field 'flMeAnswer'");
    target.flMeAnswer = finder.castView(view, R.id.fl_me_answer, "field 'flMeAnswer'");
    view = finder.findRequiredView(source, R.id.tv_me_text, "field 'tvMeText'");
    target.tvMeText = finder.castView(view, R.id.tv_me_text, "field 'tvMeText'");
    view = finder.findRequiredView(source, R.id.tv_me_answer, "field 'tvMeAnswer'");
    target.tvMeAnswer = finder.castView(view, R.id.tv_me_answer, "field 'tvMeAnswer'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = finder.castView(view, R.id.tv_pre, "field 'tvPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grasp, "field 'tvGrasp' and method 'onViewClicked'");
    target.tvGrasp = finder.castView(view, R.id.tv_grasp, "field 'tvGrasp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only sets the view fields to null; callbacks that arrive later and touch these
    // views would then see null. This is why onFail checks loadLayout.
    target.loadLayout = null;
    target.scrollView = null;
    target.toolbar = null;
    target.tvType = null;
    target.tvIndex = null;
    target.flContent = null;
    target.flMeAnswer = null;
    target.tvMeText = null;
    target.tvMeAnswer = null;
    target.tvResult = null;
    target.tvScore = null;
    target.tvPre = null;
    target.tvGrasp = null;
    target.tvNext = null;
    target.llImg = null;
  }
}
