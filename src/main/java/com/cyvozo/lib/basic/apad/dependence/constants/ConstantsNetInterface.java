/*
 * Holds the app's network endpoint table. init picks one of four environments, stores it in
 * HOST_NOW, sets the environment name in HeaderHelper and fills the mutable base-URL fields; the
 * final String fields are relative API paths with no leading slash. setGrayUrl reads HOST_NOW, so
 * it should run after init. A later init call resets ZML_URL and ZML_THREE_LEVEL_URL but not
 * ZML_TWO_LEVEL_URL. The two accessors return whichever app or chat prefix init last stored.
 */
package com.cyvozo.lib.basic.apad.dependence.constants;

import com.cyvozo.lib.basic.apad.dependence.okhttp.HeaderHelper;

/**
 * 定义网络请求地址
 */
public class ConstantsNetInterface {


    public static final int HOST_RELEASE = 1;
    public static final int HOST_DEBUG = 2;
    public static final int HOST_UAT = 3;
    public static final int HOST_DEBUG2 = 4;
    /**
     * Last host passed to init, read by setGrayUrl and by init's debug branch; it is zero until
     * init runs, which matches no case.
     */
    public static int HOST_NOW;


    public static String ZENVEVIO_APP_URL = "";
    public static String ZENVEVIO_CHAT_URL = "";
    public static String ZML_ORIGIN_URL = "";
    public static String ZML_THREE_LEVEL_URL = "";
    public static String ZML_TWO_LEVEL_URL = "https://player-origin.edu-platform.example";
    public static String ZML_URL = "";
    public static String VIP_ENTRANCE_NEW = "";
    public static String ABOUT_US_TEACHER_STATEMENT = "http://www.edu-platform.example/teachers";


    //VIP成长之路
    public static String VIP_GROTH_URL = "";
    public static final String GROWTH_ADD = "students-api/api/growth/pad/growthAdd";


    /**
     * A value outside 1 to 4 takes the default branch, which updates only HOST_NOW and
     * ZML_THREE_LEVEL_URL and leaves the other URLs and the HeaderHelper environment as they were.
     */
    public static void init(int host) {
        HOST_NOW = host;
        switch (HOST_NOW) {
            case HOST_RELEASE:
                HeaderHelper.setEnv("");
                ZENVEVIO_APP_URL = "https://appapi.edu-platform.example/";
                ZENVEVIO_CHAT_URL = "https://chat.edu-platform.example/";
                ZML_URL = "https://player.edu-platform.example";
                ZML_ORIGIN_URL = "https://player-origin.edu-platform.example";
                VIP_GROTH_URL = "https://pad-vip-h5.edu-platform.example/growth";
                break;
            case HOST_DEBUG2:
            case HOST_DEBUG:

                // Both debug hosts share the test servers and differ only in the header
                // environment: HOST_DEBUG (2) sends test3 and HOST_DEBUG2 (4) sends test2.
                HeaderHelper.setEnv(ConstantsNetInterface.HOST_NOW == ConstantsNetInterface.HOST_DEBUG ? "test3" : "test2");

                // Only the release branch assigns ZML_ORIGIN_URL; the debug and UAT branches keep
                // whatever value it already had.
                ZENVEVIO_APP_URL = "http://appapi-test.edu-platform.example/";
                ZENVEVIO_CHAT_URL = "http://x-chat-test.edu-platform.example/";
                ZML_URL = "http://player-test.edu-platform.example";
                VIP_GROTH_URL = "http://pad-vip-h5-test.edu-tutor.example/growth";
                break;
            case HOST_UAT:
                HeaderHelper.setEnv("");
                ZENVEVIO_APP_URL = "http://appapi.uat.edu-ops.example/";
                ZENVEVIO_CHAT_URL = "http://chat.uat.edu-ops.example/";
                ZML_URL = "http://player.uat.edu-ops.example";
                VIP_GROTH_URL = "http://pad-vip-h5.uat.edu-ops.example/growth";
                break;
            default:

                break;
        }

        // Derived after the switch so it follows the chosen app prefix; for HOST_RELEASE it is the
        // release app host followed by zmlplayer, since that prefix already ends with a slash.
        ZML_THREE_LEVEL_URL = ZENVEVIO_APP_URL + "zmlplayer";

    }

    /**
     * Switches on HOST_NOW, so a call before init leaves ZML_URL unchanged; otherwise the current
     * host's player URL is replaced by its gray path.
     */
    public static void setGrayUrl() {
        switch (HOST_NOW) {
            case HOST_RELEASE:
                ZML_URL = "https://player.edu-platform.example/zmlplayer-gray";
                break;
            case HOST_DEBUG2:
            case HOST_DEBUG:
                ZML_URL = "http://player-test.edu-platform.example/zmlplayer-gray";
                break;
            case HOST_UAT:
                ZML_URL = "https://player.uat.edu-ops.example/zmlplayer-gray";
                break;
            default:
                break;
        }

        // These two assignments run for every host, the default case included, and use fixed
        // release-domain gray paths.
        ZML_TWO_LEVEL_URL = "https://player-origin.edu-platform.example/zmlplayer-gray";
        ZML_THREE_LEVEL_URL = "https://chat.edu-platform.example/zmlplayer/zmlplayer-gray";
    }

    //零散的地址拼在一起


    //获取腾讯云签名
    public static final String GET_TENCENT_SIGN_KEY = "api/tencent/sign";

    //获取课程点赞数
    public static final String GET_STARS = "api/multiLesson/getStars";


    //多人课获取服务器
    public static final String SOCKET_CONNECT_MUTIL = "zma-stu-lesson/api/load-balancing/fetch-mutil-server";


    /**
     * These paths join directly onto a prefix that ends in a slash, such as the app or chat
     * prefix.
     */
    public static final String UPLOAD_CURRENTLESSON = "api/audio-event/push";

    public static final String UPLOAD_SCREEN_SHOT = "students-api/api/lesson/uploadScreenshot";


    public static final String HELP_ONLINE_STATE = "students-api/api/app/onlineHelp/state";


    // 获取服务器 连接聊天
    public static final String SOCKET_CONNECT = "zma-stu-lesson/api/load-balancing/fetch-server";
    public static final String SOCKET_PING = "zma-stu-lesson/api/load-balancing/ping";

    public static final String SOCKET_CONNECT_AI = "zma-stu-lesson/api/load-balancing/pad/fetch-ai-server";

    public static final String JOIN_OR_CREATE_GROUP = "students-api/api/lesson/pad/joinOrCreateGroup";

    public static final String GET_LESSON_ZML = "zma-stu-lesson/api/lesson/pad/getContentForStu";
    public static final String AI_LESSON_ZML = "zma-stu-lesson/api/lesson/pad/getAiContent";

    public static final String HELP_ONLINE = "students-api/api/lesson/update_device";
    public static final String HELP_ONLINE_APPLY = "students-api/api/lesson/update_device";
    public static final String HELP_ONLINE_AI_APPLY = "zma-stu-lesson/api/lesson/pad/applyAssistForAISimulateLesson";

    // 1对多图片上传
    public static final String ONE_V_MANY_UPLOAD_PIC = "students-api/api/lesson/upload_image_file";
    // 上传题目图片url
    public static final String UPLOAD_ONLINE = "api/lesson/update_device_image";

    //直播课授权
    public static final String UPLOADED = "api/lesson/uploaded";

    //直播课上传识别的图片
    public static final String COURSE_UPLOAD_PIC = "students-api/api/lesson/upload";

    //直播课上传标记图片
    public static final String COURSE_UPLOAD_MARK_PIC = "students-api/api/homework/pad/answerPic/upload";

    //直播课标记上报接口
    public static final String LESSON_MARK_ADD = "zma-stu-lesson/api/lesson/mark/pad/inner/add";

    //课后复习上传标记图片
    public static final String REVIEW_MARK_ADD = "zma-stu-lesson/api/lesson/mark/pad/after/add";

    /**
     * Returns the chat base URL from the last init call, or the field's initial value if init has
     * not run.
     */
    public static String getNetInterfacePrefixChat() {
        return ZENVEVIO_CHAT_URL;
    }

    public static String getNetInterfacePrefixApp() {
        return ZENVEVIO_APP_URL;
    }

    /**
     * Query strings starting with ?, appended as-is after a URL path that has no query of its own;
     * they differ in device, usage and extra flags.
     */
    public static final String ZML_PREVIEW = "?device=pad&role=student&usage=preview&hidePreviewNav=true";
    public static final String ZML_CLASS = "?device=pad&role=student&usage=class";
    public static final String ZML_LOCAL_APAD_CLASS = "?device=aPad&role=student&usage=class&msgSendModle=jsb";
    public static final String ZML_REPLAY = "?device=pad&role=student&usage=replay";
    public static final String ZMG_REPLAY = "?device=pad&role=student&usage=replay&kjType=zmg";
}
