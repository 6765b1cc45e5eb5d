/*
 * Gives one lazily created configurer for the tencent engine, whose application-start hook does
 * nothing. The private constructor and double-checked locking in getInstance ensure every caller
 * shares a single instance.
 */
package com.cyvozo.media.tencent;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

/**
 * 腾讯 engine 配置器
 */
public class ZMMediaEngineConfigOfTencent implements ZMMediaEngineConfig {

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile ZMMediaEngineConfigOfTencent instance;

    private ZMMediaEngineConfigOfTencent() {
    }

    public static ZMMediaEngineConfigOfTencent getInstance() {
        if (instance == null) {
            synchronized (ZMMediaEngineConfigOfTencent.class) {
                // Checked again under the lock because two threads may both have passed the first
                // check.
                if (instance == null) {
                    instance = new ZMMediaEngineConfigOfTencent();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing to set up at application start; the processor initialises the SDK when it is set up.
     */
    @Override
    public void init(Application application) {

    }
}
