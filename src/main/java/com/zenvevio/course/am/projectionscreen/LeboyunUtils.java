/*
 * Wraps the LelinkSourceSDK singleton for screen projection. It binds the SDK, installs or removes
 * the browse, connect and play listeners, stops playback now or a minute later, and decides
 * whether two discovered devices are the same. Its public static fields are shared state:
 * isBindSuccess is written by the bind callbacks, and currentLelinkServiceInfo and
 * latestLelinkServiceInfoUid are read here and by ProjectionItemsAdapter to mark rows. When init's
 * bind has not reported success, addListeners binds again and installs the listeners only from
 * that callback.
 */
package com.zenvevio.course.am.projectionscreen;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

public class LeboyunUtils {
    public static final String LEBOYUN_APP_ID = "YOUR_LEBOYUN_APP_ID";
    public static final String LEBOYUN_APP_SECRET = "YOUR_LEBOYUN_APP_SECRET";
    public static LelinkServiceInfo currentLelinkServiceInfo;
    public static boolean isBindSuccess;
    public static String latestLelinkServiceInfoUid;

    private static final String SP_PROJECTION_COURSE_NEW = "sp_projection_course_new";

    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this class,
     * and the delayed close runs on that thread.
     */
    private static Handler closeHandler = new Handler();

    public static void init() {
        LelinkSourceSDK.getInstance().bindSdk(ZenveVioCourseAmApplication.getInstance(), LEBOYUN_APP_ID,
                LEBOYUN_APP_SECRET, new IBindSdkListener() {
                    @Override
                    public void onBindCallback(boolean success) {
                        // Debug mode is switched off whether or not the bind worked; the result is
                        // recorded so addListeners can skip binding again.
                        LelinkSourceSDK.getInstance().setDebugMode(false);
                        isBindSuccess = success;
                    }
                });
    }

    public static void addListeners(IBrowseListener iBrowseListener,
                                    IConnectListener iConnectListener,
                                    ILelinkPlayerListener lelinkPlayerListener) {
        if (isBindSuccess) {
            LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);
            LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
            LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
        } else {
            //sdk未初始化成功，再尝试绑定一次
            LelinkSourceSDK.getInstance().bindSdk(ZenveVioCourseAmApplication.getInstance(), LEBOYUN_APP_ID,
                    LEBOYUN_APP_SECRET, new IBindSdkListener() {
                        @Override
                        public void onBindCallback(boolean success) {
                            // On failure the listeners are not installed and the caller is not
                            // told; isBindSuccess stays false, so the next addListeners call tries
                            // binding again.
                            if (success) {
                                LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);
                                LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
                                LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
                            }
                            LeboyunUtils.isBindSuccess = success;
                        }
                    });
        }
    }

    public static void clearListeners() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        LelinkSourceSDK.getInstance().setConnectListener(null);
        LelinkSourceSDK.getInstance().setPlayListener(null);
    }

    public static void closeOneMinuteLater() {
        LogUtils.d("MDNSBrowse", "开始关闭所有投屏");
        // Each call queues another close 60 * 1000 = 60000 ms later. removeCloseHandler drops
        // every queued one, since a null token matches all callbacks and messages.
        closeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("MDNSBrowse", "关闭所有投屏");
                close();
            }
        }, 60 * 1000);
    }

    public static void removeCloseHandler(){
        if (closeHandler != null){
            closeHandler.removeCallbacksAndMessages(null);
            LogUtils.d("MDNSBrowse", "取消关闭所有投屏");
        }
    }

    public static void close() {
        // Playback stops, the listeners are detached, and then the connected device is dropped.
        // Clearing currentLelinkServiceInfo takes the connecting mark off every row and lets
        // isLatestUsedLelinkService match again.
        LelinkSourceSDK.getInstance().stopPlay();
        clearListeners();
        if (currentLelinkServiceInfo != null) {
            LelinkSourceSDK.getInstance().disConnect(currentLelinkServiceInfo);
            currentLelinkServiceInfo = null;
        }
    }

    public static boolean isLeboyunSupportDevice(LelinkServiceInfo lelinkServiceInfo) {
        // Uses a case-sensitive substring test: types "Lelink,DLNA" gives true, "DLNA" gives
        // false, and null or empty gives false.
        String types = lelinkServiceInfo.getTypes();
        if (TextUtils.isEmpty(types)) {
            return false;
        }
        if (types.contains("Lelink")) {
            return true;
        }
        return false;
    }

    public static boolean isSameLelinkService(LelinkServiceInfo sInfo1, LelinkServiceInfo sInfo2) {
        if (sInfo1 == null || sInfo2 == null) {
            return false;
        }
        try {
            // A uid match alone is enough. If either uid is null or the uids differ, the devices
            // still count as the same when both ip and name match. TextUtils.equals treats two
            // nulls as equal, so two entries that both lack ip and name compare as the same.
            if (sInfo1.getUid() != null && sInfo2.getUid() != null) {
                if (TextUtils.equals(sInfo1.getUid(), sInfo2.getUid())) {
                    return true;
                }
            }
            return TextUtils.equals(sInfo1.getIp(), sInfo2.getIp())
                    && TextUtils.equals(sInfo1.getName(), sInfo2.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLatestUsedLelinkService(LelinkServiceInfo lelinkServiceInfo) {
        // While a device is connected, no row is offered as the one to reconnect.
        if (currentLelinkServiceInfo != null) {
            return false;
        }
        if (TextUtils.isEmpty(latestLelinkServiceInfoUid)) {
            return false;
        }
        if (latestLelinkServiceInfoUid.equals(lelinkServiceInfo.getUid())) {
            return true;
        }
        return false;
    }



    public static boolean isProjectionCourseClicked() {
        // Defaults to false; once setProjectionCourseClicked stores true, nothing in this class
        // resets it.
        return PreferencesUtils.getBoolean(SP_PROJECTION_COURSE_NEW, false);
    }

    public static void setProjectionCourseClicked() {
        PreferencesUtils.putBoolean(SP_PROJECTION_COURSE_NEW, true);
    }

    public static boolean isProjectionAvailableOnSys() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below Android N (API 24), projection is off whatever the server resource says.
        if (sdkInt < Build.VERSION_CODES.N) {
            return false;
        }

        ResourceBean resource = ResourcePresenter.get();
        // No resource loaded yet counts as available.
        if (resource == null) {
            return true;
        }

        // sdkInt is already at least N here, so the result equals isScreenOpen().
        return resource.isScreenOpen() && sdkInt >= Build.VERSION_CODES.N;
    }
}
