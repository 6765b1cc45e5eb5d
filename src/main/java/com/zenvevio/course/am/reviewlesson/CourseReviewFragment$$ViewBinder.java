package com.zenvevio.course.am.reviewlesson;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;

/**
 * Copies the required superrecycler_view into the target field. The lookup fails if the id is
 * missing from the bound view.
 */
public class CourseReviewFragment$$ViewBinder<T extends CourseReviewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
        target.mSuperRecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'mSuperRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSuperRecyclerView = null;
    }
}
