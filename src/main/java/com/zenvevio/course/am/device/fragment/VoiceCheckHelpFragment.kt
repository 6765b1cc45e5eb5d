/*
 * Shows the voice-step help text about mute, volume and microphone permission. Its button restarts
 * the check by replacing this fragment with a fresh VoiceCheckStepOneFragment.
 */
package com.zenvevio.course.am.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.norvarex.video.huoxbao.model.BaseClickListener
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R

/**
 * Help page for the voice step
 */
class VoiceCheckHelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_check_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_check_tip).text = "请检查手机是否静音、音量是否调大，并允许使用麦克风后重新检测"
        view.findViewById<CustomTextView>(R.id.i_know_btn).setOnClickListener(object : BaseClickListener() {
            override fun doClick(v: View) {
                // A new step instance is created rather than reused, so the check starts over with
                // fresh state. Adding it and removing this fragment in one commit keeps a single
                // fragment in the container, and commitAllowingStateLoss avoids the exception a
                // plain commit throws after state is saved.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.fragment_content, VoiceCheckStepOneFragment())
                    ?.remove(this@VoiceCheckHelpFragment)
                    ?.commitAllowingStateLoss()
            }
        })
    }
}
