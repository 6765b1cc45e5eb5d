/*
 * Holds the four platform keys that the share code compares against and maps each one to the share
 * library's ShareWay. It also checks, through the Umeng share API, whether a platform's app is
 * installed.
 */
package com.zenvevio.course.am.share.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvevio.lib.share.ShareConstant;

public class ShareUtils {

    public static final String PLATFORM_WEIXIN_CIRCLE = "WEIXIN_CIRCLE";
    public static final String PLATFORM_WEIXIN = "WEIXIN";
    public static final String PLATFORM_QQ = "QQ";
    public static final String PLATFORM_SINA = "SINA";


    public static ShareConstant.ShareWay getPlatform(String platform) {
        ShareConstant.ShareWay shareWay = null;
        // A switch on a null String throws NullPointerException, so platform must not be null. Any
        // key other than the four constants falls to the default: "QQ" gives QQ, but "qq" gives
        // WECHAT_CIRCLE.
        switch (platform) {
            case PLATFORM_WEIXIN:
                shareWay = ShareConstant.ShareWay.WECHAT;
                break;
            case PLATFORM_WEIXIN_CIRCLE:
                shareWay = ShareConstant.ShareWay.WECHAT_CIRCLE;
                break;
            case PLATFORM_QQ:
                shareWay = ShareConstant.ShareWay.QQ;
                break;
            case PLATFORM_SINA:
                shareWay = ShareConstant.ShareWay.WEIBO;
                break;
            default:
                shareWay = ShareConstant.ShareWay.WECHAT_CIRCLE;
                break;
        }
        return shareWay;
    }

    /**
     * Whether the app of that share platform is installed on the device.
     */
    public static boolean isPlatformInstall(Activity activity, SHARE_MEDIA platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform);
    }
}
