/*
 * Keeps at most one full-screen tinted overlay window per process in the overlay field, and a
 * per-user on/off flag in preferences. setEyeCareMode writes the flag and applies it,
 * restoreEyeCareState applies the stored flag, and disableEyeCareTemporary only removes the
 * window. show and hide both go through the application context's WindowManager, so the window
 * outlives any single activity until hide runs.
 */
package com.zenvevio.course.am.util

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.cyvozo.lib.basic.utils.PreferencesUtils

/**
 * 护眼模式: a warm translucent layer over the whole screen (an overlay window, so it needs the
 * draw-over-apps permission). The switch is stored per user; the layer is taken away while the app
 * is in the background or the user logs out, and put back when the app comes to the front.
 */
object EyeCareUtil {

    /**
     * The user id is appended to this prefix, so user "42" reads and writes eye_care_enable_42 and
     * each account keeps its own switch.
     */
    private const val KEY_EYE_CARE = "eye_care_enable_"
    /**
     * ARGB: alpha 0x33 is 51 of 255, about 20%, over an orange colour, so the screen stays
     * readable through the layer.
     */
    private const val EYE_CARE_COLOR = 0x33FF9900

    private var overlay: View? = null

    fun getEyeCareEnable(userId: String?): Boolean {
        // A null or empty id counts as off, so restoreEyeCareState then hides the layer.
        if (userId.isNullOrEmpty()) {
            return false
        }
        return PreferencesUtils.getBoolean(KEY_EYE_CARE + userId, false)
    }

    fun setEyeCareEnable(userId: String?, enable: Boolean) {
        // Nothing is stored without a user id, yet setEyeCareMode still shows or hides the layer.
        if (userId.isNullOrEmpty()) {
            return
        }
        PreferencesUtils.putBoolean(KEY_EYE_CARE + userId, enable)
    }

    /**
     * Stores the switch and shows or removes the layer at once.
     */
    fun setEyeCareMode(context: Context, userId: String?, enable: Boolean) {
        setEyeCareEnable(userId, enable)
        if (enable) {
            show(context)
        } else {
            hide(context)
        }
    }

    /**
     * Shows the layer again if the user has eye care on.
     */
    fun restoreEyeCareState(context: Context, userId: String?) {
        if (getEyeCareEnable(userId)) {
            show(context)
        } else {
            hide(context)
        }
    }

    /**
     * Removes the layer but keeps the user's switch.
     */
    fun disableEyeCareTemporary(context: Context, userId: String?) {
        // The stored flag is left alone, so a later restoreEyeCareState for the same user puts the
        // layer back.
        hide(context)
    }

    private fun show(context: Context) {
        // Only one window is ever added while the field holds one, so repeated calls are harmless.
        if (overlay != null) {
            return
        }
        // From Android 6 the overlay permission is granted at runtime; without it nothing is added
        // and overlay stays null, so a later call tries again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return
        }
        // The application context keeps the window from being tied to the activity that was passed
        // in.
        val appContext = context.applicationContext
        val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_PHONE
        // Not touchable and not focusable, so touches and key presses pass through to whatever is
        // underneath.
        val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT)
        val view = View(appContext)
        view.setBackgroundColor(EYE_CARE_COLOR)
        try {
            windowManager.addView(view, params)
            // overlay is set only after addView succeeds, so a failed add leaves the state as no
            // layer.
            overlay = view
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hide(context: Context) {
        val view = overlay ?: return
        // The field is cleared before removal, so even if removeView throws, the next show adds a
        // fresh window.
        overlay = null
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            windowManager.removeView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
