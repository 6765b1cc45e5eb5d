/*
 * Dialog for entering a parent phone number and sending it to the server. The constructor builds
 * one UpdateMobileRequest with an anonymous listener. onCreateView inflates the layout and stores
 * the views, and setUiBeforShow wires cancel and save to those views, so it depends on
 * onCreateView having run first. Save rejects empty text, sends the number under the
 * "parentMobile" key and dismisses at once. The result arrives later through the listener, which
 * on success passes the text in phoneEdit to the GetPhoneListener given through setPhoneListener.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.network.UpdateMobileRequest;
import com.zenvevio.course.am.usercenter.network.UpdateMobileResponseListener;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CustomPhoneDialog extends BaseDialog<CustomPhoneDialog>{
    public static final String TAG = CustomPhoneDialog.class.getSimpleName();
    /**
     * Kept for inflating the layout, for showing toasts and for building the request and its
     * listener.
     */
    private Context context;
    private TextView title;
    private EditText phoneEdit;
    private TextView cancel;
    private TextView preserve;

    /**
     * Built once in the constructor and reused for every save from this dialog.
     */
    private UpdateMobileRequest mUpdateMobileRequest;
    /**
     * Callback that receives the number after the server has accepted the update.
     */
    public interface GetPhoneListener{
        void getPhone(String phone);
    }
    private GetPhoneListener phoneListener;

     /**
      * Must be set before a save can succeed, because onFinalDataSuccess calls phoneListener
      * without a null check.
      */
     public void setPhoneListener(GetPhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }


    public CustomPhoneDialog(Context context) {
        super(context);
        this.context = context;
        // The request is built before any view exists, so it is ready by the time the save handler
        // runs.
        initUpdatePhoneNetwork();
    }

    private void initUpdatePhoneNetwork() {
        UpdateMobileResponseListener mUpdateMobileResponseListener = new UpdateMobileResponseListener(context) {
            @Override
            public void onFinalDataSuccess(String data) {
                super.onFinalDataSuccess(data);
                Log.i(TAG, "mUpdateMobileResponseListener--onFinalDataSuccess");
                // Reads the field when the response arrives, not a copy taken at send time. The
                // dialog is dismissed right after sending, so the field normally still holds the
                // number that was sent.
                phoneListener.getPhone(phoneEdit.getText().toString());
            }

            @Override
            public void onFailure(Throwable t) {
                // Adds only a log line to the base failure handling; this class shows the user no
                // message of its own.
                super.onFailure(t);
                Log.i(TAG, "mUpdateMobileResponseListener--onFailure");
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mUpdateMobileResponseListener--onBefore");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mUpdateMobileResponseListener--onFinish");
            }
        };
        mUpdateMobileRequest=new UpdateMobileRequest(mUpdateMobileResponseListener,context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        //获得对应的布局文件
        View schoolView = LayoutInflater.from(context).inflate(R.layout.user_info_phone, null,false);
        title = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_title);
        phoneEdit = (EditText) schoolView.findViewById(R.id.user_info_popupwindow_edit);
        cancel = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_cancel);
        preserve = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_preserve);
        // Only sets a phone keypad. The save handler checks for emptiness alone, not number
        // format.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        return schoolView;
    }

    @Override
    public void setUiBeforShow() {

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone=phoneEdit.getText().toString();
                // An empty field shows the toast "phone cannot be empty" and keeps the dialog open
                // so the user can retry.
                if (StringUtils.isEmpty(phone)){
                    ToastDialog.showToast(context,"电话不能为空");
                }else{
                    Map<String, Object> params = new HashMap<>();
                    params.put("parentMobile",phoneEdit.getText().toString());
                    mUpdateMobileRequest.requestAsyn(params);
                    // Closes before the server replies. The outcome is handled only by the
                    // listener built in initUpdatePhoneNetwork.
                    dismiss();
                }

            }
        });

    }
}
