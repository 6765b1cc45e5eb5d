/*
 * Binds a LandChatFragment to its layout. The constructor finds the loading layout, recycler view,
 * nickname text, message text and bar layout by id and stores them in the fragment's fields,
 * failing if any is missing or has the wrong type. No click listeners are attached, so unbind only
 * clears those fields, and it throws if the bindings were already cleared.
 */
package com.zenvevio.course.am.publicclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.R;

public class LandChatFragment_ViewBinding implements Unbinder {
    private LandChatFragment target;

    @UiThread
    public LandChatFragment_ViewBinding(LandChatFragment target, View source) {
        this.target = target;

        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandChatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above instead of
        // writing to the fragment again.
        this.target = null;

        target.loadLayout = null;
        target.recyclerView = null;
        target.tvNickname = null;
        target.tvMessage = null;
        target.rlBar = null;
    }
}
