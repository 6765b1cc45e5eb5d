/*
 * Fills LoginActivity's toolbar, close icon and main layout fields by looking them up in a view
 * tree, and nulls them again on unbind. The one-argument constructor searches the window's decor
 * view, and a missing view fails with a message naming the field.
 */
package com.zenvevio.course.am.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // llLoginMain is looked up through the app module's R, while the other two use the
        // library's R.
        target.llLoginMain = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.ll_login_main, "field 'llLoginMain'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivClose = null;
        target.llLoginMain = null;
    }
}
