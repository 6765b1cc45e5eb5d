package com.zenvevio.course.am.studyrecord;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds each annotated field of LessonPlanActivity to its view by id. Every view is required, so a
 * missing id in the layout makes bind fail instead of leaving the field null.
 */
public class LessonPlanActivity$$ViewBinder<T extends LessonPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Toolbar and list are bound first, before onCreate uses them, so the layout must contain
    // every listed id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
    view = finder.findRequiredView(source, R.id.sellerName, "field 'sellerName'");
    target.sellerName = finder.castView(view, R.id.sellerName, "field 'sellerName'");
    view = finder.findRequiredView(source, R.id.guihuakeshi, "field 'guihuakeshi'");
    target.guihuakeshi = finder.castView(view, R.id.guihuakeshi, "field 'guihuakeshi'");
    view = finder.findRequiredView(source, R.id.yikeshi, "field 'yikeshi'");
    target.yikeshi = finder.castView(view, R.id.yikeshi, "field 'yikeshi'");
    view = finder.findRequiredView(source, R.id.ruxueshijian, "field 'ruxueshijian'");
    target.ruxueshijian = finder.castView(view, R.id.ruxueshijian, "field 'ruxueshijian'");
    view = finder.findRequiredView(source, R.id.rl_plan, "field 'rlPlan'");
    target.rlPlan = finder.castView(view, R.id.rl_plan, "field 'rlPlan'");
    view = finder.findRequiredView(source, R.id.scrollview_des, "field 'scrollviewDes'");
    target.scrollviewDes = finder.castView(view, R.id.scrollview_des, "field 'scrollviewDes'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'btnOrder'");
    target.btnOrder = finder.castView(view, R.id.btn_order, "field 'btnOrder'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears every bound view reference so the activity's views are not kept after unbinding. Any
   * field added to bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mSuperRecyclerView = null;
    target.tvSubject = null;
    target.teacher = null;
    target.sellerName = null;
    target.guihuakeshi = null;
    target.yikeshi = null;
    target.ruxueshijian = null;
    target.rlPlan = null;
    target.scrollviewDes = null;
    target.btnOrder = null;
    target.username = null;
    target.content = null;
  }
}
