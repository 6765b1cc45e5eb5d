/*
 * Shows a fixed wait message in a small dialog that cannot be cancelled, pinned to the
 * bottom-right corner of its window, using the dim_disable_dialog theme and the slt_cnt_type
 * layout; callers create it and then use show(), isShowdialog() and dismissDialog().
 */
package com.cyvozo.lib.basic.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.cyvozo.lib.basic.R;

public class CustomerDialog {
       Dialog selectDialog;


       public   CustomerDialog(Context context){
           selectDialog = new Dialog(context, R.style.dim_disable_dialog);
           // Back press cannot close it, so dismissDialog() is the way to remove it.
           selectDialog.setCancelable(false);
           selectDialog.setContentView(R.layout.slt_cnt_type);
           TextView content = (TextView) selectDialog.findViewById(R.id.TextView01);
           Window dialogWindow = selectDialog.getWindow();
           dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);// 底部与右边对齐
           content.setText("正在截图，请稍后操作...");
       }

    public void show(){
        if (selectDialog != null){
            selectDialog.show();
        }
    }

    public boolean isShowdialog(){
        if (selectDialog != null){
            return selectDialog.isShowing();
        }
        return false;
    }


    public void dismissDialog(){
        if (selectDialog != null){
            selectDialog.dismiss();
        }
    }
}
