/*
 * DialogFragment base that holds one optional OK and cancel callback for subclasses to invoke. The
 * field stays null until setOnChooseClickListener is called, so subclasses must allow for null.
 */
package com.zenvevio.course.am.afterwork.widget;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    protected OnChooseClickListener onChooseClickListener;

    public interface OnChooseClickListener{
        void onOk();
        void onCancel();
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }
}
