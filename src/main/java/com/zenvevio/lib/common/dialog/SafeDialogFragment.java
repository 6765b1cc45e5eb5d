/*
 * Wraps DialogFragment's two show methods and dismiss so that any Exception they throw is caught
 * and dropped instead of reaching the caller.
 */
package com.zenvevio.lib.common.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SafeDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }


    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception e) {
        }
        // Reached only when super.show threw; 0 is returned in place of a back stack entry ID.
        return 0;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {


        }

    }



}
