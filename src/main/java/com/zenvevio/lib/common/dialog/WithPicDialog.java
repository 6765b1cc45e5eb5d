/*
 * A plain dialog whose content is the dialog_with_pic layout, set once when the dialog is created;
 * showing and dismissing it are left to the caller.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenvevio.course.am.R;

/**
 * The short "submitted" notice with its picture (studyrecord.AddScoreStep3Activity shows it for a second after a
 * paper is saved).
 */
public class WithPicDialog extends Dialog {

    public WithPicDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_pic);
    }
}
