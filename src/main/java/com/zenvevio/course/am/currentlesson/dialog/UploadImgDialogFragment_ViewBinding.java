/*
 * Binds UploadImgDialogFragment's views from a root view. It stores tvCamera and rvUpload on the
 * fragment and sends clicks on the camera, upload and cancel views to onViewClicked, which
 * switches on the view id. The constructor does all the binding. unbind undoes it by clearing the
 * fragment's fields and each click listener, and it may run only once.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class UploadImgDialogFragment_ViewBinding implements Unbinder {
    private UploadImgDialogFragment target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view2131298055;
    private View view2131298321;
    private View view2131296934;

    @UiThread
    public UploadImgDialogFragment_ViewBinding(final UploadImgDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onViewClicked'");
        target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", CustomTextView.class);
        view2131298055 = view;
        // DebouncingOnClickListener ignores a click that follows too closely after one it has just
        // handled, so a double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rv_upload gets no click listener, so it is not kept for unbind.
        target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'rvUpload'", RecyclerView.class);
        view =  Utils.findRequiredView(source,R.id.tv_upload,"method 'onViewClicked'");
        view2131298321=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view= Utils.findRequiredView(source,R.id.iv_cancel,"method 'onViewClicked'");
        view2131296934=view;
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
        UploadImgDialogFragment target = this.target;
        // A second call throws, because the first call has set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCamera = null;
        target.rvUpload = null;

        view2131298055.setOnClickListener(null);
        view2131298055 = null;
        view2131298321.setOnClickListener(null);
        view2131298321=null;
        view2131296934.setOnClickListener(null);
        view2131296934=null;
    }
}
