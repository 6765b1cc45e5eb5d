/*
 * Binds the view flipper of a CodeLoginFragment on top of the inherited bindings, and clears it
 * again on unbind.
 */
package com.zenvevio.course.am.login.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CodeLoginFragment_ViewBinding extends CodeBaseFragment_ViewBinding {
    private CodeLoginFragment target;

    @UiThread
    public CodeLoginFragment_ViewBinding(CodeLoginFragment target, View source) {
        super(target, source);
        this.target = target;
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        CodeLoginFragment target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewFlipper = null;
        // This class's own field is cleared before the superclass releases the inherited bindings.
        super.unbind();
    }
}
