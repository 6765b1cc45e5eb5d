/*
 * Shows a non-cancelable result dialog for a sign-up attempt: type picks the heading and image,
 * message fills the info line, and the single button is the only way to close it.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;

/**
 * 报名结果弹框
 */

public class UserApplyDialog extends BaseDialog{
    /**
     * Result codes passed as type; any other value leaves the heading and image as the layout
     * defines them.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    private TextView tvResult;
    private ImageView imgResult;
    private Button btnKnow;
    private int type;
    private String message;
    private TextView tvInfo;

    public UserApplyDialog(Context context, int type, String message) {
        super(context);
        this.type = type;
        this.message = message;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView(){
        btnKnow = view.findViewById(R.id.btn_know);
        tvResult = view.findViewById(R.id.tv_result);
        tvInfo = view.findViewById(R.id.tv_info);
        imgResult = view.findViewById(R.id.img_result);

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // SUCCESS and FAIL each set both the text and the image, and the message line is set in
        // every case.
        if(type == SUCCESS){
            tvResult.setText("报名成功");
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_right));
        }else if(type == FAIL){
            tvResult.setText("报名失败");
            imgResult.setImageDrawable(context.getResources().getDrawable(R.mipmap.openclass_pic_fail));
        }
        tvInfo.setText(message);
    }

    @Override
    protected int onDialogLayoutId() {
        // Uses the dialog_public_exchange layout, which must provide btn_know, tv_result, tv_info
        // and img_result.
        return R.layout.dialog_public_exchange;
    }
}
