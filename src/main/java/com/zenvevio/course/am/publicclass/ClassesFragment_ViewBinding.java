/*
 * Wires a ClassesFragment to its layout. The constructor finds each required view in source by id
 * and stores it in the fragment's fields. It then attaches click listeners that all forward to the
 * fragment's single onViewClicked(View), so the fragment tells clicks apart by the view it is
 * passed. The three clickable views are also kept here so that unbind can later detach their
 * listeners, and unbind may run at most once.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class ClassesFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private ClassesFragment target;

    /**
     * These three view references exist only so that unbind can remove the click listener from
     * each view.
     */
    private View view7f090063;
    private View view7f09011c;
    private View view7f0900f9;

    @UiThread
    public ClassesFragment_ViewBinding(final ClassesFragment target, View source) {
        this.target = target;

        View view;
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", FrameLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vsWeakPop = Utils.findRequiredViewAsType(source, R.id.vs_weak_pop, "field 'vsWeakPop'", ViewStub.class);
        // This view gets no field on the fragment, only a listener, so view7f090063 is the only
        // handle unbind has to detach it.
        view = Utils.findRequiredView(source, R.id.my_course, "method 'onViewClicked'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassesFragment target = this.target;
        // A second call finds target null and throws instead of touching the already cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLayout = null;
        target.rootView = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.vsWeakPop = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // a fragment whose fields are now null.
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
    }
}
