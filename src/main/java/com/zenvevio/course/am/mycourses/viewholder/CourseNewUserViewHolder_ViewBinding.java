/*
 * Connects CourseNewUserViewHolder's two annotated TextView fields to views in the inflated row
 * and later releases them. The constructor looks up and casts each id in source, and unbind clears
 * them once.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

public class CourseNewUserViewHolder_ViewBinding implements Unbinder {
    private CourseNewUserViewHolder target;

    @UiThread
    public CourseNewUserViewHolder_ViewBinding(CourseNewUserViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseNewUserViewHolder target = this.target;
        // Clearing target first makes a second unbind throw rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvEnter = null;
    }
}
