package com.zenvevio.course.am.cache.model;

import android.content.Context;

/**
 * One implementation exists per cache scope; callbacks are delivered on the thread that finishes
 * the work, and cancel() should stop both pending callbacks.
 */
public interface ICleanModel {

    /**
     * 清除缓存
     * @param context   上下文
     */
    void cleanCache(Context context,CleanListener cleanListener);

    /**
     * 获取缓存大小
     * @param context   上下文
     */
    void getCacheSize(Context context,GetCacheListener getCacheListener);

    /**
     * 取消清除操作
     */
    void cancel();

    /**
     * 清除回调
     */
    interface CleanListener{
        /**
         * 清除前回调
         */
        void preClean();

        /**
         * 清除完成回调
         */
        void cleanFinish();
    }

    /**
     * 获取缓存大小回调
     */
    interface GetCacheListener{
        /**
         * 获取缓存大小回调
         */
        void cacheSize(String cacheSize);
    }
}
