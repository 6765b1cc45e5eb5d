/*
 * Binds the iv_back view of ILAWorkAnswerDetailActivity to its OnViewClicked method and removes
 * that binding again in unbind, on top of the base activity's bindings.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity_ViewBinding;

public class ILAWorkAnswerDetailActivity_ViewBinding extends WorkDetailBaseActivity_ViewBinding {
    private ILAWorkAnswerDetailActivity target;

    private View ivBackView;

    @UiThread
    public ILAWorkAnswerDetailActivity_ViewBinding(ILAWorkAnswerDetailActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ILAWorkAnswerDetailActivity_ViewBinding(ILAWorkAnswerDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Throws if iv_back is missing from the layout; the message names the method that needed
        // it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        ivBackView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap calls OnViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; the first clears the click listener and the held references,
        // then runs the base class's unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        super.unbind();
    }
}
