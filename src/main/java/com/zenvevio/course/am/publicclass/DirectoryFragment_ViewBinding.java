/*
 * Binds a DirectoryFragment to its layout by finding the required recycler view, control bar,
 * count text and action button by id. Clicks on the button go to the fragment's no-argument
 * onViewClicked. The button view is kept so that unbind can detach its listener. unbind clears the
 * fragment's fields and throws if it runs a second time.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class DirectoryFragment_ViewBinding implements Unbinder {
    private DirectoryFragment target;

    private View view7f09011e;

    @UiThread
    public DirectoryFragment_ViewBinding(final DirectoryFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'onViewClicked'");
        target.btnType = Utils.castView(view, R.id.btn_type, "field 'btnType'", Button.class);
        // Held for unbind, because the fragment's btnType field is cleared there and this remains
        // the only reference to the clickable view.
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llControl = null;
        target.tvCount = null;
        target.btnType = null;

        // Detaching the listener stops later clicks from reaching a fragment whose bound fields
        // are now null.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
