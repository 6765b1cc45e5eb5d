/*
 * Gives subclasses a Dialog in BaseDialogStyle whose content view is inflated from
 * onDialogLayoutId() during construction. Subclasses get a back-key hook through handleDismiss().
 */
package com.zenvevio.course.am.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvevio.course.am.R;

/**
 * Base of the app's simple dialogs: the layout from onDialogLayoutId() is inflated in the
 * constructor, so subclasses find their views through {@link #view} right after super(context).
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected View view;
    /**
     * This dialog itself, for subclasses that set dialog listeners through it.
     */
    protected Dialog dialog = this;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        // onDialogLayoutId() runs inside this constructor, before subclass fields are initialised,
        // so it must return a constant layout id.
        view = LayoutInflater.from(context).inflate(onDialogLayoutId(), null);
        setContentView(view);
    }

    protected abstract int onDialogLayoutId();

    /**
     * A subclass returns true when it closes itself on back (e.g. to tell its caller).
     */
    protected boolean handleDismiss() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When handleDismiss() returns true the default back handling is skipped, and the dialog
        // stays open unless the subclass dismissed it itself.
        if (!handleDismiss()) {
            super.onBackPressed();
        }
    }
}
