/*
 * Connects TxViewHolder's content, score and two level image fields to views in the inflated row,
 * checking that each has the expected type. unbind nulls all four fields and may run only once per
 * binding.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlario.zml.R;

public class TxViewHolder_ViewBinding implements Unbinder {
    private TxViewHolder target;

    @UiThread
    public TxViewHolder_ViewBinding(TxViewHolder target, View source) {
        this.target = target;

        // The plain R here is the other module's, so the three app ids below are fully qualified.
        // Each lookup throws if the id is missing or the view has the wrong type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.tv_score, "field 'tvScore'", TextView.class);
        target.ivLevelBg = Utils.findRequiredViewAsType(source, com.zenvevio.course.am.R.id.iv_level_bg, "field 'ivLevelBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TxViewHolder target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivLevel = null;
        target.tvScore = null;
        target.ivLevelBg = null;
    }
}
