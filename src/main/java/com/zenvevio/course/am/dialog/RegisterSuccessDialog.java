/*
 * Shows a non-cancelable dialog announcing a new registration, with the initial password filled
 * into the init_password string. Its close icon just dismisses, and the modify link reports
 * onModify and then dismisses. handleDismiss, a hook of the base class, dismisses and reports
 * onDismiss.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

/**
 * 注册成功弹框
 */

public class RegisterSuccessDialog extends BaseDialog{

    private String password;
    private TextView tvPassword;
    private CustomTextView tvModify;
    private CallBack callBack;
    private ImageView imgClose;

    public RegisterSuccessDialog(Context context, String password, CallBack callBack) {
        super(context);
        this.password = password;
        this.callBack = callBack;
        // Back presses and outside touches are turned off, which leaves the close icon and the
        // modify link as the visible ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected boolean handleDismiss() {
        dismiss();
        if (callBack != null) {
            callBack.onDismiss();
        }
        // Returning true marks the dismiss as handled here.
        return true;
    }

    private void initView(){
        tvPassword = view.findViewById(R.id.tv_password);
        tvModify = view.findViewById(R.id.tv_modify);
        imgClose = view.findViewById(R.id.img_close);
        // The password fills the format placeholder of init_password.
        tvPassword.setText(String.format(context.getResources().getString(R.string.init_password), password));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // onModify runs before dismiss, and callBack may be null.
        tvModify.setOnClickListener(v -> {
            if(callBack != null){
                callBack.onModify();
            }
            RegisterSuccessDialog.this.dismiss();
        });
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_register_success;
    }

    public interface CallBack{
        void onModify();
        void onDismiss();
    }
}
