/*
 * Runs the camera step of the device check: once the camera permission is available, it overlays a
 * rounded camera preview under the screen's content panel. Two buttons swap this fragment for
 * either the help fragment or the network check. onViewCreated caches the hosting
 * DeviceCheckActivity, which every later step needs, and then starts the permission flow. onResume
 * repeats that flow whenever the activity has set its reAcquirePermission flag. The preview is
 * built only through showSurfaceView, which is reached from each granted branch of
 * requestPermission.
 */
package com.zenvevio.course.am.device.fragment

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import cn.com.norvarex.video.huoxbao.model.BaseClickListener
import com.cyvozo.lib.basic.utils.ImageCompressUtils
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.device.DeviceCheckActivity
import com.zenvevio.course.am.widget.CameraSurfaceCallback
import com.zenvevio.course.am.widget.RoundSurfaceView
import com.zenvevio.lib.base.rxpermission.RxPermissions

class CameraCheckFragment : Fragment() {
    /**
     * Set from the host activity in onViewCreated. requestPermission does nothing while it is
     * still null, and the permission dialog and the reAcquirePermission flag are both reached
     * through it.
     */
    private var checkActivity: DeviceCheckActivity? = null
    var surfaceView: RoundSurfaceView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_check_camera, container, false)
    }

    /**
     * On API 23 and later there are three outcomes. If the permission is already granted, the
     * preview is shown at once. If the camera app-op is in MODE_IGNORED, the method stops silently
     * without a prompt. Otherwise the user is prompted, and the result either shows the preview or
     * asks the activity to show its permission dialog. Earlier versions grant permissions at
     * install time, so the preview is shown directly.
     */
    private fun requestPermission() {
        if (null != checkActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val rxPermissions = RxPermissions(this@CameraCheckFragment)
                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    showSurfaceView()
                } else {
                    val appOps = context!!.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val mode = appOps.checkOp(AppOpsManager.OPSTR_CAMERA, Process.myUid(), context!!.packageName)
                    // camera blocked by app ops: don't ask for the permission again
                    if (mode == AppOpsManager.MODE_IGNORED) {
                        return
                    }
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe { aBoolean ->
                        if (!aBoolean!!) {
                            if (checkActivity != null) {
                                checkActivity!!.showPermissionDialog("没有摄像头权限不能检测设备哦~")
                            }
                        } else {
                            showSurfaceView()
                        }
                    }
                }
            } else {
                showSurfaceView()
            }
        }
    }

    /**
     * The work is posted to content_layout so that the panel has been measured and its width and
     * height are real when the preview size is computed. The preview is the content width less 40
     * px and the content height less its bottom margin and 20 px, centered in its parent. For
     * example, a 720 x 1000 panel with a 100 px bottom margin gives a 680 x 880 preview.
     */
    private fun showSurfaceView() {
        val contentView = view!!.findViewById<RelativeLayout>(R.id.content_layout)
        contentView?.post(object : Runnable {
            override fun run() {
                surfaceView = RoundSurfaceView(context)
                val originLayoutParams = view!!.findViewById<RelativeLayout>(R.id.content_layout).layoutParams as RelativeLayout.LayoutParams
                val params = RelativeLayout.LayoutParams(view!!.findViewById<RelativeLayout>(R.id.content_layout).width - 20 * 2,
                        view!!.findViewById<RelativeLayout>(R.id.content_layout).height - originLayoutParams.bottomMargin - 20)
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
                surfaceView!!.layoutParams = params
                surfaceView!!.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                // The camera is driven by CameraSurfaceCallback through the holder's surface
                // lifecycle, and this fragment holds no camera object of its own.
                surfaceView!!.holder.addCallback(CameraSurfaceCallback(context))
                view!!.findViewById<RelativeLayout>(R.id.root_layout).addView(surfaceView)
                // The surface is added to root_layout first and content_layout is raised
                // afterwards, so the panel with its buttons is drawn over the preview rather than
                // hidden by it.
                view!!.findViewById<RelativeLayout>(R.id.content_layout).bringToFront()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentView = view.findViewById<RelativeLayout>(R.id.content_layout)
        if (contentView != null) {
            contentView.setBackgroundDrawable(
                    ImageCompressUtils.getCompressDrawable(context!!, R.drawable.camera_check_bg, 2))
        }

        checkActivity = activity as DeviceCheckActivity

        view.findViewById<CustomTextView>(R.id.cannt_not_see).setOnClickListener(object : BaseClickListener() {
            override fun doClick(v: View) {
                showHelpFragment()
            }
        })
        view.findViewById<CustomTextView>(R.id.can_see).setOnClickListener(object : BaseClickListener() {
            override fun doClick(v: View) {
               showNetCheckFragment()
            }
        })

        // Runs after checkActivity is set, because requestPermission returns without effect while
        // checkActivity is null.
        requestPermission()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before requestPermission is called, so the check runs once each time
        // the activity sets the flag, not on every resume.
        if (checkActivity?.reAcquirePermission!!) {
            checkActivity?.reAcquirePermission = false
            requestPermission()
        }
    }
    /**
     * Both navigation methods add the next step to fragment_content and remove this fragment in
     * one transaction, so only one step is shown at a time. commitAllowingStateLoss lets the
     * commit go through even after the activity has saved its state, though the change is then not
     * part of that saved state.
     */
    private fun showHelpFragment() {
        val fragment = CameraCheckHelpFragment()
        if (null != checkActivity) {
            val manager = checkActivity?.supportFragmentManager
            if(null!=manager) {
                manager!!.beginTransaction().add(R.id.fragment_content, fragment)
                        .remove(this@CameraCheckFragment).commitAllowingStateLoss()
            }
        }
    }
    private fun showNetCheckFragment() {
        if (null != checkActivity) {
            val fragmentManager = checkActivity?.supportFragmentManager
            if(null!=fragmentManager) {
                fragmentManager!!.beginTransaction()
                        .add(R.id.fragment_content, NetCheckFragment())
                        .remove(this@CameraCheckFragment).commitAllowingStateLoss()
            }
        }
    }

}
