/*
 * Binds FilterGradeFragment's grade RecyclerView and its filter panel container, failing at once
 * if either id is missing. unbind clears both fields, and a second call throws.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;

/**
 * 类 名 : FilterGradeFragment_ViewBinding
 */
public class FilterGradeFragment_ViewBinding implements Unbinder {
    private FilterGradeFragment target;

    @UiThread
    public FilterGradeFragment_ViewBinding(FilterGradeFragment target, View source) {
        this.target = target;

        target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
        // rlFilter is bound as a plain View because the fragment only reads its layout params.
        target.rlFilter = Utils.findRequiredView(source, R.id.rl_filter, "field 'rlFilter'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterGradeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGrade = null;
        target.rlFilter = null;
    }
}
