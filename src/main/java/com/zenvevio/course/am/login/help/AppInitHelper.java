/*
 * Starts four things with the application instance: the device id lookup, the one-key login SDK,
 * the classroom media bridge and the share SDK. A static flag makes this run at most once per
 * process, whichever caller comes first.
 */
package com.zenvevio.course.am.login.help;

import com.cyvozo.am.jszmedia.ZMMediaJSBridge;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.application.MiitHelper;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.lib.share.ShareConfig;
import com.zenvevio.lib.share.ShareManager;

/**
 * 同意隐私条款后的初始化: the SDKs that read device data or talk to their services start only after
 * the user has agreed (PrivacyPermissionDialog), or at start when the agreement was given before
 * (ZenveVioCourseAmApplication).
 */
public class AppInitHelper {

    /**
     * Static, so it guards the whole process. It is set before any SDK is started.
     */
    private static boolean isInit;

    /**
     * synchronized together with the flag means repeated or concurrent calls, from the agreement
     * dialog and from application start, do nothing after the first.
     */
    public static synchronized void initAppForMainProcess() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Every SDK receives the application rather than an activity, so none of them holds on to
        // a screen.
        ZenveVioCourseAmApplication app = ZenveVioCourseAmApplication.getInstance();
        // 设备标识 OAID
        new MiitHelper().getDeviceIds(app);
        // 一键登录 SDK
        JgLoginHelper.getInstance().initJg(app);
        // 课堂 H5 音视频桥
        ZMMediaJSBridge.getInstance().init(app);
        // 分享 SDK (UMeng: WeChat, Weibo, QQ)
        ShareManager.init(new ShareConfig.UMShareBuilder(app, "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel())
                .initWeiXin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET").initQQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                .initWeiBo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL").build());
    }
}
