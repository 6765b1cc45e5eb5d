package com.zenvevio.course.am.afterwork;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class CorrectResultActivity$$ViewBinder<T extends CorrectResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
        target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'mLoadLayout'");
        target.mLoadLayout = finder.castView(view, R.id.load_layout, "field 'mLoadLayout'");
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
        target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
        view = finder.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");
        target.rlSubject = finder.castView(view, R.id.rl_subject, "field 'rlSubject'");
        view = finder.findRequiredView(source, R.id.tv_series, "field 'tvSeries'");
        target.tvSeries = finder.castView(view, R.id.tv_series, "field 'tvSeries'");
        view = finder.findRequiredView(source, R.id.rl_series, "field 'rlSeries'");
        target.rlSeries = finder.castView(view, R.id.rl_series, "field 'rlSeries'");
        view = finder.findRequiredView(source, R.id.tv_lesson_time, "field 'tvLessonTime'");
        target.tvLessonTime = finder.castView(view, R.id.tv_lesson_time, "field 'tvLessonTime'");
        view = finder.findRequiredView(source, R.id.rl_lesson_time, "field 'rlLessonTime'");
        target.rlLessonTime = finder.castView(view, R.id.rl_lesson_time, "field 'rlLessonTime'");
        view = finder.findRequiredView(source, R.id.ly_category, "field 'lyCategory'");
        target.lyCategory = finder.castView(view, R.id.ly_category, "field 'lyCategory'");
    }

    /**
     * Clears the view references so the target does not keep the view tree after unbinding. Plain
     * fields set in code are not touched.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mSuperRecyclerView = null;
        target.mLoadLayout = null;
        target.tvSubject = null;
        target.rlSubject = null;
        target.tvSeries = null;
        target.rlSeries = null;
        target.tvLessonTime = null;
        target.rlLessonTime = null;
        target.lyCategory = null;
    }
}
