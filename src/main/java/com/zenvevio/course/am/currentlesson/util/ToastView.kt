/*
 * Queues in-class toasts in a SparseArray keyed by priority and shows a new one only when none is
 * on screen. ToastManager's animation callbacks drive the queue: on showing, the first entry is
 * removed, and on cancel, the next one is shown. The init block styles all toasts once.
 */
package com.zenvevio.course.am.currentlesson.util

import android.graphics.Color
import android.util.SparseArray
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.zenvevio.course.am.R
import kotlin.jvm.JvmStatic

/**
 * 课中Toast
 */
class ToastView private constructor() {

    private var isShowing = false
    private var list = SparseArray<String>()
    private var index = 0

    init {
        ToastManager.setMsgColor(Color.WHITE)
        ToastManager.setGravity(Gravity.CENTER, 0, 0)
        ToastManager.setBgDrawable(ContextCompat.getDrawable(ToastHelper.getApp(), R.drawable.toast_bg))
    }

    companion object {
        @JvmStatic
        val instance: ToastView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ToastView() }
    }

    /**
     * priority 优先级
     * str toast提示的文字
     */
    fun showToast(priority: Int, str: String) {
        synchronized(this) {
            // A repeated priority replaces the earlier text. Keys stay sorted in ascending order,
            // so lower values are shown first.
            list.put(priority, str)
            if (!isShowing) {
                showStr()
            }
        }
    }

    private fun showStr() {
        if (index < list.size() && list.size() > 0) {
            ToastManager.showLongWithAnimListener(list.valueAt(index), object : ToastManager.AnimListener {
                override fun showing() {
                    isShowing = true
                    // index is always 0 here, so showStr displays valueAt(0), and removing
                    // position 0 drops that same entry.
                    if (list.size() > 0) list.removeAt(0)
                }

                override fun canceled() {
                    isShowing = false
                    showStr()
                }
            })
        }
    }

    fun clear() {
        list.clear()
    }
}
