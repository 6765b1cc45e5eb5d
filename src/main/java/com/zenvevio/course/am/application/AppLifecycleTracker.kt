/*
 * Counts started activities to tell when the app comes to the foreground or goes to the
 * background. Going from zero to one restores the eye-care state for the current user, and going
 * from one to zero turns it off for the moment. Both changes also update the background flag used
 * by stream analysis.
 */
package com.zenvevio.course.am.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.cyvozo.analyze.classanayze.ZMSocketAnalyzeConstants
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper
import com.zenvevio.course.am.util.EyeCareUtil

/**
 * 监听application
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * This count stays correct only while onActivityStarted and onActivityStopped calls come in
     * pairs.
     */
    private var numStarted = 0

    override fun onActivityStarted(activity: Activity) {
        if (numStarted == 0 && activity != null) {
            // app 从后台唤醒，进入前台
            EyeCareUtil.restoreEyeCareState(activity,UserInfoDaoHelper.getUserId())
        }
        numStarted++
        //码流分析
        ZMSocketAnalyzeConstants.isAppInBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Decrementing before the check lets the last stop see zero; the background flag is set
        // true only then, while every start clears it.
        numStarted--
        if (numStarted == 0 && activity != null) {
            // app 进入后台
            EyeCareUtil.disableEyeCareTemporary(activity,UserInfoDaoHelper.getUserId())
            //码流分析
            ZMSocketAnalyzeConstants.isAppInBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
