/*
 * Holds one lazily created, shared ZMMediaEngineConfig for Agora; its init accepts an Application
 * and does nothing with it.
 */
package com.cyvozo.media.agora;

import android.app.Application;

import com.cyvozo.media.base.ZMMediaEngineConfig;

/**
 * 声网 engine 配置器
 */

public class ZMMediaEngineConfigOfAgora implements ZMMediaEngineConfig{

    private static volatile ZMMediaEngineConfigOfAgora instance;

    private ZMMediaEngineConfigOfAgora(){
    }

    /**
     * Uses double-checked locking on the class; the volatile field makes sure other threads see a
     * fully built instance.
     */
    public static ZMMediaEngineConfigOfAgora getInstance(){
        if (instance == null){
            synchronized (ZMMediaEngineConfigOfAgora.class){
                if (instance == null){
                    instance = new ZMMediaEngineConfigOfAgora();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application application) {

    }
}
