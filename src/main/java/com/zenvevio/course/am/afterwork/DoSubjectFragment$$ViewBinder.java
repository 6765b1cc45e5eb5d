/*
 * ButterKnife binder for DoSubjectFragment. bind looks up the loading layout and recycler view by
 * id and stores them in the fragment's package-visible fields, and findRequiredView fails if
 * either id is missing from the inflated layout. unbind sets both fields back to null, and the
 * fragment checks loadingLayout for null for that reason.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

public class DoSubjectFragment$$ViewBinder<T extends DoSubjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.load_layout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
        target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.loadingLayout = null;
        target.superrecyclerView = null;
    }
}
