/*
 * Names the socket events exchanged with the server as string constants that must match exactly,
 * spaces and case included. Public constants can be used outside this package. The package-private
 * ones are reachable only from classes in the socket package. It also holds one mutable static
 * flag, isStudentOrder, whose value is shared by every reader in the process.
 */
package com.zenvevio.course.am.currentlesson.socket;

/**
 *
 * 描述： socket相关EVENT参数保持不变
 */
public class SocketEventConstant {
    /**
     * Not final and defaults to false. Any class can set it, and the value is global rather than
     * tied to one connection.
     */
    public static boolean isStudentOrder;

    /**
     * 题目推送
     * */
    public static final String EMIT_TO_MOBILE="emit to mobile";
    /**
     * 发送设备信息
     * */
    public static final String SEND_DEVICE = "send device";

    /**
     * Public, like EMIT_TO_MOBILE, SEND_DEVICE and CHAT_MESSAGE, so code outside this package can
     * use it.
     */
    public static final String SEND_WORK_ORDER="send work order";

    /**
     * 加入房间
     */
    static final String JOIN = "join";

    /**
     * Uses underscores where most event names here use spaces, so it must be used exactly as
     * written.
     */
    static final String ORDER_UPLOAD_LOG = "order_upload_log";

    /**
     * 用户加入房间
     */
    static final String USER_JOIN_ROOM = "user join room";

    /**
     * 用户链接
     */
    static final String USER_CONNECT = "user connect";

    /**
     * 用户断开链接
     */
    static final String USER_DISCONNECT = "user disconnect";

    /**
     * 用户离开房间
     */
    static final String USER_LEAVE_ROOM = "user leave room";

    /**
     * 自动关闭
     */
    static final String AUTO_CLOSE = "auto close";

    /**
     * 操作通知
     */
    static final String OPERATION_NOTIFY = "operation notify";

    /**
     * 上送机型
     */
    static final String CLIENT_GRAPH_ABILIY = "client graph ability";

    static final String PODIUM = "podium";

    /**
     * 讲台设置变化
     */
    static final String PODIUM_CHANGE_SETTING = "podium setting";

    /**
     * Mixed case with no space, unlike the lower-case names around it; the exact spelling matters.
     */
    static final String SCREEN_SHOT = "ScreenShot";
    /**
     * 获取星级
     */
    static final String GET_STAR = "get star";
    /**
     * 开始上课/结束上课
     */
    static final String LESSON_START = "lesson start";
    /**
     * Separate from LESSON_START. The listener reports these as two callbacks, each with a string
     * payload.
     */
    static final String LESSON_END = "lesson end";

    /**
     * 用户被踢
     */
    static final String USER_KICKED = "user kicked";

    /**
     * 刷新通道
     */
    static final String REFRESH_CHANNEL = "refresh channel";

    /**
     * 获取状态
     */
    static final String GET_STATE = "get state";

    /**
     * 设置状态
     */
    static final String SET_STATE = "set state";
    /**
     * 刷新工具
     */
    static final String RELOAD_MODULES = "reload modules";

    /**
     * 进入课间休息
     */
    static final String CLASS_ENTER_REST = "class enter rest";

    /**
     * 音频通道
     */
    static final String AUDIO_CHANNEL = "audio channel";


    /**
     * 初始化星星
     */
    static final String INIT_STAR = "init star";

    /**
     * 聊天室
     */
    public static final String CHAT_MESSAGE = "chat message";
    /**
     * Package-private, unlike CHAT_MESSAGE, which is public; only the socket package can use this
     * name.
     */
    static final String CHAT_MESSAGE_CATCH_UP_EVENTS = "chat message catch up events";

    /**
     * 白板
     */
    static final String WHITE_BOARD_PAGE = "whiteboard page";
    static final String WHITE_BOARD_DATA = "whiteboard data";

    /**
     * The constant name and its string differ: WHITE_BOARD_ALL_DATA carries "whiteboard catch up
     * data".
     */
    static final String WHITE_BOARD_ALL_DATA = "whiteboard catch up data";

    static final String TENCENT_ROOM_CREATE = "tencent room create";

    static final String WHITE_BOARD_CURRENT_DATA = "whiteboard current data";

    /**
     * 聊天消息分段
     */
    static final String MASSIVE_DATA_END = "massive data end";

    /**
     * 音频
     */
    static final String RECEIVE_VOICE_FILE = "receive voice file";

    /**
     * 视频
     */
    static final String RECEIVE_VIDEO_FILE = "receive video file";
    /**
     * 打开ppt文件
     */
    static final String OPEN_PPT_DOC = "open ppt doc";

    static final String EMIT_ON_SELF = "emit on self";
}
