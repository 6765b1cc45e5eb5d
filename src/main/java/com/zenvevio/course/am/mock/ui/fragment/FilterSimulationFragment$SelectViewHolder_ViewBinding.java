/*
 * Fills the two view fields of a SelectViewHolder by looking each one up in the item view, and
 * sets them back to null on unbind. Unbind works only once: a second call finds the target already
 * null and throws.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class FilterSimulationFragment$SelectViewHolder_ViewBinding implements Unbinder {
    private FilterSimulationFragment.SelectViewHolder target;

    @UiThread
    public FilterSimulationFragment$SelectViewHolder_ViewBinding(FilterSimulationFragment.SelectViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or a view of the wrong type fails at bind
        // time with an error that names the field.
        target.tvText = Utils.findRequiredViewAsType(source, 2131298115, "field 'tvText'", TextView.class);
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterSimulationFragment.SelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;
        target.imgSelect = null;
    }
}
