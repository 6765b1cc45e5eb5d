/*
 * Bottom-anchored, wrap-content dialog fragment with a refresh area and a close button. Both
 * buttons dismiss it, and only refresh also calls the optional CallBack.onRefresh.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;

public class MediaUnstableDialog extends BaseDialogFragment {

    public static final String TAG = "MediaUnstableDialog";
    private CallBack callBack;

    public MediaUnstableDialog() {
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_media_unstable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the back key cancel the dialog, set once the base class has created the dialog.
        setCanceledKeyBack(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity is applied through the window attributes after setLayout, placing the
        // wrap-content window at the bottom edge.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @OnClick({R.id.refresh_bg, R.id.img_close})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.refresh_bg:
                // The dialog is dismissed before the callback runs; with a null callback the
                // button only closes it.
                dismiss();
                if (callBack != null) {
                    callBack.onRefresh();
                }
            default:
                break;
        }
    }


    public interface CallBack {
        void onRefresh();
    }
}
