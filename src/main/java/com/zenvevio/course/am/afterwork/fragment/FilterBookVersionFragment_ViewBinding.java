/*
 * Wires a FilterBookVersionFragment to its inflated layout. The constructor looks up two
 * RecyclerViews and a LoadingLayout into the fragment's fields and attaches click handlers to the
 * confirm and close views, and unbind reverses each of those steps. The constructor must run on
 * the UI thread once the layout exists, and unbind may be called only once.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

/**
 * 类 名 : FilterBookVersionFragment_ViewBinding
 */
public class FilterBookVersionFragment_ViewBinding implements Unbinder {
    private FilterBookVersionFragment target;
    private View view2131298213;
    private View view2131297093;

    @UiThread
    public FilterBookVersionFragment_ViewBinding(final FilterBookVersionFragment target, View source) {
        this.target = target;

        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
        target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadingLayout'", LoadingLayout.class);
        // Both clickable views forward to the same onViewClicked method and pass the clicked view,
        // so the fragment can tell tv_sure from iv_close by its id. The debouncing listener drops
        // repeat clicks that arrive in quick succession.
        view2131298213 = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view2131298213.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2131297093 = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297093.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterBookVersionFragment target = this.target;
        // A second unbind call fails here instead of silently working on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGrade = null;
        target.rvSubject = null;
        target.loadingLayout = null;

        // Listeners are detached before the references are dropped, so the views no longer reach
        // the fragment through the anonymous listeners.
        view2131298213.setOnClickListener(null);
        view2131298213 = null;
        view2131297093.setOnClickListener(null);
        view2131297093 = null;
    }
}
