/*
 * ButterKnife binding for CheckMobileFragment. The constructor finds five required views under the
 * fragment's root view and assigns them to its fields, and unbind nulls them again. There is no
 * one-argument constructor, so the caller must always supply the root view.
 */
package com.zenvevio.course.am.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.widget.PhoneCheckView;

public class CheckMobileFragment_ViewBinding implements Unbinder {
    private CheckMobileFragment target;

    @UiThread
    public CheckMobileFragment_ViewBinding(CheckMobileFragment target, View source) {
        this.target = target;

        target.phoneCheckView = Utils.findRequiredViewAsType(source, R.id.phone_check, "field 'phoneCheckView'", PhoneCheckView.class);
        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        // This id comes from the com.dorlario.zml package's R class, not the app's R, so the title
        // view must carry that package's id value.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMobileFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneCheckView = null;
        target.tvItem = null;
        target.cb = null;
        target.tvTitleRight = null;
        target.tvTitle = null;
    }
}
