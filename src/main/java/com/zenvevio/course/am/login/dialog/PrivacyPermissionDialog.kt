/*
 * Shows a privacy consent dialog whose two buttons report the user's choice through callbacks
 * supplied by setClickListener. When the view is ready, onActivityCreated sizes the window, turns
 * two spans of the content text into links, and wires both buttons. Agreeing always dismisses the
 * dialog before calling the agree callback. The first refusal calls nextStep, which restyles the
 * same views into a confirmation screen and sets isNext. A second refusal calls the disagree
 * callback without dismissing.
 */
package com.zenvevio.course.am.login.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.login.PrivacyPermissionWebActivity

class PrivacyPermissionDialog:BaseDialogFragment<BasePresenter<*>>(){
    /**
     * Only ever goes from false to true, in nextStep, so the confirmation screen is shown at most
     * once per instance.
     */
    private var isNext = false
    /**
     * Both callbacks stay null until setClickListener runs, and a null callback is skipped.
     * Without them, agree only dismisses and the second disagree does nothing.
     */
    private var agreeFun:(()->Unit)?=null
    private var disagreeFun:(()->Unit)?=null

    companion object{
        const val TAG = "PrivacyPermissionDialog"
    }

    fun setClickListener(onAgree:()->Unit, onDisagree:()->Unit){
        agreeFun=onAgree
        disagreeFun=onDisagree
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_permission
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is stretched to full width with content height. The !! assumes the dialog
        // exists by this callback.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        setDescriptionColor()
        requireView().findViewById<TextView>(R.id.tv_privacy_agree).setOnClickListener {
            // Dismissing before invoking means the callback runs after the dialog has started
            // closing.
            dismiss()
            agreeFun?.invoke()
        }
        // First refusal shows a second confirmation step; refusing again calls the disagree callback
        requireView().findViewById<TextView>(R.id.tv_privacy_disagree).setOnClickListener {
            if (isNext){
                disagreeFun?.invoke()
            }else{
                nextStep()
            }
        }
    }

    private fun setDescriptionColor(){
        // The spans index into the text the layout already holds, so that text must keep its
        // expected shape.
        val text = requireView().findViewById<TextView>(R.id.tv_content).text.toString()
        val spannableString = SpannableString(text)

        // The two 6-character links start at the first "《" and are separated by one character
        val mIndex= text.indexOf("《")

        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#309FEC");
                // Links are coloured but not underlined, overriding the default ClickableSpan
                // look.
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                // Both links open the same web activity and differ only in the URL and title
                // extras.
                val intent = Intent(activity,PrivacyPermissionWebActivity::class.java)
                intent.putExtra("URL","https://www.edu-app.example/service-agreement.html")
                intent.putExtra("title","用户协议")
                startActivity(intent)
            }
        },mIndex,mIndex+6,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#309FEC");
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(activity,PrivacyPermissionWebActivity::class.java)
                intent.putExtra("URL","https://www.edu-app.example/privacy-agreement.html")
                intent.putExtra("title","隐私政策")
                startActivity(intent)
            }
        },mIndex+7,mIndex+13,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // The spanned copy replaces the plain text. Without LinkMovementMethod, taps on the spans
        // would not reach onClick.
        requireView().findViewById<TextView>(R.id.tv_content).text = spannableString
        requireView().findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This step reuses the existing views instead of opening a new dialog. The content is hidden,
     * the title is centred, and both buttons get white backgrounds, new labels and 16sp text.
     */
    private fun nextStep(){
        isNext = true
        requireView().findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_title).text = resources.getText(R.string.privacy_step_two)
        requireView().findViewById<TextView>(R.id.tv_title).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(R.id.tv_privacy_agree).setBackgroundResource(R.color.white)
        requireView().findViewById<TextView>(R.id.tv_privacy_agree).setTextColor(Color.parseColor("#FFEF4C4F"))
        requireView().findViewById<TextView>(R.id.tv_privacy_agree).text = "同意并使用"
        requireView().findViewById<TextView>(R.id.tv_privacy_agree).setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        requireView().findViewById<TextView>(R.id.tv_privacy_disagree).setBackgroundResource(R.color.white)
        requireView().findViewById<TextView>(R.id.tv_privacy_disagree).setTextColor(Color.parseColor("#FF333333"))
        requireView().findViewById<TextView>(R.id.tv_privacy_disagree).text = "退出"
        requireView().findViewById<TextView>(R.id.tv_privacy_disagree).setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)

        // The root layout's constraints are cloned so the agree button's top and bottom margins
        // can be changed in dp. Nothing changes on screen until applyTo writes the set back.
        val set = ConstraintSet()
        set.clone(requireView().findViewById<ConstraintLayout>(R.id.root_layout))
        set.setMargin(requireView().findViewById<TextView>(R.id.tv_privacy_agree).id,ConstraintSet.TOP,ScreenUtils.dp2px(32f))
        set.setMargin(requireView().findViewById<TextView>(R.id.tv_privacy_agree).id,ConstraintSet.BOTTOM,ScreenUtils.dp2px(12f))
        set.applyTo(requireView().findViewById<ConstraintLayout>(R.id.root_layout))
    }
}
