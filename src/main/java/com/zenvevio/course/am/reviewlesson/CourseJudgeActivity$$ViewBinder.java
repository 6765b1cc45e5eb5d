package com.zenvevio.course.am.reviewlesson;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Binds the toolbar and recycler view by id; findRequiredView fails if either is absent from the
 * layout.
 */
public class CourseJudgeActivity$$ViewBinder<T extends com.zenvevio.course.am.reviewlesson.CourseJudgeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

        target.mSuperRecyclerView = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'"), R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    }

    /**
     * Clears the bound views so the activity holds no references after unbind.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mSuperRecyclerView = null;
    }
}
