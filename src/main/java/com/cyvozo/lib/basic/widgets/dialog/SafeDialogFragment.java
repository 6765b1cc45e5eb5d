/*
 * A DialogFragment whose show and dismiss overrides swallow any exception from the fragment
 * machinery, such as FragmentManager's IllegalStateException after state has been saved. It also
 * reports a dismissal made through dismiss() or dismissAllowingStateLoss() to an optional
 * listener.
 */
package com.cyvozo.lib.basic.widgets.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment {
    private DialogFragmentDismissListener onDismissListener;

    public void setOnDismissListener(DialogFragmentDismissListener dismissListener) {
        onDismissListener = dismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            //warning-catch
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returned unchanged as 0 when super.show throws.
        int transactionId = 0;
        try {
            transactionId = super.show(transaction, tag);
        } catch (Exception e) {
            //warning-catch
        }
        return transactionId;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
            // This call sits inside the try, so the listener runs only after super.dismiss() has
            // returned normally. Dismissals made through any path other than these two overrides
            // never reach it.
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        } catch (Exception e) {
            //warning-catch
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        } catch (Exception e) {
            //warning-catch
        }
    }

    /**
     * 关闭DialogFragment回调
     */
    public interface DialogFragmentDismissListener {
        void onDismiss();
    }
}
