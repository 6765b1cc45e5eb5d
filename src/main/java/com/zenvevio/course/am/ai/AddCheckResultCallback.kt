/*
 * Routes the check-result screen's two choices to the classroom activity: exiting finishes it, and
 * testing again shows the fragment's flLoad overlay before asking the activity to refresh the
 * class.
 */
package com.zenvevio.course.am.ai

import android.view.View
import android.widget.FrameLayout

import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.callback.CheckResultCallBack
import com.zenvevio.course.am.ai.fragment.AICheckResultFragment

class AddCheckResultCallback(private val fragment: AICheckResultFragment, private val activity: AIClassRoomActivity) : CheckResultCallBack {
    override fun exitClass() {
        activity.finish()
    }

    override fun testAgain() {
        fragment.view!!.findViewById<FrameLayout>(R.id.flLoad)?.visibility = View.VISIBLE
        activity.refreshClass()
    }
}
