/*
 * Static entry point that configures the UMeng SDK from a ShareConfig and forwards activity
 * results and release calls to UMShareAPI. isIsInit reports true only after init has reached the
 * UM branch.
 */
package com.zenvevio.lib.share;

import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * description: 分享工具类
 */
public class ShareManager {

    private static boolean isInit  = false;
    public static boolean isIsInit() {
        return isInit;
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public static void reless(Context context) {
        UMShareAPI.get(context).release();
    }

    public static void init(ShareConfig shareconfig) {
        // A null config or share way returns without setting isInit; a way other than SHARE_WAY_UM
        // falls through the switch and likewise does nothing.
        if (shareconfig == null || null == shareconfig.getShareWay()) {
            return;
        }
        switch (shareconfig.getShareWay()) {
            case ShareConstant.SHARE_WAY_UM:
                initUM(shareconfig);
                break;
        }
    }

    private static void initUM(ShareConfig shareconfig) {
        // Set before the SDK call, so the flag reads true even if UMConfigure.init throws.
        isInit = true;
        UMConfigure.init(shareconfig.getUm_context(), shareconfig.getUm_key(), shareconfig.getUm_channel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        // Each platform is registered only when its id or key is non-null, meaning its builder
        // init method got a non-null value.
        if (shareconfig.getWeiXin_id() != null) {
            PlatformConfig.setWeixin(shareconfig.getWeiXin_id(), shareconfig.getWeiXin_secret());
        }
        if (shareconfig.getWeiBo_key() != null) {
            PlatformConfig.setSinaWeibo(shareconfig.getWeiBo_key(), shareconfig.getWeiBo_secret(), shareconfig.getWeiBo_redirectUrl());
        }
        if (shareconfig.getQq_id() != null) {
            PlatformConfig.setQQZone(shareconfig.getQq_id(), shareconfig.getQq_key());
        }
    }
}
