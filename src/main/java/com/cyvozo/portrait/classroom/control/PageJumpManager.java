/*
 * Opens a fixed ARouter lesson route, but only when the running app's package name equals one
 * hard-coded value. A null context or any other package does nothing.
 */
package com.cyvozo.portrait.classroom.control;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvozo.lib.basic.utils.AppUtils;

/**
 * 包含页面跳转
 */
public class PageJumpManager {

    /**
     * 跳转到横版当前页
     */
    public static void jumpToLandscapeCurrentPage(Context context){
        if (context == null) return;
        if ("com.zenvevio.course.am".equals(AppUtils.getAppPackageName(context))) {
            ARouter.getInstance().build("/lesson/currentlessonactivity").navigation();
        }
    }
}
