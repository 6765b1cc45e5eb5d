/*
 * Wraps a non-cancellable Dialog built from the slt_cnt_type layout, placed at the bottom right
 * with a fixed notice text; callers show, query and dismiss it only through this wrapper.
 */
package com.zenvevio.lib.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvevio.lib.common.R;

public class CustomerDialog {

    Dialog selectDialog;

    public CustomerDialog(Context context) {

        selectDialog = new Dialog(context, R.style.dialog);
        // With setCancelable(false) the back key does not close it, so dismissDialog is the way to
        // remove it.
        selectDialog.setCancelable(false);
        selectDialog.setContentView(R.layout.slt_cnt_type);
        TextView textView01 = (TextView) selectDialog.findViewById(R.id.TextView01);
        selectDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        textView01.setText("正在截图，请稍后操作...");
    }

    public void show() {
        if (selectDialog != null) {
            selectDialog.show();
        }
    }
public boolean isShowdialog(){
    if(selectDialog!=null){
        return selectDialog.isShowing();
    }else
    return false;
}
    public void dismissDialog() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }
}
