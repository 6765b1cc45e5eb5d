/*
 * Holds the shared string and integer constants of the media layer. These cover parameter-map keys
 * and values for room and event setup, video profile and frame-rate choices, and numeric error
 * codes grouped by hundreds. Nested classes hold the remote audio and video state and reason codes
 * and the speech-recognition error strings. Nothing here holds state; each member is a
 * compile-time constant that other classes copy into maps or pass to engine calls. Several groups
 * reuse the same text, so a value such as "1v1" alone does not show whether it came from a
 * business type, class info or BU field.
 */
package com.cyvozo.media.base;

public class ZMMediaConst {
    /**
     * ZMMediaLogStore reports this as sdk_version, both in its device-info map and in every
     * batched stats event, so changing this string changes what each tracking record carries.
     */
    public static final String MEDIA_SDK_VERSION = "3.5.0.114";

    public static final long ZM_MEDIA_MAX_EVENT_VALUE = 60000;


    public static final String ROLE_TEACHER = "teacher";
    public static final String ROLE_WATCHER = "watcher";
    public static final String ROLE_STUDENT = "student";
    public static final String ROLE_SELLER = "seller";
    public static final String ROLE_IT_SUPPORT = "watcher";


    /**
     * Flags in this block are the one-character strings "1" and "0" rather than booleans, and are
     * paired by name with the KEY_ constants beside them.
     */
    public static final String LIVE_BROADCASTER = "1";
    public static final String KEY_LIVE_BROADCASTER = "live_broadcaster";

    public static final String CHANGE_UID_TRUE = "1";
    public static final String CHANGE_UID_FALSE = "0";
    public static final String KEY_JUST_LOCAL_PREVIEW = "just_local_preview";
    public static final String KEY_CHANGE_UID = "change_uid";
    public static final String KEY_WITHOUT_AV_CHANNEL = "without_av_channel";


    /**
     * Each profile value is the numeric part of its name as a String, for example
     * ZM_VIDEO_PROFILE_720P is "720", which matches the String profile parameter of
     * ZMMediaProcessor.changeVideoProfile.
     */
    public static final String ZM_VIDEO_PROFILE_120P = "120";
    public static final String ZM_VIDEO_PROFILE_180P = "180";
    public static final String ZM_VIDEO_PROFILE_240P = "240";
    public static final String ZM_VIDEO_PROFILE_360P = "360";
    public static final String ZM_VIDEO_PROFILE_480P = "480";
    public static final String ZM_VIDEO_PROFILE_640P = "640";
    public static final String ZM_VIDEO_PROFILE_720P = "720";
    public static final String ZM_VIDEO_PROFILE_1080P = "1080";

    /**
     * Frame rates are plain ints, the type taken by the frame-rate argument of the two-argument
     * changeVideoProfile overload.
     */
    public static final int ZM_VIDEO_FRAME_RATE_FPS_7 = 7;
    public static final int ZM_VIDEO_FRAME_RATE_FPS_15 = 15;
    public static final int ZM_VIDEO_FRAME_RATE_FPS_30 = 30;

    /**
     * The eight keys share the prefix "key_zm_av_state" and differ only in the trailing digit, 0
     * to 7.
     */
    public final static String KEY_AV_STATE0 = "key_zm_av_state0";
    public final static String KEY_AV_STATE1 = "key_zm_av_state1";
    public final static String KEY_AV_STATE2 = "key_zm_av_state2";
    public final static String KEY_AV_STATE3 = "key_zm_av_state3";
    public final static String KEY_AV_STATE4 = "key_zm_av_state4";
    public final static String KEY_AV_STATE5 = "key_zm_av_state5";
    public final static String KEY_AV_STATE6 = "key_zm_av_state6";
    public final static String KEY_AV_STATE7 = "key_zm_av_state7";

    public static final String ZM_ZEGO_APPID_APPSIG_SYMBOL = "zego_appId_appSig_symbol";

    // agora
    public static final int ZM_ERR_AGORA_INVALID_APP_ID = 101;
    /**
     * Error codes are grouped by hundreds according to their name prefix: 101 to 110 here, 202 to
     * 252 in the next group and 301 after it, so the hundreds digit tells which group an int code
     * belongs to.
     */
    public static final int ZM_ERR_AGORA_NO_RECORDING_DEVICE = 102;
    public static final int ZM_ERR_AGORA_ERR_TOKEN_EXPIRED = 109;
    public static final int ZM_ERR_AGORA_ERR_INVALID_TOKEN = 110;

    public static final int ZM_ERR_ZEGO_GET_APPID_FAILED = 202;
    public static final int ZM_ERR_ZEGO_DISCONNECTED = 203;
    public static final int ZM_ERR_ZEGO_PUSH_STREAM_FAILED = 251;
    public static final int ZM_ERR_ZEGO_PLAY_STREAM_FAILED = 252;

    public static final int ZM_ERR_TENCENT2_UNRECOVERABLE = 301;



    // event params tag
    public static final String TAG_OF_CORE = "core";
    public static final String TAG_OF_ERROR = "error";
    public static final String TAG_OF_INFO = "info";

    /**
     * These are case-sensitive map keys whose spelling is not uniform: most are snake_case, but
     * "roomId", "cpuName", "extensionId", "VendorKey" and "serviceUrl" are not, so entries should
     * be built from the constants rather than retyped.
     */
    public static final String KEY_SERVER_HOST = "server_host";
    public static final String KEY_APPID = "appid";
    public static final String KEY_ROLE = "role";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_ROOMID = "roomId";
    public static final String KEY_USERID = "userid";
    public static final String KEY_PROXY = "proxy";
    public static final String KEY_CLASS_INFO = "class_info";
    public static final String KEY_LESSON_INFO = "lesson_info";
    public static final String KEY_CONFIG = "config";
    public static final String KEY_CPUNAME = "cpuName";
    public static final String KEY_UID = "uid";
    public static final String KEY_CHANNEL = "channel";
    /**
     * The stored key is "key_of_token", not "token", so the constant name does not give the
     * literal.
     */
    public static final String KEY_TOKEN = "key_of_token";
    public static final String KEY_MUTE_ALL_REMOTE_AUDIO = "mute_all_remote_audio";

    public static final String KEY_VIDEO_CONFIG = "video_config";
    public static final String KEY_VIDEO_PROFILE = "video_profile";
    public static final String KEY_BUSINESS_TYPE = "business_type";
    public static final String KEY_BIZ = "biz";
    public static final String KEY_BU = "bu";
    public static final String KEY_PSWD = "pswd";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_MOBILE_PARENT = "mobile_p";
    public static final String KEY_AUDIO_VOLUME_INDICATION = "audio_volume_indication";
    public static final String KEY_DEBUG = "debug";
    public static final String KEY_KEY_OF_AGORA = "key_of_agora";
    public static final String KEY_SIGN_OF_TENCENT = "sign_of_tencent";
    public static final String KEY_BIG_CLASSROOM = "big_classroom";

    public static final String TEACHER_UID = "tuid";


    public static final String KEY_EXTENSIONID = "extensionId";
    public static final String KEY_VALUE = "value";
    /**
     * ZMMediaLogStore.trackLessonInfo stores the device list under this key, serialized to JSON.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_VENDORKEY = "VendorKey";
    public static final String KEY_SERVICE_URL = "serviceUrl";

    public static final String KEY_BBK = "bbk";
    /**
     * This is the same text as the literal "lesson_uid" key that ZMMediaLogStore writes into its
     * device-info map and reads from the first entry of a stats batch.
     */
    public static final String KEY_LESSON_UID = "lesson_uid";

    /**
     * The audio and video state groups use the same codes, 0 (STOP) to 4 (FAILED), so a state int
     * alone does not tell which stream kind it came from.
     */
    public static class RemoteAudioState {
        public static final int STOP = 0;
        public static final int STARTING = 1;
        public static final int DECODING = 2;
        public static final int FROZEN = 3;
        public static final int FAILED = 4;
    }

    public static class RemoteAudioReason {
        public static final int INTERNAL = 0;
        public static final int NETWORK_CONGESTION = 1;
        public static final int NETWORK_RECOVERY = 2;
        public static final int LOCAL_MUTED = 3;
        public static final int LOCAL_UNMUTED = 4;
        public static final int REMOTE_MUTED = 5;
        public static final int REMOTE_UNMUTED = 6;
        public static final int REMOTE_OFFLINE = 7;
    }

    public static class RemoteVideoState {
        public static final int STOP = 0;
        public static final int STARTING = 1;
        public static final int DECODING = 2;
        public static final int FROZEN = 3;
        public static final int FAILED = 4;
    }

    /**
     * Codes 0 to 7 match RemoteAudioReason one for one; only the video set adds 8 and 9 for the
     * audio fallback cases.
     */
    public static class RemoteVideoReason {
        public static final int INTERNAL = 0;
        public static final int NETWORK_CONGESTION = 1;
        public static final int NETWORK_RECOVERY = 2;
        public static final int LOCAL_MUTED = 3;
        public static final int LOCAL_UNMUTED = 4;
        public static final int REMOTE_MUTED = 5;
        public static final int REMOTE_UNMUTED = 6;
        public static final int REMOTE_OFFLINE = 7;
        public static final int AUDIO_FALLBACK = 8;
        public static final int AUDIO_FALLBACK_RECOVERY = 9;
    }

    /**
     * ASR error codes are negative numbers held as Strings, running consecutively from "-1000" to
     * "-1005", so an int code must be converted to text before it is matched against them.
     */
    public static class ASR_ERROR {
        public static final String ERROR_INIT = "-1000";
        public static final String ERROR_RESULT_PARSE = "-1001";
        public static final String ERROR_VAD_STATUS = "-1002";
        public static final String ERROR_RECORDER_START = "-1003";
        public static final String ERROR_RECORDER_ERROR = "-1004";
        public static final String ERROR_START = "-1005";
    }

    /** 视频纵横模式: 自适应 */
    public static final int ZM_VIDEO_ORIENTATION_MODE_ADAPTIVE = 0;

    /** 视频纵横模式: 横屏模式 */
    public static final int ZM_VIDEO_ORIENTATION_MODE_FIXED_LANDSCAPE = 1;

    /** 视频纵横模式: 竖屏模式 */
    public static final int ZM_VIDEO_ORIENTATION_MODE_FIXED_PORTRAIT = 2;

    /** 视频镜像状态: 跟随系统决定镜像状态 */
    public static final int ZM_MEDIA_LOCAL_VIDEO_MIRROR_AUTO = 0;
    /** 视频镜像状态: 镜像状态总是开启*/
    public static final int ZM_MEDIA_LOCAL_VIDEO_MIRROR_ENABLED = 1;

    /** 视频镜像状态: 镜像状态总是关闭*/
    public static final int ZM_MEDIA_LOCAL_VIDEO_MIRROR_DISABLED = 2;


    /**
     * Business type values overlap other groups: "1v1", "1vn" and "ai_interactive" also appear as
     * class info values, and "1v1", "fine" and "keep" also appear as BU values.
     */
    public static final String ZM_BUSINESSTYPE_1V1 = "1v1";
    public static final String ZM_BUSINESSTYPE_1VN = "1vn";
    public static final String ZM_BUSINESSTYPE_AI_INTERACTIVE = "ai_interactive";
    public static final String ZM_BUSINESSTYPE_TRAIN = "train";
    public static final String ZM_BUSINESSTYPE_TRAIN_HALL = "train_hall";
    public static final String ZM_BUSINESSTYPE_QUEUE_HALL = "queue_hall";
    public static final String ZM_BUSINESSTYPE_FINE = "fine";
    public static final String ZM_BUSINESSTYPE_KEEP = "keep";
    public static final String ZM_BUSINESSTYPE_INTERVIEW = "interview";

    public static final String ZM_BUSINESSTYPE_ROOM_HALL = "room_hall";
    public static final String ZM_BUSINESSTYPE_MEETING = "meeting";

    /**
     * ZM_CLASS_INFO_VIDEO holds "1vn", the same text as ZM_BUSINESSTYPE_1VN, and both class info
     * and lesson info have an entry with the text "undefined".
     */
    public static final String ZM_CLASS_INFO_UNDEFINED = "undefined";
    public static final String ZM_CLASS_INFO_1V1 = "1v1";
    public static final String ZM_CLASS_INFO_VIDEO = "1vn";
    public static final String ZM_CLASS_INFO_AI_INTERACTIVE = "ai_interactive";
    public static final String ZM_CLASS_INFO_IMAGE = "image";

    /**
     * Lesson info values are distinct from each other, though "ai_interactive" is shared with the
     * business type and class info groups.
     */
    public static final String ZM_LESSON_INFO_UNDEFINED = "undefined";
    public static final String ZM_LESSON_INFO_DEBUG = "debug";
    public static final String ZM_LESSON_INFO_TEST = "test";
    public static final String ZM_LESSON_INFO_REGULAR = "regular";
    public static final String ZM_LESSON_INFO_AI_INTERACTIVE = "ai_interactive";
    public static final String ZM_LESSON_INFO_RECORD = "record";
    public static final String ZM_LESSON_INFO_AI_DEBUG = "ai_debug";


    public static final String ZM_BU_1V1 = "1v1";
    public static final String ZM_BU_FINE = "fine";
    public static final String ZM_BU_KEEP = "keep";
    public static final String ZM_BU_KID = "kid";
    public static final String ZM_BU_GENIUS = "genius";
    public static final String ZM_BU_RECRUIT = "recruit";


    /**
     * Server host values are short lowercase labels rather than host names or URLs.
     */
    public static final String ZM_SERVER_HOST_UAT = "uat";
    public static final String ZM_SERVER_HOST_PRD = "prd";
    public static final String ZM_SERVER_HOST_FAT = "fat";

    /**
     * This is not the same string as the KEY_AV_STATE0 to KEY_AV_STATE7 values, which add a "key_"
     * prefix and a trailing digit.
     */
    public static final String ZM_AV_STATE = "zm_av_state";


}
