/*
 * Looks up the four views of a batch-list item row and stores them in the item holder's fields,
 * then nulls them on unbind(). findRequiredViewAsType fails if an id is absent or its view has a
 * different class. The title id comes from another module's R class rather than this module's.
 */
package com.zenvevio.course.am.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class BatchListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private BatchListAdapter.ItemViewHolder target;

    @UiThread
    public BatchListAdapter$ItemViewHolder_ViewBinding(BatchListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", CustomTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatchListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling the fields makes any later unbind() call hit the
        // check above and throw.
        this.target = null;

        target.tvFlag = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvStatus = null;
    }
}
