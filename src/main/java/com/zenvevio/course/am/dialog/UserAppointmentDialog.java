/*
 * Shows the result of a trial-class booking as a modal dialog with a title, an image, a message
 * and one dismiss button. The constructor stores the result type and message, turns off cancelling
 * by back key and outside touch, and calls initView. initView finds the views in the inherited
 * view and picks the title text and image from the type.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public class UserAppointmentDialog extends BaseDialog {
    /**
     * Values for type; any other value leaves the title and image as the layout defines them,
     * while the message is still set.
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

    private TextView tvResult;
    private TextView tvInfo;
    private ImageView imgResult;
    private Button btnKnow;

    //1 appointment success 0 failure
    private int type;
    private String message;

    public UserAppointmentDialog(Context context, int type, String message) {
        super(context);
        this.type = type;
        this.message = message;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView reads the inherited view and context, so both must be ready once super(context)
        // returns.
        initView();
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_user_appointment;
    }

    private void initView() {
        btnKnow = view.findViewById(R.id.btn_know);
        tvResult = view.findViewById(R.id.tv_result);
        tvInfo = view.findViewById(R.id.tv_info);
        imgResult = view.findViewById(R.id.img_result);

        // The button is the dialog's own way out, because cancelling is turned off in the
        // constructor.
        btnKnow.setOnClickListener(view -> dismiss());

        if (type == SUCCESS) {
            tvResult.setText("试听课预约成功啦~");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.openclass_pic_right);
            imgResult.setImageDrawable(drawable);
        } else if (type == FAIL) {
            tvResult.setText("试听课预约失败");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.openclass_pic_fail);
            imgResult.setImageDrawable(drawable);
        }
        tvInfo.setText(message);
    }
}
