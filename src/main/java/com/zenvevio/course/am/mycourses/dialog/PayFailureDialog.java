/*
 * One-button dialog saying the request failed and asking the user to retry. PayConfirmDialog shows
 * it after a failed or non-positive pay result, and its button only dismisses it.
 */
package com.zenvevio.course.am.mycourses.dialog;

import android.content.Context;
import android.view.View;

import com.zenvevio.course.am.dialog.CustomOneBtnDialog;

public class PayFailureDialog extends CustomOneBtnDialog<PayFailureDialog> {

    public PayFailureDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        setTitleStr("失败");

        setContentStr("请求失败,请重试");

        getConfirmBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
