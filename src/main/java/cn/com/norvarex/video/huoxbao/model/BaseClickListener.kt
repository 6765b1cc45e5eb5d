/*
 * Lets a click through to the subclass's doClick only if it is not too close to the last one
 * accepted.
 */
package cn.com.norvarex.video.huoxbao.model

import android.view.View

abstract class BaseClickListener :View.OnClickListener {

    private val MIN_CLICK_DELAY_TIME = 1000
    private var lastClickTime =0L

    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        // Needs over 1000 ms since the last accepted click; rejected taps don't restart the
        // window.
        if ((curClickTime-lastClickTime) > MIN_CLICK_DELAY_TIME){
            lastClickTime =curClickTime
            doClick(v)
        }
    }

    abstract fun doClick(v: View)
}
