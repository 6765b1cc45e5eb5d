/*
 * Gives one lazily created configurer for the zmrtc engine, whose application-start hook does
 * nothing. The private constructor and double-checked locking in getInstance ensure every caller
 * shares a single instance.
 */
package com.cyvozo.media.zmrtc;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

/**
 * zmrtc engine 配置器
 */
public class ZMMediaEngineConfigOfZmrtc implements ZMMediaEngineConfig {

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built object.
     */
    private static volatile ZMMediaEngineConfigOfZmrtc instance;

    private ZMMediaEngineConfigOfZmrtc() {
    }

    public static ZMMediaEngineConfigOfZmrtc getInstance() {
        if (instance == null) {
            synchronized (ZMMediaEngineConfigOfZmrtc.class) {
                // Checked again under the lock because two threads may both have passed the first
                // check.
                if (instance == null) {
                    instance = new ZMMediaEngineConfigOfZmrtc();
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
