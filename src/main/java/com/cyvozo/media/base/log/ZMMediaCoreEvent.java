/*
 * Fixed catalogue of media event kinds, each carrying a string id read through getEventId. Room,
 * stream, device, recorder, effect and statistics events all draw from this one set. Most ids are
 * the constant name in lower case. The exceptions are NETWORK_QUALITY and the five effect
 * constants, so a maintainer must use getEventId rather than name() when the id text matters. The
 * ordinal order follows the declaration order.
 */
package com.cyvozo.media.base.log;

public enum ZMMediaCoreEvent {
    /**
     * Adding, removing or reordering constants shifts ordinal() values and the order of values(),
     * so anything relying on position changes with it.
     */
    ENTER_ROOM("enter_room"),
    JOIN_ROOM("join_room"),
    JOIN_INFO("join_info"),
    JOIN_ROOM_SUCCESS("join_room_success"),
    /**
     * Its id is distinct from JOIN_ROOM_SUCCESS, so the two are told apart by "success2".
     */
    JOIN_ROOM_SUCCESS2("join_room_success2"),
    JOIN_ROOM_FAILED("join_room_failed"),
    REMOTE_JOIN("remote_join"),
    REMOTE_LEAVE("remote_leave"),
    REMOTE_VIDEO_FROZEN("remote_video_frozen"),
    REMOTE_VIDEO_PLAY("remote_video_play"),
    LOCAL_VIDEO("local_video"),
    SF_ADD("sf_add"),
    LOCAL_VIDEO_FAILED("local_video_failed"),
    LOCAL_AUDIO_FAILED("local_audio_failed"),
    REMOTE_VIDEO("remote_video"),
    LEAVE_ROOM("leave_room"),
    LEAVE_ROOM_SUCCESS("leave_room_success"),
    LEAVE_ROOM_FAILED("leave_room_failed"),
    REMOTE_AUDIO("remote_audio"),
    LOCAL_AUDIO("local_audio"),
    CLIENT_ROLE("client_role"),
    CHANGE_UID("change_uid"),
    CLIENT_TYPE("client_type"),
    ROOM_OCCURRED_ERROR("room_occurred_error"),
    ROOM_WARN("room_warn"),
    LEAVE_ROOM_KICKED("leave_room_kicked"),
    SIGN_ROOM_SUCCESS("sign_room_success"),
    SIGN_ROOM_FAILED("sign_room_failed"),
    LOGIN_ROOM_SUCCESS("login_room_success"),
    LOGIN_ROOM_FAILED("login_room_failed"),
    LOGOUT_ROOM_SUCCESS("logout_room_success"),
    LOGOUT_ROOM_FAILED("logout_room_failed"),
    BAD_CPU("bad_cpu"),
    NORMAL_CPU("normal_cpu"),
    MUTE_REMOTE_VIDEO("mute_remote_video"),
    MUTE_REMOTE_AUDIO("mute_remote_audio"),
    MUTE_LOCAL_VIDEO("mute_local_video"),
    MUTE_LOCAL_AUDIO("mute_local_audio"),
    BAD_LOCAL_VIDEO("bad_local_video"),
    NORMAL_LOCAL_VIDEO("normal_local_video"),
    BAD_REMOTE_VIDEO("bad_remote_video"),
    NORMAL_REMOTE_VIDEO("normal_remote_video"),
    REMOTE_VIDEO_FAILED("remote_video_failed"),
    REMOTE_AUDIO_FAILED("remote_audio_failed"),
    BAD_NETWORK("bad_network"),
    NORMAL_NETWORK("normal_network"),
    /**
     * The only camel-case id: it is "networkQuality", not "network_quality", so lowercasing name()
     * would not reproduce it.
     */
    NETWORK_QUALITY("networkQuality"),
    REJOIN_CHANNEL_SUCCESS("rejoin_channel_success"),
    CONNECTION_LOST("connection_lost"),
    START_PUSH_STREAM("start_push_stream"),
    START_PUSH_STREAM_SUCCESS("start_push_stream_success"),
    START_PUSH_STREAM_FAILED("start_push_stream_failed"),
    TENCENT_EXIT_ROOM("tencent_exit_room"),
    TENCENT_PLAY_USER("tencent_play_user"),
    AUDIO_PROFILE("audio_profile"),
    VIDEO_PROFILE("video_profile"),
    VIDEO_SIZE_CHANGED("video_size_changed"),

    BIZ_INFO("biz_info"),
    HEADSET_PLUG("headset_plug"),

    MUTE_REMOTE_AUDIO_STREAM("mute_remote_audio_stream"),
    MUTE_REMOTE_VIDEO_STREAM("mute_remote_video_stream"),

    LESSON_TYPE("lesson_type"),
    BU_TYPE("bu_type"),
    BU_INFO("bu_info"),
    BZ_INFO("bz_info"),

    DEVICE_MODEL("device_model"),
    DEVICE_MANUFACTURER("device_manufacturer"),
    OS_VERSION("os_version"),

    DEVICE_LIST("device_list"),
    SYSTEM_INFO("system_info"),

    SYS_INFO("sys_info"),

    FIRST_AUDIO_OPEN_TIME("first_audio_open_time"),
    FIRST_VIDEO_OPEN_TIME("first_video_open_time"),

    PLAY_REMOTE_STREAM_FAILED("play_remote_stream_failed"),

    REQUEST_ZEGO_APP_SIGN("request_zego_app_sign"),
    REQUEST_ZEGO_APP_SIGN_SUCCESS("request_zego_app_sign_success"),
    REQUEST_ZEGO_APP_SIGN_FAILED("request_zego_app_sign_failed"),
    ZEGO_APP_SIGN("zego_app_sign"),
    ZEGO_DEVICE_ERR("zego_device_err"),
    ZEGO_DISCONNECT("zego_disconnect"),
    ZEGO_PLAY_USER("zego_play_user"),

    ZEGO_BAD_PLAY_NET("zego_bad_play_net"),
    ZEGO_NORMAL_PLAY_NET("zego_normal_play_net"),
    ZEGO_SEND_LOG("zego_send_log"),

    INIT_RECONIGZE_ENGINE_ERROR("init_reconigze_engine_error"),
    START_RECONIGZE_ENGINE_ERROR("start_reconigze_engine_error"),
    START_RECORDER_ENGINE_ERROR("start_recorder_engine_error"),

    RECORDER_INIT("recorder_init"),
    RECORDER_START("recorder_start"),
    RECORDER_STOP("recorder_stop"),
    RECORDER_RESULT("recorder_result"),

    /**
     * For these five, the id puts "effect" first. For example, PLAY_EFFECT maps to "effect_play"
     * and STOP_ALL_EFFECT to "effect_stop_all", the reverse of the constant names.
     */
    PLAY_EFFECT("effect_play"),
    RESUME_EFFECT("effect_resume"),
    PAUSE_EFFECT("effect_pause"),
    STOP_EFFECT("effect_stop"),
    STOP_ALL_EFFECT("effect_stop_all"),

    RTC_STATS("rtc_stats"),
    REMOTE_VIDEO_STATS("remote_video_stats"),
    REMOTE_AUDIO_STATS("remote_audio_stats"),

    REMOTE_VIDEO_STATS_CHANGE("remote_video_stats_change"),
    REMOTE_AUDIO_STATS_CHANGE("remote_audio_stats_change"),

    LOCAL_VIDEO_STATS("local_video_stats"),
    LOCAL_AUDIO_STATS("local_audio_stats");

    /**
     * Set once by the constructor and never reassigned, so each constant's id stays fixed.
     */
    private String eventId;

    public String getEventId() {
        return this.eventId;
    }

    /**
     * Enum constructors are implicitly private, so ids come only from the list above.
     */
    ZMMediaCoreEvent(String eventId) {
        this.eventId = eventId;
    }
}
