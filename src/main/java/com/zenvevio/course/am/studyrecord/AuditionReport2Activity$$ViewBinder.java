package com.zenvevio.course.am.studyrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvevio.course.am.R;

public class AuditionReport2Activity$$ViewBinder<T extends AuditionReport2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bar_line, "field 'barLine'");
    target.barLine = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.xingqu, "field 'xingqu'");
    target.xingqu = finder.castView(view, R.id.xingqu, "field 'xingqu'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.shool, "field 'shool'");
    target.shool = finder.castView(view, R.id.shool, "field 'shool'");
    view = finder.findRequiredView(source, R.id.ban, "field 'ban'");
    target.ban = finder.castView(view, R.id.ban, "field 'ban'");
    view = finder.findRequiredView(source, R.id.bantel, "field 'bantel'");
    target.bantel = finder.castView(view, R.id.bantel, "field 'bantel'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.study_goal, "field 'studyGoal'");
    target.studyGoal = finder.castView(view, R.id.study_goal, "field 'studyGoal'");
    view = finder.findRequiredView(source, R.id.univer, "field 'univer'");
    target.univer = finder.castView(view, R.id.univer, "field 'univer'");
    view = finder.findRequiredView(source, R.id.goal, "field 'goal'");
    target.goal = finder.castView(view, R.id.goal, "field 'goal'");
    view = finder.findRequiredView(source, R.id.pai, "field 'pai'");
    target.pai = finder.castView(view, R.id.pai, "field 'pai'");
    view = finder.findRequiredView(source, R.id.attitude, "field 'attitude'");
    target.attitude = finder.castView(view, R.id.attitude, "field 'attitude'");
    view = finder.findRequiredView(source, R.id.used, "field 'used'");
    target.used = finder.castView(view, R.id.used, "field 'used'");
    view = finder.findRequiredView(source, R.id.statue, "field 'statue'");
    target.statue = finder.castView(view, R.id.statue, "field 'statue'");
    view = finder.findRequiredView(source, R.id.friendship_teach, "field 'friendshipTeach'");
    target.friendshipTeach = finder.castView(view, R.id.friendship_teach, "field 'friendshipTeach'");
    view = finder.findRequiredView(source, R.id.friendship_stu, "field 'friendshipStu'");
    target.friendshipStu = finder.castView(view, R.id.friendship_stu, "field 'friendshipStu'");
    view = finder.findRequiredView(source, R.id.ly_report, "field 'lyReport'");
    target.lyReport = finder.castView(view, R.id.ly_report, "field 'lyReport'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.barLine = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.xingqu = null;
    target.city = null;
    target.shool = null;
    target.ban = null;
    target.bantel = null;
    target.imgHead = null;
    target.studyGoal = null;
    target.univer = null;
    target.goal = null;
    target.pai = null;
    target.attitude = null;
    target.used = null;
    target.statue = null;
    target.friendshipTeach = null;
    target.friendshipStu = null;
    target.lyReport = null;
  }
}
