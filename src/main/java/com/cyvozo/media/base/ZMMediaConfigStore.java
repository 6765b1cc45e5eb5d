/*
 * Keeps one process-wide media configuration and can replace it with the JSON the config server
 * returns for an environment. Readers call getConfig at any time and get the empty starting object
 * until a download succeeds; updateConfig picks a host, starts the request, and swaps the whole
 * object in from the listener. A failed, empty or unparsable reply leaves the current object
 * untouched.
 */
package com.cyvozo.media.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.media.base.net.ZMMediaConfigListener;
import com.cyvozo.media.base.net.ZMMediaStatusConfigHelper;
import com.cyvozo.media.base.status.ZMMediaStatusConfig;

/**
 * Holds the media SDK configuration (avs-android.json of the server of the chosen environment); until the
 * server answers, one empty section per vendor (the processors read their section's thresholds).
 */
public class ZMMediaConfigStore {

    private static final String HOST_FAT = "https://config-test.example";
    private static final String HOST_UAT = "https://config-uat.example";
    private static final String HOST_PRD = "https://config.example";

    /**
     * Must be volatile for the double-checked locking in getInstance, so no thread sees a
     * half-built instance.
     */
    private static volatile ZMMediaConfigStore instance;

    /**
     * Volatile because the listener assigns it on the request's thread while other threads read
     * it; a reader always gets one whole object, old or new.
     */
    private volatile ZMMediaStatusConfig config = emptyConfig();

    /**
     * Every vendor section is non-null here, so code that reads a section's thresholds before any
     * download never meets null.
     */
    private static ZMMediaStatusConfig emptyConfig() {
        ZMMediaStatusConfig config = new ZMMediaStatusConfig();
        config.agora = new ZMMediaStatusConfig.AgoraConfig();
        config.zego = new ZMMediaStatusConfig.ZegoConfig();
        config.tencentv2 = new ZMMediaStatusConfig.Tencentv2Config();
        config.zmrtc = new ZMMediaStatusConfig.ZMrtcConfig();
        return config;
    }

    public static ZMMediaConfigStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaConfigStore.class) {
                // Checked again under the lock because two threads may both have passed the first
                // check.
                if (instance == null) {
                    instance = new ZMMediaConfigStore();
                }
            }
        }
        return instance;
    }

    public ZMMediaStatusConfig getConfig() {
        return config;
    }

    public void updateConfig(String serverEnv, Context context) {
        String host;
        // Only uat and prd are recognised; null or any other value falls back to HOST_FAT.
        if ("uat".equals(serverEnv)) {
            host = HOST_UAT;
        } else if ("prd".equals(serverEnv)) {
            host = HOST_PRD;
        } else {
            host = HOST_FAT;
        }
        new ZMMediaStatusConfigHelper().config(host, ZMMediaConst.MEDIA_SDK_VERSION, new ZMMediaConfigListener() {
            @Override
            public void onSuccess(String value) {
                // An empty reply keeps the current config rather than clearing it.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                try {
                    ZMMediaStatusConfig newConfig = new Gson().fromJson(value, ZMMediaStatusConfig.class);
                    // The parsed object replaces the old one wholesale, so a section the server
                    // leaves out takes whatever ZMMediaStatusConfig defaults to, not the empty
                    // section from emptyConfig.
                    if (newConfig != null) {
                        config = newConfig;
                    }
                } catch (Exception e) {
                    Dog.e("config parse error " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                Dog.e("config error " + msg);
            }
        });
    }
}
