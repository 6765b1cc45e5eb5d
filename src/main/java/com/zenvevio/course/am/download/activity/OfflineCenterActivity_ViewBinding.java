/*
 * Connects OfflineCenterActivity's annotated fields to views found under a root view, and sends
 * clicks on the two tab headers, select-all, delete and editor views to onViewClicked. The
 * constructor does every lookup at once and fails on any required view that is missing or of the
 * wrong type. unbind reverses this: it nulls each field, removes each click listener and can run
 * only once per binding.
 */
package com.zenvevio.course.am.download.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.download.widget.MemorySizeProgress;

/**
 * Holds the target until unbind, plus the five clickable views, so their listeners can be removed
 * after the target's fields are nulled.
 */
public class OfflineCenterActivity_ViewBinding implements Unbinder {
    private OfflineCenterActivity target;

    private View tvDownloadedView;
    private View tvDownloadingView;
    private View tvChooseAllView;
    private View tvDeleteView;
    private View tvEditorView;

    @UiThread
    public OfflineCenterActivity_ViewBinding(OfflineCenterActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineCenterActivity_ViewBinding(final OfflineCenterActivity target, View source) {
        this.target = target;

        View view;
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The toolbar id comes from a different package's R class than the other ids.
        target.toolbar = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is absent, and the description string names both the
        // field and the click method in that error.
        view = Utils.findRequiredView(source, R.id.tv_downloaded, "field 'tvDownloaded' and method 'onViewClicked'");
        // castView fails if the found view is not a TextView.
        target.tvDownloaded = Utils.castView(view, R.id.tv_downloaded, "field 'tvDownloaded'", TextView.class);
        tvDownloadedView = view;
        // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_downloading, "field 'tvDownloading' and method 'onViewClicked'");
        target.tvDownloading = Utils.castView(view, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
        tvDownloadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollViewPager.class);
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
        target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
        tvChooseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_editor, "field 'tvEditor' and method 'onViewClicked'");
        target.tvEditor = Utils.castView(view, R.id.tv_editor, "field 'tvEditor'", TextView.class);
        tvEditorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The storage progress bar is bound but given no click listener.
        target.sizeProgress = Utils.findRequiredViewAsType(source, R.id.progress_size, "field 'sizeProgress'", MemorySizeProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineCenterActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped first, so any later call to unbind takes the exception path above.
        this.target = null;

        target.appBarLayout = null;
        target.toolbar = null;
        target.tvDownloaded = null;
        target.tvDownloading = null;
        target.viewPager = null;
        target.llChoose = null;
        target.tvChooseAll = null;
        target.tvDelete = null;
        target.tvEditor = null;
        target.sizeProgress = null;
        // Removing the listeners stops these views from calling into the activity after unbinding.
        tvDownloadedView.setOnClickListener(null);
        tvDownloadedView = null;
        tvDownloadingView.setOnClickListener(null);
        tvDownloadingView = null;
        tvChooseAllView.setOnClickListener(null);
        tvChooseAllView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvEditorView.setOnClickListener(null);
        tvEditorView = null;
    }
}
