/*
 * Shows a non-cancelable dialog for checking the device's network, with a loading spinner, a
 * result picture, two text lines and a close button. The constructor looks up the widgets, hides
 * the second text line and puts the first one into its "checking" state. setDelayToView turns a
 * delay value into one of four result screens and passes the same label to the
 * OnNetworkResultListener given to the constructor. isNetworkAvailable is a static check that
 * needs no dialog instance.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.dialog.BaseDialog;

public class DeviceNetworkDetectionDialog extends BaseDialog {
    private ProgressBar pbLoading;
    private ImageView networkDetectionPic;
    private TextView deviceDetectionRemind;
    private TextView deviceDetectioNRemind1;
    private ImageButton closeImageButton;
    /**
     * Receives the label chosen in setDelayToView, which calls it without a null check, so a
     * listener must be supplied.
     */
    private OnNetworkResultListener  listener;
    public  interface OnNetworkResultListener{
         void onNetworkResult(String  networkResult);
    }

    public DeviceNetworkDetectionDialog(Context context, OnNetworkResultListener listener) {
        super(context);
        this.listener = listener;
        // With both flags off, neither a tap outside nor the back key closes the dialog, so the
        // close button is the way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        networkDetectionPic = (ImageView) view.findViewById(R.id.iv_network_detection_pic);
        deviceDetectionRemind = view.findViewById(R.id.tv_device_detection_remind);
        deviceDetectioNRemind1 = (TextView) view.findViewById(R.id.tv_device_detection_remind1);
        pbLoading = (ProgressBar) view.findViewById(com.zenvevio.lib.play.R.id.loading);
        closeImageButton = (ImageButton) view.findViewById(R.id.action_detection_dialog_close);
        // INVISIBLE rather than GONE keeps this line's space in the layout, so the other widgets
        // don't shift when the delay text appears.
        deviceDetectioNRemind1.setVisibility(View.INVISIBLE);
        closeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only sets the "checking" text; the spinner stays visible until setDelayToView hides it.
        detectionNetwork();
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when there is an active network that reports both isConnected and the
        // CONNECTED state. A missing ConnectivityManager or no active network gives false.
        boolean isConnected = false;
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.dialog_device_detecton_network;
    }

    private void detectionNetwork() {
        deviceDetectionRemind.setText("检测中...");
    }

    /**
     * Picks a tier from the delay in milliseconds. For example, 50 gives "good" with the green
     * colour and the good-network picture, 130 gives "fair", and 200 gives "slightly poor". Zero
     * or a negative delay falls to the "no network" branch. Each branch runs after the spinner is
     * hidden and ends by passing its label text to the listener.
     */
    private void setDelayToView(int delay) {
        pbLoading.setVisibility(View.GONE);
        networkDetectionPic.setVisibility(View.VISIBLE);
        deviceDetectioNRemind1.setVisibility(View.VISIBLE);
        if (delay < 100 && delay > 0) {
            deviceDetectionRemind.setText("网络状况良好");
            deviceDetectioNRemind1.setText("网络延迟：<100ms");
            deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FF52CA05));
            deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
            networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_goodnetwork));
            listener.onNetworkResult("网络状况良好");
        } else if (delay > 100 && delay < 160) {
            deviceDetectionRemind.setText("网络状况一般");
            deviceDetectioNRemind1.setText("网络延迟：100ms~160ms");
            deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FF4990E2));
            deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
            networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_network));
            listener.onNetworkResult("网络状况一般");
        } else if (delay > 160) {
            deviceDetectionRemind.setText("网络状况略差");
            deviceDetectioNRemind1.setText("网络延迟：>160ms");
            deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.color_FFFA5836));
            deviceDetectioNRemind1.setTextColor(context.getResources().getColor(R.color.color_FF999999));
            networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.me_pic_poornetwork));
            listener.onNetworkResult("网络状况略差");
        } else {
            deviceDetectionRemind.setText("无网络");
            deviceDetectionRemind.setTextColor(context.getResources().getColor(R.color.black_66));
            // The no-network screen shows no delay line, so the second text is hidden again after
            // being made visible above.
            deviceDetectioNRemind1.setVisibility(View.INVISIBLE);
            networkDetectionPic.setBackground(context.getResources().getDrawable(R.drawable.homework_pic_nonetwork));
            listener.onNetworkResult("无网络");
        }

    }
}
