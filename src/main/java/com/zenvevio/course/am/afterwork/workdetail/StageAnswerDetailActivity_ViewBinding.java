/*
 * Binds StageAnswerDetailActivity's views with ButterKnife helpers: it looks up tvTimer and routes
 * clicks on iv_back and tv_card through DebouncingOnClickListener to OnViewClicked. unbind undoes
 * this in reverse and then lets the base binding clear its own fields.
 */
package com.zenvevio.course.am.afterwork.workdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkDetailBaseActivity_ViewBinding;

public class StageAnswerDetailActivity_ViewBinding extends WorkDetailBaseActivity_ViewBinding {
    private StageAnswerDetailActivity target;

    private View view7f09029c;

    private View view7f090709;

    @UiThread
    public StageAnswerDetailActivity_ViewBinding(StageAnswerDetailActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StageAnswerDetailActivity_ViewBinding(final StageAnswerDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView lookups fail when the id is absent from the layout.
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnViewClicked'");
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_card, "method 'OnViewClicked'");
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
        StageAnswerDetailActivity target = this.target;
        // The target is cleared on the first call, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTimer = null;

        // Listeners are removed before the view references are dropped, so the views stop pointing
        // back to the activity.
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f090709.setOnClickListener(null);
        view7f090709 = null;

        super.unbind();
    }
}
