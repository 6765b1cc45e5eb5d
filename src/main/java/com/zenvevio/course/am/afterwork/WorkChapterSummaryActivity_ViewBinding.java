/*
 * Binds WorkChapterSummaryActivity's view fields and click handlers with ButterKnife, and releases
 * them. The constructor looks up each required view in source, assigns it to the target field, and
 * routes clicks on grade_select and rl_public_filter to onViewClicked through debouncing
 * listeners. unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.zenvevio.course.am.afterwork;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.dorlario.zml.R;

public class WorkChapterSummaryActivity_ViewBinding implements Unbinder {
    private WorkChapterSummaryActivity target;

    /**
     * Views carrying click listeners, kept so unbind can detach them.
     */
    private View view2131296762;
    private View view2131297423;

    @UiThread
    public WorkChapterSummaryActivity_ViewBinding(WorkChapterSummaryActivity target) {
        // The window's decor view as source lets the lookups cover the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkChapterSummaryActivity_ViewBinding(final WorkChapterSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // grade_select is both a field and a click target, so the same view gets the listener.
        view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.grade_select, "field 'gradeSelect' and method 'onViewClicked'");
        target.gradeSelect = Utils.castView(view, com.zenvevio.course.am.R.id.grade_select, "field 'gradeSelect'", TextView.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_public_filter is looked up only for its click and is not stored in a field.
        view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.rl_public_filter, "method 'onViewClicked'");
        view2131297423 = view;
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
        WorkChapterSummaryActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.loadingLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.gradeSelect = null;

        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131297423.setOnClickListener(null);
        view2131297423 = null;
    }
}
