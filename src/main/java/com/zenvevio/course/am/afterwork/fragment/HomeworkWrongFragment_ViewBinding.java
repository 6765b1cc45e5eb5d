/*
 * Binds HomeworkWrongFragment's count text, all-wrong button, subject tab strip, loading layout,
 * pager, coordinator layout and banner, and routes button taps to onViewClicked. Each lookup
 * throws if its id is missing or the view has the wrong type, so the layout must contain all seven
 * views. unbind clears the fields and the button listener, and throws if called a second time.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;

/**
 * 类 名 : HomeworkWrongFragment_ViewBinding
 */
public class HomeworkWrongFragment_ViewBinding implements Unbinder {
    private HomeworkWrongFragment target;

    private View view2131296417;

    @UiThread
    public HomeworkWrongFragment_ViewBinding(final HomeworkWrongFragment target, View source) {
        this.target = target;

        target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_wrong_count, "field 'tvWrongCount'", TextView.class);
        View view;
        // The button is looked up once as a plain View. It is then cast to Button for the field
        // and kept in view2131296417 so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_all_wrong, "field 'btnAllWrong' and method 'onViewClicked'");
        target.btnAllWrong = Utils.castView(view, R.id.btn_all_wrong, "field 'btnAllWrong'", Button.class);
        view2131296417 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap opens the detail screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout, "field 'loadLayout'", LoadingLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ScrollViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkWrongFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWrongCount = null;
        target.btnAllWrong = null;
        target.tabSubject = null;
        target.loadLayout = null;
        target.viewPager = null;
        target.coordinatorLayout = null;
        target.rlBanner = null;

        // Removing the listener drops the view's reference to the fragment, which it holds through
        // the anonymous listener.
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
    }
}
