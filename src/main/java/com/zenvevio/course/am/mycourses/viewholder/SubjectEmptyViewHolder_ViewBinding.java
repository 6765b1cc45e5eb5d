/*
 * Connects SubjectEmptyViewHolder's call button, title and web view fields to views in the
 * inflated row, checking each view's type. unbind later nulls all three fields and may be called
 * only once.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.zml.BridgeWebView;

public class SubjectEmptyViewHolder_ViewBinding implements Unbinder {
    private SubjectEmptyViewHolder target;

    @UiThread
    public SubjectEmptyViewHolder_ViewBinding(SubjectEmptyViewHolder target, View source) {
        this.target = target;

        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        // tv_title resolves through a different module's R class than the other two ids, matching
        // the field's annotation.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view must be a BridgeWebView, not merely any web view, or the type check throws.
        target.webMessage = Utils.findRequiredViewAsType(source, R.id.web_message, "field 'webMessage'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectEmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind fail fast.
        this.target = null;

        target.tvCall = null;
        target.tvTitle = null;
        target.webMessage = null;
    }
}
