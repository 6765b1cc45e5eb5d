package com.zenvevio.course.am.reviewlesson;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Same bindings as the course evaluation screen; both layouts must contain these ids.
 */
public class LessonReportActivity$$ViewBinder<T extends com.zenvevio.course.am.reviewlesson.LessonReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

        target.mSuperRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'"), R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    }

    /**
     * Nulls both bound fields so they are not kept after the view is torn down.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mSuperRecyclerView = null;
    }
}
