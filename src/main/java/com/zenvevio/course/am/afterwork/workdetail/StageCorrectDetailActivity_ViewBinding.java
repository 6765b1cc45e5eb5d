/*
 * Wires the back and card views of StageCorrectDetailActivity to its OnViewClicked, after the
 * parent binding sets up its own views. Each view is looked up as required and given a debouncing
 * click listener. The views are kept so that unbind can clear their listeners. unbind works once,
 * and a second call throws.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity_ViewBinding;

public class StageCorrectDetailActivity_ViewBinding extends WorkDetailBaseActivity_ViewBinding {
    private StageCorrectDetailActivity target;

    private View view7f09029c;
    private View view7f090709;

    @UiThread
    public StageCorrectDetailActivity_ViewBinding(StageCorrectDetailActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StageCorrectDetailActivity_ViewBinding(final StageCorrectDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails if source has no view with this id, so the layout must contain both ids.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.zenvevio.course.am.R.id.tv_card, "method 'OnViewClicked'");
        view7f090709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings that were already cleared, which turns a second unbind into
        // an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f090709.setOnClickListener(null);
        view7f090709 = null;

        // The parent unbinds last, after this class has dropped its own listeners and references.
        super.unbind();
    }
}
