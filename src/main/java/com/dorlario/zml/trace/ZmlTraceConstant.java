/*
 * Holds the string keys shared by the trace and log code. These include the tracking namespace and
 * the four access event codes that ZmlTraceConstructor switches on and ZmlTraceHelper writes as
 * "code". They also include the field names used both as keys of the caller's input map and as
 * keys of the outgoing event maps.
 */
package com.dorlario.zml.trace;

public class ZmlTraceConstant {

    /**
     * Namespace passed to ZMTrackAgent.onEventImme by ZmlLogHelper.
     */
    public static final String ZM_SPARK_ZML_DEF_NAME_SPACE = "ZMC_CSW_SPARK_ZML";

    public static final String ACCESS_ZML_START="access_zml_start";
    public static final String ACCESS_ZML_FAIL="access_zml_fail";
    /**
     * The value is sent as the event code and is also matched by the constructor's switch, so both
     * uses change together.
     */
    public static final String ACCESS_ZML_SUCESS="access_zml_sucess";
    public static final String ACCESS_ZML_LESSON="access_zml_lesson";


    public static final String ZML_POINT_KEY_ROLE = "role";
    public static final String ZML_POINT_KEY_APP_VERSION = "app_version";
    public static final String ZML_POINT_KEY_USER_ID = "user_id";
    public static final String ZML_POINT_KEY_APP_ID = "app_id";
    public static final String ZML_POINT_KEY_DEVICE_ID = "device_id";
    public static final String ZML_POINT_KEY_SDK_VERSION = "sdk_version";

    public static final String ZML_POINT_KEY_LESSON_UID = "lesson_uid";
    public static final String ZML_POINT_KEY_PAGE_ID = "page_id";
    /**
     * Read from the caller's map, written as a top-level event key, and also put into "message"
     * under session_id.
     */
    public static final String ZML_POINT_KEY_ROOM_SESSION_ID = "room_session_id";
    public static final String ZML_POINT_KEY_SESSION_ID = "session_id";
    public static final String ZML_POINT_KEY_USELOCAL = "useLocal";
    public static final String ZML_POINT_KEY_WVCACHE = "WVCache";
    public static final String ZML_POINT_KEY_NETWORK = "network";
    public static final String ZML_POINT_KEY_DURATION = "duration";
    public static final String ZML_POINT_KEY_IS_FRAME_READY = "isFrameReady";
    public static final String ZML_POINT_KEY_ERR_MSG = "errMsg";
    /**
     * Must hold a Long on the SystemClock.uptimeMillis clock, because the constructor casts it and
     * subtracts it from that clock.
     */
    public static final String ZML_POINT_KEY_START_TIME = "start_time";

    public static final String ZML_SDK_USE_CODE = "zml_sdk_use_code";
    /**
     * ZmlLogHelper uses this both as the event id and as the "code" field of the log-upload event.
     */
    public static final String ZML_SDK_ZMLOGAN_CODE = "zml_sdk_zmlogan_code";
    //loadurl相关event
    public static final String ZML_SDK_LOAD_URL_TIMEOUT = "zml_sdk_load_url_timeout";
    public static final String ZML_SDK_LOAD_URL_DEMOTION = "zml_sdk_load_url_demotion";
    public static final String ZML_SDK_LOAD_URL_DEMOTION_MAX = "zml_sdk_load_url_demotion_max";
    public static final String ZML_SDK_LOAD_JSON_TIMEOUT = "zml_sdk_load_json_timeout";

}
