/*
 * Uses a bare ProgressBar as the whole dialog content, and touches outside the dialog are ignored;
 * the default cancelable flag stays on, so back still cancels it.
 */
package com.cyvozo.lib.basic.apad.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Loading indicator the pad base screens show while a request runs: a spinner that the back key
 * closes.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog build(Context context) {
        return new LoadingDialog(context);
    }
}
