/*
 * Starts the live video SDK, but only in the app's main process. It initializes ILiveSDK with the
 * app ID and account type, then gives ILVLiveManager a config whose message listener is the shared
 * MessageObservable.
 */
package com.zenvevio.lib.tencent;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.cyvozo.media.tencent.model.MessageObservable;

public class TencentInit {
    // 腾讯云SDK的AppID
    private static final int TENCENT_SDK_APP_ID = 0;
    // 腾讯云账号类型
    private static final int TENCENT_ACCOUNT_TYPE = 0;

    public static void init(Context context) { //初始化SDK
        // Other processes return at once, so the SDK and live manager are set up only once per
        // app, in the main process.
        if (MsfSdkUtils.isMainProcess(context)) {
            ILiveSDK.getInstance().initSdk(context, TENCENT_SDK_APP_ID, TENCENT_ACCOUNT_TYPE);
            ILVLiveConfig liveSDKConfig = new ILVLiveConfig();
            liveSDKConfig.setLiveMsgListener(MessageObservable.getInstance());
            ILVLiveManager.getInstance().init(liveSDKConfig);

        }
    }
}
