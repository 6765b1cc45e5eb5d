/*
 * Drives a real-time media room through a ZmRtcSDK engine on top of DefaultZMMediaProcessor. The
 * constructor normalizes the channel map, creates the engine, registers one observer and fixes the
 * numeric room user id. joinRoom then builds the local renderer view and asks the engine to join.
 * From then on the observer turns engine callbacks into reported state events, AV state numbers (1
 * join requested, 2 joined, 3 failed, 4 local audio, 5 local video) and additions to or removals
 * from the shared views map. Lifecycle methods toggle local video, and destroy leaves the room and
 * releases pending work.
 */
package com.cyvozo.media.zmrtc

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.example.zmWebrtcSdkLibrary.E_ZM_ROLE_TYPE
import com.example.zmWebrtcSdkLibrary.E_ZM_ROOM_TYPE
import com.example.zmWebrtcSdkLibrary.E_ZM_SERVER_TYPE
import com.example.zmWebrtcSdkLibrary.ZmRtcObserver
import com.example.zmWebrtcSdkLibrary.ZmRtcSDK
import com.cyvozo.media.base.DefaultZMMediaProcessor
import com.cyvozo.media.base.Dog
import com.cyvozo.media.base.ViewAddEvent
import com.cyvozo.media.base.ViewRemoveEvent
import com.cyvozo.media.base.ZMMediaCallback
import com.cyvozo.media.base.ZMMediaHelper
import com.cyvozo.media.base.ZMSurfaceViewImpl
import com.cyvozo.media.base.log.ZMMediaCoreEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Reads these channel map keys: roomId, lesson_uid, uid, mobile and server_host. Everything keyed
 * by uid in views is a renderer surface already registered with the engine through addWin.
 */
class ZMMediaProcessByZmrtc(
    context: Context,
    channelHashMap: HashMap<String, String>
) :
    DefaultZMMediaProcessor("zmrtc", context, channelHashMap) {

    companion object {
        private const val TAG = "zmrtcProcessor"
    }

    /**
     * Set once, at the end of init. It is passed to the engine as a string and returned by
     * getRoomUserId. It is 0 when a non-watcher has no "uid" entry.
     */
    private var roomUserNumber = 0

    /**
     * Key of the local surface in views. It stays empty until initLocalVideo runs inside joinRoom,
     * and onFirstLocalVideoFrame looks the view up by it.
     */
    private var localUid = ""

    /**
     * Registered on the engine in init. onUserJoined posts userListUpdate to the main thread
     * through a Single, while the other callbacks read and change views on whatever thread they
     * are called from.
     */
    private val observer = object : ZmRtcObserver {
        override fun onUserExit(uid: String) {
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_LEAVE, uid)
            remoteUserExit(uid)
            callback?.onUserExit(uid)
            // Only a uid that has a surface in views gets a ViewRemoveEvent, so an unknown uid
            // produces the state event and the callback only.
            val surfaceView = views[uid]
            if (surfaceView != null) {
                views.remove(uid)
                notifyViewRemove(ViewRemoveEvent(uid, surfaceView))
            }
        }

        override fun onUserJoined(uid: String) {
            onStateChangeWithUid(ZMMediaCoreEvent.REMOTE_JOIN, uid, joinRoomTimeDiff)
            trackRemoteUserJoin(uid)
            callback?.onUserJoined(uid)
            // Registered through addDisposable so that dispose() in onLifecycleDestroy cancels a
            // view creation that has not run yet.
            addDisposable(Single.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    userListUpdate(uid)
                }, { t ->
                    Dog.e(TAG, "observer onUserJoined error " + t.message, t)
                })
            )
        }

        // A failed join is reported as JOIN_ROOM_FAILED and moves the AV state to 3; a successful
        // join moves it to 2.
        override fun onRoomJoined(joinSuccess: Boolean) {
            if (!joinSuccess) {
                onJoinRoomFailed()
                return
            }
            // The duration is refreshed before it is read, so the reported value covers this join.
            // When canUploadEventValue rejects it, it is still sent, but as JOIN_ROOM_SUCCESS2.
            refreshLocalJoinRoomDuration()
            setJoinRoomSuccess()
            val localJoinRoomDuration = localJoinRoomDuration
            if (canUploadEventValue(localJoinRoomDuration)) {
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS, localJoinRoomDuration)
            } else {
                onStateChange(ZMMediaCoreEvent.JOIN_ROOM_SUCCESS2, localJoinRoomDuration)
            }
            updateAVState(2)
            callback?.onRoomJoined()
        }

        override fun onRoomExited() {
            Dog.i("退出教室")
        }

        override fun onError(errorCode: Int, message: String?) {
            // The parameter joins code and message with "|": code 1001 with a null message gives
            // "1001|null", while the callback receives "" in place of null.
            onStateChangeWithParam(
                ZMMediaCoreEvent.ROOM_OCCURRED_ERROR,
                "errorCode",
                "$errorCode|$message"
            )
            //回调出去
            callback?.onError(errorCode, message ?: "")
        }

        override fun onWarning(warning: String) {
            Dog.i("onWarning $warning")
        }

        override fun onFirstLocalAudioFrame(elapsed: Int) {
            Dog.i("onFirstLocalAudioFrame=$elapsed")
            setLocalAudioSuccess()
            // A time diff under 20000 travels with the event. For example, 25000 sends LOCAL_AUDIO
            // with no value.
            val timeDiff: Long = joinRoomTimeDiff
            if (timeDiff < 20000) {
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO, timeDiff)
            } else {
                onStateChange(ZMMediaCoreEvent.LOCAL_AUDIO)
            }
            updateAVState(4)
        }

        override fun onFirstLocalVideoFrame(uid: Int, width: Int, height: Int) {
            setLocalVideoSuccess()
            val timeDiff: Long = this@ZMMediaProcessByZmrtc.joinRoomTimeDiff
            if (timeDiff < 20000) {
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO, timeDiff)
            } else {
                onStateChange(ZMMediaCoreEvent.LOCAL_VIDEO)
            }
            updateAVState(5)
            // Watchers never store a local surface in views, so for them no ViewAddEvent is sent.
            val surfaceView = this@ZMMediaProcessByZmrtc.views[localUid]
            surfaceView?.let { notifyViewAdd(ViewAddEvent(localUid, it)) }
        }

        override fun onFirstRemoteAudioFrame(uid: String, elapsed: Int) {
            // The audio state and AV state are updated before the duplicate check, so they change
            // on every first-audio callback for the uid.
            setRemoteUserAudioState(uid, true)
            updateAVStateOfRemoteAudio(uid)
            //计算拉流时长
            val timeDiff = this@ZMMediaProcessByZmrtc.getRemoteUserTimeDiff(uid)
            // The uploaded flag is set only after the open-time value is accepted. If it was
            // rejected, a later call for the same uid can send REMOTE_AUDIO again.
            if (this@ZMMediaProcessByZmrtc.hasUploadAudioDuration(uid)) {
                return
            }
            if (canUploadEventValue(timeDiff)) {
                onStateChangeWithUid(
                    ZMMediaCoreEvent.REMOTE_AUDIO,
                    uid,
                    timeDiff
                )
            }
            // The open time is derived from the pull time through getTimeWithJoinRoomDuration and
            // is checked separately from it.
            val openTimeDiff = getTimeWithJoinRoomDuration(timeDiff)
            if (canUploadEventValue(openTimeDiff)) {
                onStateChangeWithUid(
                    ZMMediaCoreEvent.FIRST_AUDIO_OPEN_TIME,
                    uid,
                    openTimeDiff
                )
                this@ZMMediaProcessByZmrtc.setUploadAudioDuration(uid)
            }
        }

        override fun onFirstRemoteVideoFrame(uid: String, elapsed: Int) {
            // The view is announced before the duplicate check, so every first-video callback for
            // a known uid re-sends ViewAddEvent.
            val surfaceView = this@ZMMediaProcessByZmrtc.views[uid]
            surfaceView?.let { notifyViewAdd(ViewAddEvent(uid, it)) }
            updateAVStateOfRemoteVideo(uid)

            val timeDiff = this@ZMMediaProcessByZmrtc.getRemoteUserTimeDiff(uid)
            // Same rule as audio: only an accepted FIRST_VIDEO_OPEN_TIME marks the uid, so
            // REMOTE_VIDEO may be sent more than once until that happens.
            if (this@ZMMediaProcessByZmrtc.hasUploadVideoDuration(uid)) {
                return
            }
            if (canUploadEventValue(timeDiff)) {
                onStateChangeWithUid(
                    ZMMediaCoreEvent.REMOTE_VIDEO,
                    uid,
                    timeDiff
                )
            }
            val openTimeDiff = this@ZMMediaProcessByZmrtc.getTimeWithJoinRoomDuration(timeDiff)
            if (canUploadEventValue(openTimeDiff)) {
                onStateChangeWithUid(
                    ZMMediaCoreEvent.FIRST_VIDEO_OPEN_TIME,
                    uid,
                    openTimeDiff
                )
                this@ZMMediaProcessByZmrtc.setUploadVideoDuration(uid)
            }
        }

        override fun audioBlockStatus(
            uid: String,
            isBlock: Boolean,
            startBlockTime: Long,
            totalBlockTime: Long,
            blockRate: Double
        ) {

        }

        override fun videoBlockStatus(
            uid: String,
            isBlock: Boolean,
            startBlockTime: Long,
            totalBlockTime: Long,
            blockRate: Double
        ) {

        }
    }

    /**
     * Stays null if the SDK constructor throws. Every use is null-safe, so engine calls then do
     * nothing, and joinRoom reports a failed join because the result falls back to false.
     */
    private var engine: ZmRtcSDK? = null

    init {
        Dog.i(TAG, "init ZMMediaProcessByZmrtc=$channelHashMap")
        // channelInfo has to be set before any of the check steps below, since they read and write
        // it; fixRoomId is the only step that gets the raw map.
        channelInfo = channelHashMap
        // When "roomId" is missing or empty, lesson_uid is copied into it.
        fixRoomId(channelHashMap)
        checkChangeUid(channelInfo)
        checkRole(channelInfo)
        checkVideoProfile(channelInfo)
        checkConfigKey(channelInfo)
        checkChangeUid(channelInfo)
        try {
            val sdk = ZmRtcSDK(context, "")
            sdk.addObserver(observer)
            engine = sdk
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs last, so the id is computed from the uid and role as left by the check steps.
        updateRoomUserId()
    }


    override fun getLessonUid(): String {
        return channelInfo["lesson_uid"] ?: ""
    }

    private fun updateRoomUserId() {
        // 记录 userId
        roomUserNumber = if (roleOfWatcher()) ZMMediaHelper.getWatcherUid() else {
            val uidStr = channelInfo["uid"]
            if (uidStr == null) 0 else
                uidStr.toInt()
        }
    }

    private fun fixRoomId(channelHashMap: HashMap<String, String>) {
        if (TextUtils.isEmpty(channelHashMap["roomId"])) {
            channelInfo["roomId"] = channelHashMap["lesson_uid"]
        }
    }

    private fun getCurrentSeverEnv(): E_ZM_SERVER_TYPE? {
        // Any missing or unknown value falls to the test server, so this never actually returns
        // null despite the nullable type.
        return when (channelInfo["server_host"]) {
            "prd" -> E_ZM_SERVER_TYPE.TYPE_PRODUCT_SERVER
            "fat" -> E_ZM_SERVER_TYPE.TYPE_TEST_SERVER
            "uat" -> E_ZM_SERVER_TYPE.TYPE_UAT_SERVER
            else -> E_ZM_SERVER_TYPE.TYPE_TEST_SERVER
        }
    }

    override fun joinRoom() {
        // Throws if no context has been set, before anything is joined.
        val context = context!!
        // The local surface is created and registered before the join call, so it exists when the
        // first local frame arrives.
        initLocalVideo(context)
        Dog.i("currentServer ${getCurrentSeverEnv()}")
        if (getCurrentSeverEnv() != null) {
            Dog.i(
                TAG, "joinRoom " +
                        "roomId=" + channelInfo["roomId"] +
                        ",uid=" + channelInfo["uid"] +
                        ",roomUserId=" + roomUserNumber
            )
            val joinSuccess = engine?.joinRoom(
                channelInfo["roomId"], E_ZM_ROOM_TYPE.TYPE_ONE2ONE_LESSON,
                roomUserNumber.toString(),
                if (roleOfWatcher()) E_ZM_ROLE_TYPE.ROLE_WATCHER
                else E_ZM_ROLE_TYPE.ROLE_STUDENT,
                getCurrentSeverEnv()
            ) ?: false
            // The request result is tracked, and AV state is set to 1, before a synchronous
            // failure moves it to 3.
            trackJoinRoom(joinSuccess.toString())
            updateAVState(1)
            if (!joinSuccess) {
                onJoinRoomFailed()
            }
        } else {
            Dog.e(TAG, "joinRoom error currentServer == null", null)
        }
        // Sent whether or not the join was attempted; "-" stands in for the version when there is
        // no engine.
        onStateChangeWithParam(
            ZMMediaCoreEvent.JOIN_INFO,
            Pair("sdk", engine?.getVersion() ?: "-")
        )
    }

    /**
     * Shared by the synchronous failure in joinRoom and the asynchronous one in onRoomJoined, so
     * both report the same event and AV state 3.
     */
    private fun onJoinRoomFailed() {
        onStateChangeWithParam(ZMMediaCoreEvent.JOIN_ROOM_FAILED, "errorCode", false.toString())
        updateAVState(3)
    }

    override fun getRoomId(): String {
        return channelInfo["roomId"] ?: ""
    }

    override fun getRoomUserId(): String {
        return roomUserNumber.toString()
    }

    override fun setUp(context: Context) {
        super.setUp(context)
    }

    override fun setCallback(callback: ZMMediaCallback) {
        Dog.i(TAG, "setCallback")
        super.setCallback(callback)
    }

    private fun initLocalVideo(context: Context) {
        val rtcVideoItem = ZMrtcVideoItem()
        val mobile = channelInfo["mobile"]
        val channelUid = channelInfo["uid"]
        // The local uid comes from the mobile number, the change-uid mode and the channel uid,
        // with "" when there is no uid.
        localUid = ZMMediaHelper.getUidByPhoneNumberStr(mobile, isChangeUidMode, channelUid ?: "")
        rtcVideoItem.videoSurface = engine?.CreateRendererView()
        // The surface is detached from any parent before the engine takes it.
        removeViewParent(rtcVideoItem.videoSurface)
        // The surface is handed to the engine for every role, but only non-watchers keep it in
        // views.
        engine?.addWin(rtcVideoItem.videoSurface, localUid)
        // Watchers don't show a local view
        if (!roleOfWatcher()) {
            Dog.i(TAG, "initLocalVideo,mobile=$mobile,uid=$localUid")
            val view = ZMSurfaceViewImpl(rtcVideoItem.videoSurface, localUid)
            views[localUid] = view
        }
        notifyViewsChange()
    }

    private fun testUserListUpdate(userJoinedUid: String) {
        val surfaceView = engine?.CreateRendererView()
        engine?.addWin(surfaceView, userJoinedUid)
        views[userJoinedUid] = ZMSurfaceViewImpl(surfaceView, userJoinedUid)
    }

    fun userListUpdate(uid: String) {
        val keys = views.keys
        // Reported for every joined uid, including one that already has a surface.
        onStateChangeWithParam(ZMMediaCoreEvent.SF_ADD, "uid2", uid)
        if (!keys.contains(uid)) {
            // Without a context or engine it returns before notifyViewsChange, so listeners hear
            // nothing for this uid.
            if ((context == null) || (engine == null)) {
                return
            }
            val rtcVideoItem = ZMrtcVideoItem()
            rtcVideoItem.videoSurface = engine?.CreateRendererView()
            removeViewParent(rtcVideoItem.videoSurface)
            onStateChangeWithParam(
                ZMMediaCoreEvent.SF_ADD,
                "value",
                "$uid - $rtcVideoItem.videoSurface"
            )
            engine?.addWin(rtcVideoItem.videoSurface, uid)
            val zsf =
                ZMSurfaceViewImpl(rtcVideoItem.videoSurface, uid)
            Dog.i(TAG, "initRemoteVideo,uid=$uid")
            views[uid] = zsf
        }
        // Also runs when the uid already had a surface, so listeners are notified even though
        // nothing was added.
        notifyViewsChange()
    }

    override fun openLocalVideo() {
        Dog.i(TAG, "muteLocalVideoStream false")
        engine?.openLocalVideo()
        // The mute event is sent even when there is no engine; roomUserId resolves through
        // getRoomUserId to roomUserNumber.
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, roomUserId, false)
    }

    override fun openLocalAudio() {
        Dog.i(TAG, "muteLocalAudioStream false")
        engine?.openLocalAudio()
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, roomUserId, false)
    }

    override fun closeLocalVideo() {
        Dog.i(TAG, "muteLocalVideoStream true")
        engine?.closeLocalVideo()
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_VIDEO, roomUserId, true)
    }

    override fun closeLocalAudio() {
        Dog.i(TAG, "muteLocalAudioStream true")
        engine?.closeLocalAudio()
        onStateChangeWithMute(ZMMediaCoreEvent.MUTE_LOCAL_AUDIO, roomUserId, true)
    }

    override fun muteLocalVideoStream(b: Boolean) {

        Dog.i(TAG, "muteLocalVideoStream=$b")
    }

    override fun muteAllRemoteVideoStreams(muted: Boolean) {
        Dog.i(TAG, "muteAllRemoteVideoStreams=$muted")
    }

    override fun openRemoteAudio(users: Array<String>): Int {
        for (i in users.indices) {
            Dog.i(TAG, "openRemoteAudio user=" + users[i])
        }
        // Each uid is logged, then the base implementation does the work and its return value is
        // passed back unchanged.
        return super.openRemoteAudio(users)
    }

    override fun openRemoteVideo(users: Array<String>): Int {
        for (i in users.indices) {
            Dog.i(TAG, "openRemoteVideo user=" + users[i])
        }
        return super.openRemoteVideo(users)
    }

    override fun closeRemoteAudio(users: Array<String>): Int {
        for (i in users.indices) {
            Dog.i(TAG, "closeRemoteAudio user=" + users[i])
        }
        return super.closeRemoteAudio(users)
    }

    override fun closeRemoteVideo(users: Array<String>): Int {
        for (i in users.indices) {
            Dog.i(TAG, "closeRemoteVideo user=" + users[i])
        }
        return super.closeRemoteVideo(users)
    }

    override fun onLifecycleStart() {
        super.onLifecycleStart()
        Dog.i(TAG, "onLifecycleStart")
    }

    override fun onLifecycleStop() {
        super.onLifecycleStop()
        Dog.i(TAG, "onLifecycleStop")
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        Dog.i(TAG, "onLifecyclePause")
    }

    override fun onLifecycleResume() {
        super.onLifecycleResume()
        Dog.i(TAG, "onLifecycleResume")
        // Closes and reopens local video on every resume, even if the camera was paused with
        // pauseLocalCamera.
        engine?.closeLocalVideo()
        engine?.openLocalVideo()
    }

    override fun pauseLocalCamera() {
        Dog.i(TAG, "pauseLocalCamera")
        engine?.closeLocalVideo()
    }

    override fun resumeLocalCamera() {
        Dog.i(TAG, "resumeLocalCamera")
        engine?.openLocalVideo()
    }

    override fun onLifecycleDestroy() {
        Dog.i(TAG, "onLifecycleDestroy")
        try {
            if (engine != null) {
                Dog.i(TAG, "leaveChannel")
                // Local streams are closed before exitRoom. LEAVE_ROOM is always sent first,
                // followed by the success or failure event for the exit result.
                engine?.closeLocalVideo()
                engine?.closeLocalAudio()
                val exitRoom = engine?.exitRoom() ?: false
                onStateChange(ZMMediaCoreEvent.LEAVE_ROOM, joinRoomTimeDiff)
                if (exitRoom) {
                    onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_SUCCESS, joinRoomTimeDiff)
                } else {
                    onStateChange(ZMMediaCoreEvent.LEAVE_ROOM_FAILED, joinRoomTimeDiff)
                }
            }
            views?.clear()
            // Cancels pending work such as queued userListUpdate calls, so no surface is created
            // after views is cleared.
            dispose()
            Dog.i(TAG, "engine.exitRoom()")
        } catch (e: Exception) {
            e.printStackTrace()
            Dog.e(TAG, "onLifecycleDestroy error " + e.message, e)
        }
        // Outside the try, so the base teardown runs even when leaving the room throws.
        super.onLifecycleDestroy()
    }

    private fun checkConfigKey(channel: HashMap<String, String>) {
    }
}
