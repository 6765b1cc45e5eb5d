/*
 * Holds the fixed identifiers the portrait classroom uses with its signal server. These are the
 * app and business ids, channel and access type that SocketController passes to
 * SignalManager.connect, two resource base addresses, and int codes for room, whiteboard, mouse,
 * lesson, speaker, media, prize and ability messages. Every member is a static final compile-time
 * constant, so the values are inlined where used and the class holds no state.
 */
package com.cyvozo.portrait.classroom.socket;

public class PortraitConstant {

    /**
     * Also the service id that SocketController compares with the literal 12145 when service
     * registration succeeds; that branch sends joinRoom, so changing this value alone leaves the
     * two out of step.
     */
    public static final int APP_ID = 12145;
    /**
     * Second id handed to SignalManager.connect, right after APP_ID.
     */
    public static final int BIZ_ID = 10008;
    /**
     * Channel string handed to SignalManager.connect after the token.
     */
    public static final String channel = "a";
    /**
     * Base addresses for courseware documents and images; both end in a slash, so a relative path
     * can be appended directly.
     */
    public static final String KJ_DOC_DOMAIN = "https://doc.portrait.example/";
    public static final String KJ_IMAGE_DOMAIN = "https://image.portrait.example/";
    /**
     * Access type handed to SignalManager.connect between BIZ_ID and the token.
     */
    public static final String accessType = "company";

    /**
     * Message codes from here on are plain ints, so keep every value distinct from all others in
     * this class or two messages could not be told apart by code.
     */
    public static final int JOIN_ROOM = 20000010;
    public static final int JOIN_ROOM_RESPONSE = 50020010;
    public static final int JOIN_ROOM_OTHER = 50020011;
    public static final int JOIN_ROOM_ALL_INFO = 50020090;
    public static final int LEAVE_ROOM = 20000020;
    public static final int LEAVE_ROOM_RESPONSE = 50020020;
    public static final int LEAVE_ROOM_NOTIFY = 50020021;
    /**
     * Kick notice code; its prefix differs from the room join and leave codes above it.
     */
    public static final int USER_KICKED = 71011702;
    //ppt
    public static final int  WHITEBOARD_DATA = 10000010;
    /**
     * Whiteboard page code, with its own response and a separate failure code for whiteboard data.
     */
    public static final int  WHITEBOARD_PAGE = 10000020;
    public static final int  WHITEBOARD_CURRENT_DATA = 10000030;
    public static final int  WHITEBOARD_DATA_FAIL = 50010010;
    public static final int  WHITEBOARD_PAGE_RESPONSE = 50010020;

    /**
     * Per-user state and the state list for all users.
     */
    public static final int  USER_STATE = 71010702;
    public static final int  USER_STATE_LIST = 71010802;
    //鼠标
    public static final int  MOUSE_STATUS = 10000040;
    public static final int  MOUSE_STATUS_RESPONSE = 50010040;

    /**
     * Room creation request, its response and the notice sent to others.
     */
    public static final int CREATE_ROOM = 20000080;
    public static final int CREATE_ROOM_RESPONSE = 50020080;
    public static final int CREATE_ROOM_NOTIFY = 50020081;

    /**
     * Lesson start and end requests with responses; LESSON_CLOSE is a separate close signal with
     * its own response.
     */
    public static final int LESSON_START = 20000060;
    public static final int LESSON_START_RESPONSE = 50020060;
    public static final int LESSON_END = 20000070;
    public static final int LESSON_END_RESPONSE = 50020070;
    public static final int LESSON_CLOSE = 71011601;
    public static final int LESSON_CLOSE_RESPONSE = 71011611;

    /**
     * Codes for raising a user to speaker and for retiring them, each with a response.
     */
    public static final int PROMOTiON_SPEAKER = 20000030;
    public static final int PROMOTiON_SPEAKER_RESPONSE = 50020030;
    public static final int RETIRED_SPEAKER = 20000040;
    public static final int RETIRED_SPEAKER_RESPONSE = 50020040;

    /**
     * Lesson-level codes: lesson info, current time, user info, and component media, position,
     * RTC, tool and common properties, most paired with a response code.
     */
    public static final int LESSON_INFO = 71010102;
    public static final int LESSON_CURRENT_TIME = 71010201;
    public static final int LESSON_CURRENT_TIME_RESPONSE = 71010211;
    public static final int USER_INFO = 71010301;
    public static final int USER_INFO_RESPONSE = 71010311;
    public static final int STUDENT_MEDIA_INFO = 71040101;
    public static final int STUDENT_MEDIA_INFO_RESPONSE = 71040121;
    public static final int TEACHER_MEDIA_POSITION = 71040201;
    public static final int TEACHER_MEDIA_POSITION_RESPONSE = 71040221;
    public static final int RTC_PROPERTY = 71040301;
    public static final int RTC_PROPERTY_RESPONSE = 71040321;
    public static final int TOOL_PROPERTY = 71040401;
    public static final int TOOL_PROPERTY_RESPONSE = 71040421;
    public static final int COMMON_PROPERTY = 71040501;
    public static final int COMMON_PROPERTY_RESPONSE = 71040521;
    public static final int CHANGE_DEVICE = 71012001;
    public static final int CHANGE_CHANNEL = 71010401;
    public static final int AUTO_CHANNEL = 71010321;

    /**
     * Teacher, ticker, device-upload, refresh and prize codes; PRIZE_SEND_FORWARD relays a prize
     * send.
     */
    public static final int TEACHER_OPEN = 71011301;
    public static final int TEACHER_OPEN_RESPONSE = 71011321;
    public static final int LESSON_END_COUNT_DOWN = 71010502;
    public static final int STUDENT_REFRESH = 71011201;
    public static final int STUDENT_REFRESH_RESPONSE = 71011241;
    public static final int TEACHER_TICKER_STATE = 71011401;
    public static final int TEACHER_TICKER_STATE_RESPONSE = 71011421;
    public static final int STUDENT_UPLOAD_DEVICE_INFO = 71011501;
    public static final int STUDENT_UPLOAD_DEVICE_INFO_RESPONSE = 71011521;
    public static final int LATE_COUNT_TIME = 71010602;
    public static final int REFRESH_ROOM = 71011903;
    public static final int PRIZE_SEND = 71020101;
    public static final int PRIZE_CORRECTS = 71020202;
    public static final int PRIZE_ALL = 71020302;
    public static final int PRIZE_REMIND = 71020402;
    public static final int USER_DEVICE_INFO = 71010901;
    public static final int PRIZE_SEND_FORWARD = 71020141;
    public static final int TICKET_STATE_REQUEST = 71011801;
    public static final int TICKET_STATE_RESPONSE = 71011821;
    public static final int REFRESH_CHANNEL = 71010421;
    public static final int PORTRAIT_SCREEN = 71030103;


    /**
     * Ability codes; DELETE_ABILITY (30000020) lies numerically between UPLOAD_ABILITY and
     * ADD_ABILITY.
     */
    public static final int UPLOAD_ABILITY = 30000010;
    public static final int ADD_ABILITY = 30000030;
    public static final int DELETE_ABILITY = 30000020;
    public static final int NOTIFY_OTHER_ABILITY = 50030010;
    public static final int OTHER_ALL_ABILITY = 50030011;

}
