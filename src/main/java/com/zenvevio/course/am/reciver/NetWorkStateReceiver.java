/*
 * Reacts to connectivity broadcasts by pausing in-progress downloads when the device moves onto a
 * mobile network. onReceive classifies the network, on older platforms by querying the Wi-Fi and
 * mobile networks separately and on newer ones by the active network's type, and passes mobile
 * cases to onMobile. onMobile skips the pause when the user has already agreed to mobile data or
 * nothing is loading. Otherwise it asks DownLoadPresenter to batch-stop the loading list and, on
 * success, shows a toast and posts a DownloadAllStopEvent on RxBus. Nothing happens without the
 * network-state permission, and the no-network branch does nothing.
 */
package com.zenvevio.course.am.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.event.DownloadAllStopEvent;

import java.util.List;

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * True while a batch stop is in flight, so repeated mobile broadcasts don't start another
     * stop. It is cleared only when the stop reports success, so after a failed stop this instance
     * ignores later mobile changes.
     */
    private boolean isIdle;


    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        // Below Lollipop, Wi-Fi wins: a connected Wi-Fi network means no action even if mobile is
        // also connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE");
            if (permission == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                    // Wifi
                } else if (mobNetworkInfo != null && mobNetworkInfo.isConnected()) {

                    onMobile(context);
                } else {

                    onNoNetwork();
                }
            }
        } else {
            int permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE");
            if (permission == PackageManager.PERMISSION_GRANTED) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Only an available active network of mobile type triggers the pause; Wi-Fi and
                // other types fall through with no action.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        onMobile(context);
                    }
                } else {

                    onNoNetwork();
                }
            }
        }
    }

    private void onMobile(Context context) {
        if (isIdle) { return; }

        if (NetworkCheckPresenter.getInstance().hasAgree4G) { return; }

        final List loadingIdleList = LessonInfoDaoHelper.getLoadingIdleList();

        if (ListUtils.isEmpty(LessonInfoDaoHelper.getLoadingIdleList())) { return; }

        isIdle = true;
        // The result comes back through the callback, and only a successful stop clears the guard,
        // informs the user and notifies other screens.
        DownLoadPresenter.getPresenter().batchStop(loadingIdleList, success -> {
            if (success) {
                isIdle = false;
                ToastUtil.showShortToast("检测到当前网络状态为3G/4G网络，已帮您暂停下载");
                RxBus.getInstance().send(new DownloadAllStopEvent());//检测到4g暂停下载的时候发送
            }
        });
    }

    private void onNoNetwork() {
    }
}
