/*
 * Static entry points that check an UpdateBean and then either start UpdateAppService directly or
 * show UpdateDialogFragment, which starts it when the user confirms. Both paths first require a
 * non-empty URL and version; if either is missing, a NullPointerException is passed to the
 * UpdateListener and nothing else happens. A non-null UpdateListener is registered with the
 * UpdateListenerManager singleton after the start or show call. The shorter overloads pass null
 * for the listeners they leave out.
 */
package com.welvinix.lib.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.welvinix.lib.update.constant.UpdateConfig;
import com.welvinix.lib.update.constant.UpdateLog;
import com.welvinix.lib.update.listener.UpdataDialogDismissListener;
import com.welvinix.lib.update.listener.UpdateListener;
import com.welvinix.lib.update.listener.UpdateListenerManager;
import com.welvinix.lib.update.service.UpdateAppService;

import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_FILE_NAME;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_ONLY_WIFI;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_PATH;
import static com.welvinix.lib.update.constant.UpdateConfig.INTENT_URL;

public class UpdateManager {

    /**
     * Stops at the first missing field, checking the URL before the version, which later becomes
     * the file-name extra.
     */
    private static boolean checkTaskBean(UpdateBean updateBean){
        String downloadUrl = updateBean.getUpdateUrl();
        if (TextUtils.isEmpty(downloadUrl)){
            UpdateLog.e(UpdateConfig.LOG_TAG,"下载地址不能为空 请调用setDownloadUrl传入");
            return false;
        }
        String versionName = updateBean.getVersionNum();
        if (TextUtils.isEmpty(versionName)){
            UpdateLog.e(UpdateConfig.LOG_TAG,"新版本号不能为空 请调用setVersionNum传入");
            return false;
        }
        return true;
    }
    /**
     * 开始更新
     */
    public static void startUpdateTask(Context context,UpdateBean updateBean, UpdateListener updateListener) {
        if (!checkTaskBean(updateBean)){
            // The exception is only passed to the listener as an error signal and is never thrown;
            // no service is started.
            if (updateListener!=null) updateListener.error(new NullPointerException());
            return;
        }
        Intent updateIntent = new Intent(context, UpdateAppService.class);
        updateIntent.putExtra(INTENT_URL,updateBean.getUpdateUrl());
        updateIntent.putExtra(INTENT_FILE_NAME,updateBean.getVersionNum());
        updateIntent.putExtra(INTENT_PATH,updateBean.getPath());
        updateIntent.putExtra(INTENT_ONLY_WIFI,updateBean.isOnlyWifi());
        context.startService(updateIntent);
        if(updateListener!=null) UpdateListenerManager.getInstance().registerListener(updateListener);
    }
    public static void startUpdateTask(Context context,UpdateBean updateBean) {
        startUpdateTask(context,updateBean,null);
    }
    public static void showDefaultDialog(AppCompatActivity activity,UpdateBean updateBean){
        showDefaultDialog(activity,updateBean,null,null);
    }
    public static void showDefaultDialog(AppCompatActivity activity,UpdateBean updateBean, UpdateListener updateListener){
        showDefaultDialog(activity,updateBean,updateListener,null);
    }
    public static void showDefaultDialog(AppCompatActivity activity,UpdateBean updateBean, UpdateListener updateListener, UpdataDialogDismissListener dismissListener){
        if (!checkTaskBean(updateBean)){
            if (updateListener!=null) updateListener.error(new NullPointerException());
            return;
        }
        UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.instance(updateBean.getVersionNum(),updateBean.getAppSpace()
                ,updateBean.getUpdateData(),updateBean.getUpdateUrl(),updateBean.isFouceUpdate(),updateBean.getPath(),updateBean.isOnlyWifi());
        if (dismissListener!=null) updateDialogFragment.setListener(dismissListener);
        // This show swallows its own exceptions, so the listener below is still registered even if
        // the dialog never appeared.
        updateDialogFragment.show(activity.getSupportFragmentManager(), UpdateDialogFragment.TAG);
        if(updateListener!=null) UpdateListenerManager.getInstance().registerListener(updateListener);
    }
}
