/*
 * Makes a DialogFragment whose show and dismiss calls catch any Exception and ignore it.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment{
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
            // 忽略异常
        }
        // Reached only after show threw, so callers get 0 instead of a back stack id.
        return 0;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // 忽略异常
        }
    }
}
