/*
 * Decides whether network-dependent playback may go on and reports the outcome through
 * OnCheckNetListener. A shared, lazily created instance keeps hasAgree4G in memory. Once the user
 * confirms mobile-data use in the reminder dialog, later checks on mobile data continue without
 * asking again while the process lives.
 */
package com.zenvevio.course.am.application;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;

/**
 * 网络检查
 */
public class NetworkCheckPresenter {
    private static NetworkCheckPresenter presenter;
    /**
     * Set only by the dialog's continue button; it is public, so other code can also read or reset
     * it.
     */
    public boolean hasAgree4G;

    public static NetworkCheckPresenter getInstance(){
        if(presenter == null){
            synchronized (NetworkCheckPresenter.class){
                if(presenter == null){
                    presenter = new NetworkCheckPresenter();
                }
            }
        }
        return presenter;
    }

    //检查网络
    public void checkNetwork(Context context, OnCheckNetListener listener){
        // Connectivity is checked against the application instance, while the passed context is
        // used only to show the dialog.
        if(!NetworkUtils.isNetworkConnected(ZenveVioCourseAmApplication.getInstance())){
            if(listener != null){
                listener.onMissNetwork();
            }
        } else if(NetworkUtils.isWifiConnected(ZenveVioCourseAmApplication.getInstance())){
            if(listener != null){
                listener.onContinue();
            }
        } else {
            if(hasAgree4G){
                if(listener != null){
                    listener.onContinue();
                }
            } else {
                // The listener is not called here; it is called only when the user taps one of the
                // dialog's buttons.
                showReminder(context,listener);
            }
        }
    }

    private void showReminder(Context context, OnCheckNetListener listener) {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setTitle("温馨提示")
                .setHasTitle(true)
                .setTitle("流量提醒")
                .setContentText("当前为非WIFI环境\n是否继续使用3G/4G播放")
                .setBtnleftText("取消")
                .setHasLeftBtn(true)
                .setBtnRightText("继续播放")
                .setBtnRightColor(R.color.red_ef4c4f)
                .setGravity(Gravity.CENTER);
        new WithoutFoxDialog(context, styleBuilder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                // Cancelling leaves hasAgree4G false, so the next check on mobile data shows the
                // dialog again.
                dialog.cancel();
                if(listener != null){
                    listener.onCancel();
                }
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                // The flag is set before onContinue, so any check triggered from inside the
                // callback already skips the dialog.
                hasAgree4G = true;
                if(listener != null){
                    listener.onContinue();
                }
            }
        }).show();
    }

    /**
     * Every method above accepts a null listener, and each check ends in at most one of these
     * calls.
     */
    public interface OnCheckNetListener{
        //无网
        void onMissNetwork();
        //继续播放
        void onContinue();
        //关闭弹窗
        void onCancel();
    }
}
