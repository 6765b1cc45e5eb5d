/*
 * Connects PracticeWrongListFragment to its layout. The constructor finds the loading layout, the
 * list and the refresh container by id and assigns them to the fragment's fields. unbind clears
 * those three fields and the target, and a second call throws IllegalStateException. No click
 * listeners are registered here, so unbind has nothing else to detach.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class PracticeWrongListFragment_ViewBinding implements Unbinder {
    private PracticeWrongListFragment target;

    @UiThread
    public PracticeWrongListFragment_ViewBinding(PracticeWrongListFragment target, View source) {
        this.target = target;

        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadingLayout.class);
        // Each lookup throws when its id is absent from the layout or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeWrongListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
