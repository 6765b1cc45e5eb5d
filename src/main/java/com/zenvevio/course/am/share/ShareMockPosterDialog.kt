/*
 * A full-screen dialog fragment that shows a share poster loaded from a URL argument, with a close
 * button and a share button. newInstance puts the URL and an H5 flag into the arguments.
 * onActivityCreated wires the buttons, starts the Glide load and starts timing. A share tap
 * disables the button, calls onSharePosterListener, shows a loading overlay and reports an event
 * whose name depends on the H5 flag. duration serves both as a start timestamp and as the measured
 * visible time reported to onDurationListener on pause.
 */
package com.zenvevio.course.am.share

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter

class ShareMockPosterDialog   : BaseDialogFragment<BasePresenter<*>>() {

    /**
     * While resumed this is a start time in milliseconds, and after onPause it is the elapsed
     * time. For example, resumed at 10000 and paused at 13500 gives 3500.
     */
    var duration: Long = 0L
    var onDurationListener: ((Long) -> Unit)? = null
    var onSharePosterListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_mock_poster
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setCanceledOnTouchOutside(false)
        // The dialog is assumed to exist by this point, and neither touching outside nor
        // cancelling through the dialog closes it.
        dialog!!.setCancelable(false)
        duration = System.currentTimeMillis()
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
        requireView().findViewById<CustomTextView>(R.id.tv_share).setOnClickListener {
            // Blocks repeated taps from firing the listener again. Nothing in this class
            // re-enables the button.
            it.isClickable = false
            onSharePosterListener?.invoke()
            requireView().findViewById<RelativeLayout>(R.id.loading).visibility = View.VISIBLE
            val arguments: Bundle? = arguments
            if (arguments != null && arguments.getBoolean(ARGUMENT_IS_FORM_H5)) {
                AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_sjmlljxzsj_fxzpyq")
            } else {
                AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_sjbg_xzsj_fxzpyq")
            }
        }
        arguments?.let {
            // Without a URL argument no load starts. DiskCacheStrategy.ALL caches the image on
            // disk so a reopened poster can come from cache.
            it.getString(ARGUMENT_SHARE_PICTURE_URL)?.let { url ->
                Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.pic_loading)
                    .into(requireView().findViewById<ImageView>(R.id.tv_poster))
            }
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val window = dialog.window
            if (window != null) {
                // Matching the parent with a transparent window background lets the layout cover
                // the whole screen with its own backdrop.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledKeyBack(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Overwrites the start time from onActivityCreated, so each report covers only the time
        // since the last resume.
        duration = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Reported on every pause, so a dialog that is paused and resumed twice reports two
        // separate spans.
        duration = System.currentTimeMillis() - duration
        onDurationListener?.invoke(duration)
    }

    companion object {
        const val ARGUMENT_SHARE_PICTURE_URL = "argument_share_picture_url"
        const val ARGUMENT_IS_FORM_H5 = "argument_is_form_h5"

        /**
         * Both values travel in the arguments Bundle and are read back in onActivityCreated.
         */
        fun newInstance(sharePictureUrl: String, isFromH5: Boolean): ShareMockPosterDialog {
            val dialog = ShareMockPosterDialog()
            val bundle = Bundle()
            bundle.putString(ARGUMENT_SHARE_PICTURE_URL, sharePictureUrl)
            bundle.putBoolean(ARGUMENT_IS_FORM_H5, isFromH5)
            dialog.arguments = bundle
            return dialog
        }
    }
}
