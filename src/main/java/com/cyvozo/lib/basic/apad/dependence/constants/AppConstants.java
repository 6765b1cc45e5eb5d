/*
 * Collects app-wide constants: server base URLs, two storage directories resolved from the running
 * application's context at class load, and a helper that builds log tags and caps their length.
 */
package com.cyvozo.lib.basic.apad.dependence.constants;

import android.os.Environment;

import com.cyvozo.lib.basic.apad.BaseApplication;

/**
 * 常量
 */
public final class AppConstants {
    public static final String getPreUrl = "https://chat-lessons.storage.example/";
    public static final String getImgTwoLevelUrl = "https://doc.edu-platform.example/";
    public static final String getImagePreUrl = "https://image.edu-platform.example/";
    public static final String getPreUrlHttp = "https://chat-slides.storage.example/";
    /**
     * Evaluated once when the class loads, so BaseApplication.getInstance() must already return
     * the application by then.
     */
    public static final String getSubjectCacheDic = BaseApplication.getInstance().getApplicationContext().getExternalCacheDir() + "/zenvevio/";
    public static final String getSubjectDic = BaseApplication.getInstance().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/zenvevio/";
    public static final String TAG = "ZMChat_";

    /**
     * 生成Log的Tag，如果太长则截取
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = TAG + cls.getSimpleName();
        // TAG has 7 characters, so a 46-character simple name gives 53 characters, which are cut
        // to the first 50.
        return tag.length() > 50 ? tag.substring(0, 50) : tag;
    }
}
