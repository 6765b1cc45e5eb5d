/*
 * Shows a full-width dialog with a Glide-loaded background whose enter button logs an event,
 * dismisses the dialog and then notifies an optional CallBack. If setCallBack was never called, a
 * click only logs and dismisses.
 */
package com.zenvevio.course.am.ai

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.AgentConstant

class AiTestDialog : BaseDialogFragment<BasePresenter<*>>() {
    private var callBack : CallBack? = null
    fun setCallBack(callBack: CallBack){
        this.callBack = callBack
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ai_test
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists by this point, so its width can be forced to fill the screen while its
        // height follows the content.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The background loads only while a context is attached, and Glide is bound to that
        // context.
        context?.let {
            view!!.findViewById<ImageView>(R.id.bg)?.let {iv->
                Glide.with(it).load(R.drawable.ai_test_dialog_bg).into(iv)
            }
        }
        view!!.findViewById<TextView>(R.id.tvEnter).setOnClickListener {
            // 上报点击事件后关闭对话框并回调
            AgentConstant.onEvent("0_zztsktc_lisk")
            dismiss()
            callBack?.onBack()
        }
    }

    interface CallBack {
        fun onBack()
    }

    companion object {
        const val TAG = "AiTestDialog"
    }
}
