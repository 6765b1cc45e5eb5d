package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.common.customview.loadview.LoadingLayout;

/**
 * Binds the views and click handlers for the fragment's annotated fields and methods. Each view is
 * required, so a layout missing any of these ids fails when binding.
 */
public class DoTopicFragment$$ViewBinder<T extends DoTopicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.load_layout, "field 'loadingLayout'");
        view = finder.findRequiredView(source, R.id.superrecycler_view, "field 'superrecyclerView'");
        target.superrecyclerView = finder.castView(view, R.id.superrecycler_view, "field 'superrecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_phase, "field 'tvPhase'");
        target.tvPhase = finder.castView(view, R.id.tv_phase, "field 'tvPhase'");
        // Both click ids go to the same method, which switches on the view id. The debouncing
        // listener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.phase_wrap, "method 'OnViewOnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewOnClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wrong, "method 'OnViewOnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewOnClicked(p0);
            }
        });
    }

    /**
     * Only the annotated view fields are cleared. The header views and the adapter are plain
     * fields, so they stay set after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.loadingLayout = null;
        target.superrecyclerView = null;
        target.tvPhase = null;
    }
}
