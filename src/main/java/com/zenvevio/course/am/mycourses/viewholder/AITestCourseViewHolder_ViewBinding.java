/*
 * Fills the view fields of an AITestCourseViewHolder from its item view, then clears them again on
 * unbind. The constructor looks up each view by id and fails, naming the field, if a view is
 * missing or of the wrong type. unbind can succeed only once.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class AITestCourseViewHolder_ViewBinding implements Unbinder {
    private AITestCourseViewHolder target;

    @UiThread
    public AITestCourseViewHolder_ViewBinding(AITestCourseViewHolder target, View source) {
        this.target = target;

        target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
        target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        // The title uses an id from the com.dorlario.zml R class, which matches the field's
        // annotation.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.dorlario.zml.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", CustomTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AITestCourseViewHolder target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the holder let go of its inflated views.
        target.rlCard = null;
        target.lineTop = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivImg = null;
        target.tvEnter = null;
    }
}
