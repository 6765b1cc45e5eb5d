/*
 * Callback for a dismissal, with a flag telling whether it was a close.
 */
package com.welvinix.lib.update.listener;

public interface UpdataDialogDismissListener {
    void onDismiss(boolean isClose);
}
