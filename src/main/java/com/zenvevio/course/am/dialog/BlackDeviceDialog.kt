/*
 * Shows a full-width dialog fragment with a fixed height that logs an analytics event when it
 * opens and another when its tvKnow view is tapped, after which it closes itself.
 */
package com.zenvevio.course.am.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.AgentConstant

@SuppressLint("ValidFragment")
class BlackDeviceDialog: BaseDialogFragment<BasePresenter<*>>() {

    companion object {
        const val Tag = "BlackDeviceDialog"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_black_device
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AgentConstant.onEvent("0_hmdtc")
        // Width fills the window, and the height is 140dp converted to pixels for the current
        // screen density.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(140f))
        requireView().findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            AgentConstant.onEvent("0_hmdtc_wzdl")
            // dismissAllowingStateLoss does not throw when the host has already saved its instance
            // state, which a plain dismiss would do.
            dismissAllowingStateLoss()
        }
    }

}
