/*
 * Collects the event keys used for tracking login, lesson, socket and courseware steps, along with
 * helpers that send events through ZMTrackAgent.onEventImme, mostly under the student_android
 * category. setUid stores the current lesson id. onLessonUidEvent and onZMLTrack attach that id as
 * lesson_uid whenever it is non-empty, so it must be set before lesson events are sent if they are
 * to carry it. The string helpers accept either a bare event id or an id followed by &-separated
 * key/value pairs, and they unpack those pairs into the property map.
 */
package com.zenvevio.course.am.constants

import com.cyvozo.lib.basic.utils.PackageUtils
import com.cyvozo.lib.basic.utils.Utils
import com.cyvozo.track.event.ZMTrackAgent

object FullLinkPointConstant {
    //登录
    const val LOGIN_SUCCESS = "login_success"
    //课表
    const val HOME_SHOW_LESSON = "home_show_lesson"
    //首页拨测，是否存在今日课程
    const val HAS_LESSON = "has_lesson"
    /**
     * Each failure key adds "_-1" to the matching success key.
     */
    const val HAS_LESSON_FAIL = "has_lesson_-1"
    //首页拨测，是否存在排课当前
    const val UNSTART_LESSON = "unstart_lesson"
    const val UNSTART_LESSON_FAIL = "unstart_lesson_-1"
    //课消教材拨测
    const val HAS_SUBJECT = "has_subject"
    const val HAS_SUBJECT_FAIL = "has_subject_-1"
    //课消日历拨测
    const val CALENDAR_HAS_LESSON = "calendar_has_lesson"
    const val CALENDAR_HAS_LESSON_FAIL = "calendar_has_lesson_-1"

    //=========================================Calendar end=========================================================
    //课前3秒检测
    const val LESSON_THREE_SHOW = "lesson_three_show"
    //socket-url
    const val LESSON_SOCKET_URL = "get_socket_url"
    const val LESSON_SOCKET_URL_FAIL = "get_socket_url_-1"
    //进入房间
    const val LESSON_JOIN_ROOM = "join_room"
    //拉取媒体流
    const val LESSON_MEDIA_STREAM = "media_stream_success"
    const val LESSON_NO_FRONT_CAMERA = "no_front_camera"//后置摄像头
    const val LESSON_LOCAL_FIRST_FRAME = "local_first_frame"//首帧
    //重置摄像头状态
    const val LESSON_RESET_CAMERA_STATUS = "reset_camera_status"
    //上课--进入教室
    const val LESSON_ENTER_STATUS = "lesson_enter_status"
    const val LESSON_CHECK_STATUS = "lesson_check_status"
    const val LESSON_CHECK_FAIL = "lesson_check_status_-1"
    //wifi
    const val LESSON_CHANNEL = "lesson_channel"

    const val LESSON_HOME_KEY = "lesson_home_key"
    const val LESSON_BACK_DESTROY = "lesson_back_destroy"
    //=========================================lesson end=========================================================

    //开始上课
    const val CLASSROOM_ENTER = "kty_classroom_enter"
    //开始上课-销毁
    const val CLASSROOM_EXIT = "kty_classroom_exit"
    //开始上课-刷新
    const val CLASSROOM_REFRESH = "kty_classroom_refresh"

    //=========================================Socket start=========================================================
    const val SOCKET_CONNECT = "socket_connect"//连接成功
    const val SOCKET_USER_CONNECT = "socket_user_connect"//人连接
    const val SOCKET_AUDIO_CHANNEL = "socket_audio_channel"//音频频道
    const val SOCKET_JOIN = "socket_join"//加入房间
    const val SOCKET_USER_JOIN_ROOM = "socket_user_join_room"//人加入房间

    const val SOCKET_REFRESH_CHANNEL = "socket_refresh_channel"//频道号刷新
    const val SOCKET_LESSON_START = "socket_lesson_start"//开课通知
    const val SOCKET_LESSON_END = "socket_lesson_end"//结束课
    const val SOCKET_AUTO_CLOSE = "socket_auto_close"//自动关闭语音负责人
    const val SOCKET_GET_STATE = "socket_get_state"
    const val SOCKET_USER_DISCONNECT = "socket_user_disconnect"//人断开
    const val SOCKET_USER_LEAVE_ROOM = "socket_user_leave_room"//人离开房间
    const val SOCKET_USER_KICKED = "socket_user_kicked"//人被旁路，进入纯音频模式
    const val SOCKET_DISCONNECT = "socket_disconnect"//断开连接
    const val SOCKET_ERROR = "socket_error"
    //=========================================Socket end=========================================================

    //=========================================课件 start=========================================================
    //课件获取链接
    const val COURSEWARE_ZML_URL = "courseware_zml_url"
    const val COURSEWARE_ZML_URL_FAIL = "courseware_zml_url_-1"
    //请求下载zml文件
    const val COURSEWARE_ZML_ONLINE = "courseware_zml_online"
    //zml加载进度
    const val COURSEWARE_PROGRESS_FINISHED = "courseware_progress_finished"
    //zml加载本地资源
    const val COURSEWARE_ZML_LOCAL = "courseware_zml_local"
    //课件PPT开始切换
    const val COURSEWARE_PPT_START = "courseware_ppt_start"
    //自定义zml未加载出来技术播报
    const val COURSEWARE_ZML_FAIL = "courseware_zml_fail"
    //课件切换
    const val COURSEWARE_SWITCH = "courseware_switch"
    //navite->js 特定通知
    const val COURSEWARE_ZML_DATAREADY = "courseware_zml_dataReady"
    //js->navite 数据全部准备标识
    const val COURSEWARE_ZML_ALLREADY = "courseware_zml_allReady"
    //技术播报
    const val COURSEWARE_PPT_FAIL = "courseware_ppt_fail"
    //课件读屏
    const val COURSEWARE_LOADSLIDE = "courseware_loadslide"
    //=========================================课件 end=========================================================

    //lesson_uid
    var lessonUid = ""
    /**
     * Stores the lesson id both here and in LogBackUtil.lessonUid, so tracked events and
     * LogBackUtil share one id.
     */
    @JvmStatic
    fun setUid(uid:String){
        lessonUid = uid
        LogBackUtil.lessonUid = uid
    }

    @JvmStatic
    fun onLessonUidEvent(eventId: String){
        val map = HashMap<String,String>()
        // lesson_uid is added only after setUid has stored a non-empty id.
        if(lessonUid.isNotEmpty()){
            map["lesson_uid"] = lessonUid
        }
        // An id such as "enter&room&5&net&wifi" becomes event "enter" with room=5 and net=wifi;
        // without "&" the whole string is the event id.
        if(eventId.contains("&")){
            val result = eventId.split("&") as ArrayList<String>
            val id = result[0]
            // Removing the id leaves keys at even indices and their values at the following odd
            // ones, which the step-2 loop reads.
            result.removeAt(0)
            for (i in result.indices step 2){
                // A pair whose key is lesson_uid replaces the id added above, and a repeated key
                // keeps its last value.
                map[result[i]] = result[i+1]
            }
            ZMTrackAgent.onEventImme("student_android", id, map)
        }else{
            ZMTrackAgent.onEventImme("student_android", eventId, map)
        }
    }

    /**
     * Parses ids the same way as onLessonUidEvent but never adds lesson_uid, and sends a bare id
     * with no property map.
     */
    @JvmStatic
    fun onUserIdEvent(eventId:String){//用户id数埋点
        if(eventId.contains("&")){
            val map = HashMap<String,String>()
            val result = eventId.split("&") as ArrayList<String>
            val id = result[0]
            result.removeAt(0)
            for (i in result.indices step 2){
                map[result[i]] = result[i+1]
            }
            ZMTrackAgent.onEventImme("student_android", id, map)
        }else{
            ZMTrackAgent.onEventImme("student_android", eventId)
        }
    }

    /**
     * Sends eventId as given, without splitting on "&", and puts data under the key "data" next to
     * any lesson_uid.
     */
    @JvmStatic
    fun onLessonUidEvent(eventId: String,data:String){
        val map = HashMap<String,String>()
        if(lessonUid.isNotEmpty()){
            map["lesson_uid"] = lessonUid
        }
        map["data"] = data
        ZMTrackAgent.onEventImme("student_android", eventId, map)
    }

    /**
     * Unlike the other helpers, this reports under the ZMC_CSW_10071_TRACK category with fixed
     * code, app_id, role and namespace fields, and wraps the session id in a JSON-style message
     * string.
     */
    @JvmStatic
    fun onZMLTrack(sessionId:String){
        val map = HashMap<String,String>()
        if(lessonUid.isNotEmpty()){
            map["lesson_uid"] = lessonUid
        }
        map["message"] = "{\"session_id\":\"${sessionId}\"}"
        map["code"] = "access_zml_start"
        map["app_id"] = "140"
        // The version name is read from the package on each call through the context that Utils
        // provides.
        map["app_version"] = PackageUtils.getAppVersionName(Utils.getContext())
        map["role"] = "student"
        map["namespace"] = "ZMC_CSW_10071_TRACK"
        ZMTrackAgent.onEventImme("ZMC_CSW_10071_TRACK", "access_zml_start", map)
    }

    //--------------------------------------------------------------static-----------------------------------------------------

    @JvmStatic
    fun onEvent(
            eventId:String,
            map: HashMap<String, String>?
    ) {
        // A null map selects the onEventImme overload that takes no properties.
        if (map!=null) {
            ZMTrackAgent.onEventImme(
                    "student_android",
                    eventId,
                    map
            )
        } else {
            ZMTrackAgent.onEventImme(
                    "student_android",
                    eventId
            )
        }
    }

    /**
     * Passes a null map, so the event goes out with no properties and no lesson_uid.
     */
    @JvmStatic
    fun onEvent(
            eventId:String,
    ) {
        onEvent(eventId,null)
    }
}
