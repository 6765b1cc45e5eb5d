/*
 * Connects QuitSaveDialogFragment's cancel and save views to its onViewClicked through debouncing
 * click listeners when constructed with the fragment's root view. Both views are required, so a
 * missing id makes findRequiredView fail.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class QuitSaveDialogFragment_ViewBinding implements Unbinder {
    private QuitSaveDialogFragment target;

    private View tvCancel;
    private View tvSave;

    @UiThread
    public QuitSaveDialogFragment_ViewBinding(final QuitSaveDialogFragment target, View source) {
        this.target = target;

        View tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        this.tvCancel = tvCancel;
        tvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvSave = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        this.tvSave = tvSave;
        tvSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because the first call sets target to null; it also detaches
        // both listeners and drops the view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvSave.setOnClickListener(null);
        tvSave = null;
    }
}
