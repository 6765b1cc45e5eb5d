/*
 * Binds the header holder's single TextView from its layout and releases it again: the constructor
 * fills the field from the source view, and unbind() nulls it and clears the stored target, so
 * each binding can be unbound at most once.
 */
package com.zenvevio.course.am.download.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class BatchListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private BatchListAdapter.HeaderViewHolder target;

    @UiThread
    public BatchListAdapter$HeaderViewHolder_ViewBinding(BatchListAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchListAdapter.HeaderViewHolder target = this.target;
        // A second unbind() finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
    }
}
