/*
 * Shows an animated camera help screen between camera checks. The SVGA asset is decoded
 * asynchronously and played when ready; playback stops in onStop and restarts in onResume. The
 * confirm button replaces this fragment with a fresh CameraCheckFragment.
 */
package com.zenvevio.course.am.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.norvarex.video.huoxbao.model.BaseClickListener
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R

class CameraCheckHelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_camera_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //摄像头帮助点击我知道了后 进入开启摄像头页面
        view.findViewById<CustomTextView>(R.id.i_know_btn).setOnClickListener(object: BaseClickListener(){
            override fun doClick(v: View) {
                showCameraCheckFragment()
            }
        })

        // Decoding finishes asynchronously, so the view is looked up again with safe calls when it
        // completes; if the view is gone by then, nothing happens. On a parse error the image
        // stays empty, but the button still works.
        SVGAParser(context!!).decodeFromAssets("camera_check_help.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                this@CameraCheckHelpFragment.view?.findViewById<SVGAImageView>(R.id.svga_img)?.setImageDrawable(drawable)
                this@CameraCheckHelpFragment.view?.findViewById<SVGAImageView>(R.id.svga_img)?.startAnimation()
            }

            override fun onError() {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback only when it is not already running, which covers returning to the
        // screen after onStop halted it.
        view!!.findViewById<SVGAImageView>(R.id.svga_img)?.let {
            if (!it.isAnimating) {
                it.startAnimation()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        view!!.findViewById<SVGAImageView>(R.id.svga_img)?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    /**
     * The new CameraCheckFragment runs its permission flow again in onViewCreated, so leaving help
     * retries the camera. The swap is a single add-and-remove transaction that commits even if
     * state was already saved.
     */
    private fun showCameraCheckFragment() {
        val manager = activity?.supportFragmentManager
        if (null != manager) {
            val transition= manager!!.beginTransaction()
            transition.add(R.id.fragment_content, CameraCheckFragment()).remove(this@CameraCheckHelpFragment)
            transition.commitAllowingStateLoss()
        }
    }

}
