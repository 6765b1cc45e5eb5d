/*
 * Shows a tip popup under an anchor view with a message and, for type 0, a confirm button whose
 * label counts down from 5 seconds and closes the popup when it reaches zero or is tapped. show
 * builds the content and the popup, and the button setup starts a CloseCountDownTimer that shares
 * popupWindow, confirmBtn and closeTimer with the outer class. Each close path shown here (button,
 * timer, dismiss() and the popup's dismiss callback) cancels the timer and nulls popupWindow, so a
 * later close does nothing.
 */
package com.zenvevio.course.am.currentlesson.widget

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.cyvozo.lib.basic.basecomponents.CustomPopWindow
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R

class ClassRestTipsPopWindow(context:Context){

    private var mContext:Context = context
    private var popupWindow: CustomPopWindow? = null
    private var onDismissListener: OnDismissListener? = null
    private var closeTimer: CloseCountDownTimer? = null
    private var confirmBtn:TextView? = null

    /**
     * 教室休息时间提示pop window
     * @param type  0:带我知道了按钮 其他:不带我知道了按钮
     * @param anchorView 布局参考View
     * @param tips  提示语
     * */
    fun show(type:Int?, anchorView:View?, tips:String?){
        // A null type, anchor or tip, or an empty tip, shows nothing and leaves any earlier popup
        // as it is.
        if(type == null || anchorView == null || tips == null || tips.isEmpty())
            return
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_class_rest_tips, null)
        val contentTv = contentView.findViewById<TextView>(R.id.class_rest_pop_tv)
        confirmBtn = contentView.findViewById<TextView>(R.id.class_rest_pop_btn)
        when(type){
            TYPE_SHOW_I_KNOW_BTN ->{
                confirmBtn?.visibility = View.VISIBLE
                // Only type 0 starts the auto-close timer; any other type starts no timer.
                setConfirmBtn()
            }
            else ->{
                confirmBtn?.visibility = View.GONE
            }
        }
        contentTv.text =  tips

        popupWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setBackgroundColor(R.color.full_transparent)
                .setOnDismissListener(object : CustomPopWindow.DismissCallBack{
                    // Whatever closed the popup, the timer and the reference are cleared here
                    // before the outside listener is told.
                    override fun onDismiss(window: CustomPopWindow?) {
                        clearTimer()
                        popupWindow = null
                        onDismissListener?.onDismiss()
                    }
                })
                .create()
        // The x offset puts the popup 135dp to the left of the anchor's left edge, and the y
        // offset lifts it 5dp over the anchor's bottom.
        popupWindow?.showAsDropDown(anchorView, -ScreenUtils.dp2px(135f), ScreenUtils.dp2px(-5f))
    }

    /**
     * Returns this so the call can be chained before show.
     */
    fun setOnDismissListener(listener: OnDismissListener?): ClassRestTipsPopWindow {
        onDismissListener = listener
        return this
    }

    fun dismiss(){
        // Cancelling first stops onTick or onFinish from running against a closed popup.
        clearTimer()
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun setConfirmBtn(){
        confirmBtn?.text = "我知道了(5S)"
        confirmBtn?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A tap after the popup has already closed does nothing.
                if(popupWindow == null)
                    return
                popupWindow?.dismiss()
                popupWindow = null
                clearTimer()
            }

        })
        // 5500 ms with 1000 ms steps: the first tick near 5500 shows 5, then 4, 3, 2 and 1, and
        // the tick near 500 ms closes the popup, about half a second before onFinish would.
        closeTimer = CloseCountDownTimer(5500,1000)
        closeTimer?.start()
    }



    /**
     * It is an inner class so that it can reach and clear the outer popup, button and timer
     * fields.
     */
    inner class CloseCountDownTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            popupWindow?.dismiss()
            popupWindow = null
            clearTimer()
        }

        override fun onTick(millisUntilFinished: Long) {
            // With under one second left the integer label would read 0S, so the popup closes at
            // once instead.
            if(millisUntilFinished < 1000){
                popupWindow?.dismiss()
                popupWindow = null
                clearTimer()
            }else{
                val textNum = millisUntilFinished / 1000
                confirmBtn?.text = "我知道了(${textNum}S)"
            }
        }
    }

    private fun clearTimer(){
        closeTimer?.cancel()
        closeTimer = null
    }

    interface OnDismissListener{
        fun onDismiss()
    }

    companion object {
        const val TYPE_SHOW_I_KNOW_BTN = 0
        const val TYPE_DONOT_SHOW_I_KNOW_BTN = 1
    }
}
