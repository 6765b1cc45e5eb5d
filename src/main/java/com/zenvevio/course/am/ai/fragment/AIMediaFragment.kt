/*
 * Shows the local camera preview for an AI lesson session that runs on a shared media engine.
 * onCreate reads the ids from the arguments that newInstance stores. onActivityCreated registers
 * the local user, builds a channel and joins the room. Fragment lifecycle calls are passed on to
 * the engine. The engine callback caches each new surface list and renders it into the local
 * container on the UI thread, and reposts trimmed copies of stats and volume data on the event
 * bus. AIArrowBean events from the bus show or hide an animated arrow, and onDestroy unregisters
 * and drops the callback.
 */
package com.zenvevio.course.am.ai.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.lib.basic.basecomponents.BaseFragment
import com.cyvozo.lib.basic.basecomponents.FragmentInfo
import com.cyvozo.lib.basic.utils.PostMainThread
import com.cyvozo.lib.basic.utils.Utils
import com.cyvozo.media.ZMMediaEngine
import com.cyvozo.media.base.DefaultZMMediaCallback
import com.cyvozo.media.base.ZMMediaChannel
import com.cyvozo.media.base.ZMMediaHelper
import com.cyvozo.media.base.ZMSurfaceView
import com.cyvozo.media.base.status.ZMMediaAudioQuality
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats
import com.cyvozo.media.base.status.ZMMediaNetworkQuality
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats
import com.cyvozo.media.base.status.ZMMediaRtcStats
import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.AudioManagerUtil
import com.zenvevio.course.am.ai.bean.AIArrowBean
import com.zenvevio.course.am.ai.bean.StartVoicebean
import com.zenvevio.course.am.bean.user.IsConnectBean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIMediaFragment : BaseFragment() {

    private var myPhoneNumber: String? = null
    private var uid: String? = ""
    private var lessonUid: String? = ""
    private var token: String? = ""
    private var appId: String? = ""

    /**
     * Read only in notifySurfaceChange, and while true the local surface is re-added after each
     * clear; nothing here changes it.
     */
    private var isOpenCamera: Boolean = true

    /**
     * Key for the local user's entry in surfaceViews, copied from uid in onCreate; it must be
     * non-null when notifySurfaceChange runs with the camera on, since that call asserts it.
     */
    private var surfaceIdOfMe: String? = null


    override fun getNavigtionUpToFragment(): FragmentInfo {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so showArrow can receive events while no view
        // exists, which is why it checks the view first.
        EventBusHelper.register(this)

        // Without an arguments bundle the fields keep their defaults: empty strings for the ids
        // and null for the phone number.
        arguments?.let {
            lessonUid = it.getString(ARG_LESSONUID)
            myPhoneNumber = it.getString(ARG_MOBILE)
            uid = it.getString(ARG_UID)
            token = it.getString(ARG_TOKEN)
            appId = it.getString(ARG_APPID)
            surfaceIdOfMe = uid
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ai_media, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //播放之前，添加自己
        val meIsConnectBean = IsConnectBean()
        meIsConnectBean.mobile = myPhoneNumber
        meIsConnectBean.role = "me"
        meIsConnectBean.name = "我"
        // Adds the local user with role "me" to the engine before the channel is built; socketId
        // is never set here, so the bean's own value is passed.
        ZMMediaEngine.getInstance().addUser(
            ZMMediaHelper.buildUserFromIsConnectBean(
                meIsConnectBean.name,
                meIsConnectBean.mobile,
                meIsConnectBean.role,
                meIsConnectBean.socketId
            )
        )
        //播放之前一定要初始化
        val zmMediaChannel =
            ZMMediaChannel().setBU("1v1").setAppId(appId).setBusinessType("1v1")
                .setLessonInfo("ai_debug").setClassInfo("1v1").setRoomId(
                    lessonUid
                ).setLessonUid(lessonUid).setLiveBroadcaster("1").setUid(
                    uid
                ).setChangeUid(false).setToken(token).setChannelName("agora")
                .setMobile(myPhoneNumber)
        // The lesson uid serves as both room id and lesson uid, and the callback is attached
        // before joining so join and surface events reach this fragment.
        ZMMediaEngine.getInstance().initChannel(Utils.getContext(), zmMediaChannel)
            .setCallback(zmMediaCallback).setUpAndJoinRoom()
    }

    /**
     * Resume, pause, stop and destroy are each forwarded one-to-one to the engine so its media
     * follows the fragment's state.
     */
    override fun onResume() {
        super.onResume()
        ZMMediaEngine.getInstance().onLifecycleResume()
    }

    override fun onPause() {
        super.onPause()
        ZMMediaEngine.getInstance().onLifecyclePause()
    }

    override fun onStop() {
        super.onStop()
        ZMMediaEngine.getInstance().onLifecycleStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // the view may already be gone at this point
        val mImageView = view?.findViewById<ImageView>(R.id.ai_top_arrow)
        // The arrow animation repeats without end, so it is cleared here; the view can already be
        // null after onDestroyView.
        if (mImageView != null) {
            mImageView.clearAnimation()
        }
        EventBusHelper.unregister(this)
        ZMMediaEngine.getInstance().onLifecycleDestroy()
        // Dropping the callback releases the anonymous object, which holds a reference to this
        // fragment.
        zmMediaCallback = null
    }

    /**
     * Latest map from surface id to surface, replaced whole on every surface-list callback; null
     * until the first one arrives.
     */
    private var surfaceViews: HashMap<String, ZMSurfaceView>? = null

    /**
     * Engine events go either to the view (surface changes) or to the event bus as new objects
     * that carry only selected fields.
     */
    private var zmMediaCallback: DefaultZMMediaCallback? = object : DefaultZMMediaCallback() {
        @SuppressLint("CheckResult")
        override fun onChangeOfSurfaceList(surfaceViews: HashMap<String, ZMSurfaceView>?) {
            // Cached before the activity check, so a later notifySurfaceChange still sees the
            // newest list even when this one is not rendered.
            this@AIMediaFragment.surfaceViews = surfaceViews
            val activity = mActivity
            // Rendering is skipped when the host activity is gone or closing.
            if (activity == null || (activity.isDestroyed || activity.isFinishing)) {
                return
            }
            try {
                // runOnUiThread moves the view changes onto the main thread, as Android requires
                // for touching views.
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        notifySurfaceChange()
                    }
                })
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onRoomJoined() {
            super.onRoomJoined()
            // StartVoicebean is posted on join success and on join error alike, so its listeners
            // go on either way.
            EventBusHelper.post(StartVoicebean())
            //还需要进来是调整音量问题
            val maxMusicVolume = AudioManagerUtil.getMusicMaxVolume()
            val curMusicVolume = AudioManagerUtil.getMusicCurVolume()
            val maxCallVolume = AudioManagerUtil.getCallMaxVolume()
            val curCallVolume = AudioManagerUtil.getCallCurVolume()
            try {
                // Integer math; for example max 15 and current 4 gives 12 < 15, so the volume
                // becomes 15 / 3 + 1 = 6, while current 5 gives 15, which is not below 15, so it
                // is left alone.
                if (curMusicVolume * 3 < maxMusicVolume) {
                    AudioManagerUtil.setMusicVolume(maxMusicVolume / 3 + 1)
                }
                if (curCallVolume * 3 < maxCallVolume) {
                    AudioManagerUtil.setCallVolume(maxCallVolume / 3 + 1)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // If setting either volume throws, a long toast asking the user to turn it up is
                // shown on the main thread after 500 ms.
                PostMainThread.postDelayed(LowVolumeToastRunnable, 500)
            }


        }

        override fun onRoomJoinedError(msg: HashMap<String, String>?) {
            super.onRoomJoinedError(msg)
            EventBusHelper.post(StartVoicebean())
        }

        override fun onRtcStats(rtcStats: ZMMediaRtcStats) {
            // Only CPU usage and the four bitrates are copied into the posted object.
            val bean = ZMMediaRtcStats()
            bean.cpuTotalUsage = rtcStats.cpuTotalUsage
            bean.txAudioKBitRate = rtcStats.txAudioKBitRate
            bean.rxAudioKBitRate = rtcStats.rxAudioKBitRate
            bean.txVideoKBitRate = rtcStats.txVideoKBitRate
            bean.rxVideoKBitRate = rtcStats.rxVideoKBitRate
            EventBusHelper.post(bean)
        }

        override fun onAudioVolumeIndication(mediaAudioVolumeInfo: ZMMediaAudioVolumeInfo?) {
            // Only entries whose uid is the string "0" are forwarded, and they carry just the
            // volume.
            if (mediaAudioVolumeInfo != null && "0" == mediaAudioVolumeInfo.uid) {
                val info = ZMMediaAudioVolumeInfo()
                info.volume = mediaAudioVolumeInfo.volume
                EventBusHelper.post(info)
            }
        }

        override fun onLocalVideoStats(localVideoStats: ZMMediaLocalVideoStats) {
            val info = ZMMediaLocalVideoStats()
            info.sentBitrate = localVideoStats.sentBitrate
            info.sentFrameRate = localVideoStats.sentFrameRate
            EventBusHelper.post(info)
        }

        override fun onRemoteVideoStats(remoteVideoStats: ZMMediaRemoteVideoStats) {
            val bean = ZMMediaRemoteVideoStats()
            bean.receivedBitrate = remoteVideoStats.receivedBitrate
            bean.receivedFrameRate = remoteVideoStats.receivedFrameRate
            EventBusHelper.post(bean)
        }
        // Audio quality reports are ignored.
        override fun onAudioQuality(audioQuality: ZMMediaAudioQuality?) {
        }

        // Forwards the uid with the send and receive quality values.
        override fun onNetworkQuality(networkQuality: ZMMediaNetworkQuality) {
            val info = ZMMediaNetworkQuality()
            info.uid = networkQuality.uid
            info.txQuality = networkQuality.txQuality
            info.rxQuality = networkQuality.rxQuality
            EventBusHelper.post(info)
        }
    }

    /**
     * 解析回调surfaces并且设置展示的surfaceview
     */
    internal fun notifySurfaceChange() {
        // The callback can arrive after the view is gone, and requireView below would throw
        // without this guard.
        if (isDetached || view == null) {
            return
        }
        // Clearing first keeps at most one child and avoids re-adding a surface that still has
        // this container as its parent, which addView rejects.
        if (requireView().findViewById<FrameLayout>(R.id.userLocalView) != null) {
            val local_container = requireView().findViewById(R.id.userLocalView) as FrameLayout
            if (local_container.childCount > 0) {
                //移除所有view
                (requireView().findViewById(R.id.userLocalView) as FrameLayout).removeAllViews()
            }
        }
        if (isOpenCamera) {
            // If no entry matches surfaceIdOfMe, the lookup yields null and setSurfaceView adds
            // nothing, so the container stays empty.
            val localSurfaceView = surfaceViews?.get(surfaceIdOfMe)
            val localContainer = requireView().findViewById(R.id.userLocalView) as FrameLayout
            setSurfaceView(localSurfaceView, surfaceIdOfMe!!, localContainer)
        }
    }

    /**
     * 设置surface view
     *
     * @param zmSurfaceView 当前VideoView所对应的实体View
     * @param uid           该view的uid
     * @param parentLayout  该surfaceView所要放入的容器view
     */
    private fun setSurfaceView(
        zmSurfaceView: ZMSurfaceView?,
        uid: String,
        parentLayout: ViewGroup
    ) {
        // An empty uid or a missing surface adds nothing.
        if (TextUtils.isEmpty(uid) || zmSurfaceView == null) {
            return
        }
        val childSurfaceView = zmSurfaceView.surfaceView
        // If the wrapper holds no SurfaceView yet, the container stays empty until the next
        // surface-list change.
        if (childSurfaceView != null) {
            //给sfv的父控件添加内容
            parentLayout.addView(childSurfaceView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showArrow(arrowBean: AIArrowBean) {
        if (view == null) {
            return
        }
        // Type 1 shows the arrow and starts its animation, type 2 stops and hides it, and any
        // other value is ignored.
        when (arrowBean.type) {
            1 -> {
                (requireView().findViewById(R.id.ai_top_arrow) as ImageView?)?.visibility = View.VISIBLE
                leftToRigintAnimation()
            }
            2 -> {
                val mImageView = requireView().findViewById(R.id.ai_top_arrow) as ImageView?
                if (mImageView != null) {
                    mImageView.clearAnimation()
                }
                (requireView().findViewById(R.id.ai_top_arrow) as ImageView?)?.visibility = View.GONE
            }
        }
    }


    private fun leftToRigintAnimation() {
        // Slides horizontally from 30% of the arrow's own width to the left back to its resting
        // place, with no vertical motion.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            -0.3f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        translateAnimation.duration = 500
        // -1 equals Animation.INFINITE, so with REVERSE the arrow swings back and forth every 500
        // ms until clearAnimation is called.
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = Animation.REVERSE
        val mImageView = requireView().findViewById(R.id.ai_top_arrow) as ImageView?
        if (mImageView != null) {
            mImageView.startAnimation(translateAnimation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * These keys are shared by newInstance and onCreate, so they must match on both sides.
         */
        const val ARG_LESSONUID = "lessonUid"
        const val ARG_MOBILE = "mobile"
        const val ARG_UID = "uid"
        const val ARG_TOKEN = "token"
        const val ARG_APPID = "appId"

        @JvmStatic
        fun newInstance(
            lessonUid: String?,
            mobile: String?,
            uid: String?,
            token: String?,
            appId: String?
        ): AIMediaFragment {
            val fragment = AIMediaFragment()
            val args = Bundle()
            args.putString(ARG_LESSONUID, lessonUid)
            args.putString(ARG_MOBILE, mobile)
            args.putString(ARG_UID, uid)
            args.putString(ARG_TOKEN, token)
            args.putString(ARG_APPID, appId)
            // Passing values through the arguments bundle keeps them when the system recreates the
            // fragment.
            fragment.arguments = args
            return fragment
        }
    }

}
