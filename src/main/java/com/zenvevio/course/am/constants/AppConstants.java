/*
 * Central store of shared-preference keys, web addresses, course and class state codes, and a few
 * mutable globals used across the app. Most members are fixed strings and ints, but two hold
 * state: baseZml is filled in by ConstantsNetInterface.init for the chosen host, and commonParams
 * is built lazily by commonH5Params from the push registration id, the app version and
 * HeaderParams.mEnv. Loading this class also writes HeaderParams.mApiVersion and
 * HeaderParams.mPlatform and computes the two LAST_DOMAIN addresses, so those values are fixed
 * when the class first initializes.
 */
package com.zenvevio.course.am.constants;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.course.am.bean.zml.ZmlBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

import java.util.HashMap;

public final class AppConstants {

    /**
     * 引导页首次打开
     */
    public static final String OPEN_FIRST_APP = "is_open_first_app";
    /**
     * 首次安装
     */
    public static final String FIRST_INSTALL_APP = "first_install_app";
    /**
     * 隐私协议
     */
    public static final String IS_AGREE_PRIVACY = "is_agree_privacy";
    /**
     * 登录标志
     */
    public static final String HAS_LOGIN = "has_login";
    /**
     * 用户(名称)
     */
    public static final String USER_NAME = "user_name";
    /**
     * 用户(年级)
     */
    public static final String USER_GRADE = "user_grade";
    /**
     * 用户(头像)
     */
    public static final String USER_AVATAR = "user_avatar";
    /**
     * 用户(ID)
     */
    public static final String USER_ID = "user_id";
    /**
     * 用户(手机号)
     */
    public static final String USER_MOBILE = "user_mobile";
    public static final String NEED_IP_WORN = "need_Ip_worn";
    public static final String NEED_IP_WORN_COPYWRITING = "need_Ip_worn_copywriting";
    /**
     * 是否支持引导
     */
    public static final String IS_GUIDE = "isGuide";
    /**
     * 测试环境开关
     */
    public static final String ENVIRONMENT = "environment";
    /**
     * 测试环境
     */
    public static final String ENVIRONMENT_TEST = "environment_test";
    /**
     * 引导页图片信息标记
     */
    public static final String WEL_PIC_INFO = "welPicInfo";
    /**
     * 引导页图片id标记
     */
    public static final String SHOW_POSTER_ID = "show_poster_id";
    /**
     * 海报弹出规则
     */
    public static final String SHOW_POSTER_RULE_TIME = "show_poster_rule_time";
    /**
     * 弱弹窗图片信息标记
     */
    public static final String WEAK_POP_INFO = "weak_pop_info";
    public static final String KJ_DOC_DOMAIN = "https://doc.tutorsite.example/";
    public static final String JSON_KJ_DOMAIN = "https://image.tutorsite.example/";
    public static final String DIR_ZML_DOWNLOAD = "zmlearndownload";
    /**
     * 版本API标记
     */
    public static final String API_VERSION = HeaderParams.mApiVersion = "6.21.0";
    /**
     * 打点平台标记
     */
    public static final String PLATFORM = HeaderParams.mPlatform = "AM";
    public static final String APP_ID = "140";
    /**
     * 学科分类
     */
    public static final String DIR_ZENVEVIO_SUBJECT = "zenvevio";
    /**
     * 是否已展示引导
     */
    public static final String HAS_SHOW_GUIDE = "has_show_guide";
    /**
     * 首次请求读取日历权限时间
     */
    public static final String LAST_REQUEST_CALENDAR_PERMISSION = "last_request_calendar_permission";
    public static final String LESSON_TYPE_VALUE_DEBUG = "debug-lesson"; //课程类型
    public static final String LESSON_TYPE_VALUE_REGULAR = "regular-lesson";
    public static final String LESSON_TYPE_VALUE_TEST = "test-lesson";
    public static final String FIRST_PERMISSION_SCREENSHOT = "first_permission_screenshot";
    public static final String LAST_SHOW_COMPLETE_INFO_POP = "last_show_complete_info_pop";
    public static final String USER_PROTOCOL = "https://www.tutorbrand.example/service-agreement.html";
    public static final String PRIVACY_PROTOCOL = "https://www.tutorbrand.example/privacy-agreement.html";
    /**
     * H5 公共参数
     */
    public static String commonParams;
    public static final String CLASS_FIRST = "class_first";
    public static final String CLASS_GUIDE = "class_guide";
    public static final String CLASS_PREVIEW_GUIDE = "class_preview_guide";
    /**
     * These three query strings begin with "?", so they only fit a player address that has no
     * query yet, such as getBaseZml(); they differ in usage (class, preview, replay), and preview
     * also hides the preview nav.
     */
    public static final String ZML_CLASS = "?device=mobile&role=student&usage=class";
    public static final String ZML_PREVIEW = "?device=mobile&role=student&usage=preview&hidePreviewNav=true";
    public static final String ZML_REPLAY = "?device=mobile&role=student&usage=replay";
    /**
     * 微课专用值
     */
    public static final String WEIKE_CLIENT = "xs1v1app";
    public static final String CAMERA_PHOTO_DIR_NAME = "zenvevio";
    public static final int COURSEWARE_TYPE_NORMAL = 0;
    public static final int COURSEWARE_TYPE_ZML = 1;
    public static final int COURSEWARE_TYPE_ZMG = 2;
    /**
     * 保存图片文件夹名称
     */
    public static final String DIR_SAVEPIC = "savepic";
    /**
     * 欢迎页图片文件夹名称
     */
    public static final String DIR_WELCOMEPAGE = "welcomepage";
    public static final String LOCAL_ZML_FAIL = "local_zml_fail";
    public static final String MONKEY = "monkey";
    public static final String ZML_RELEASE = "https://player.tutorsite.example";
    public static final String ZML_ORIGIN_RELEASE = "https://player-origin.tutorsite.example";
    public static final String ZML_UAT = "https://player.uat.opsnet.example";
    public static final String ZML_TEST = "https://player-test.tutorsite.example";
    public static final String ZML_THREE_RELEASE = "https://chat.tutorsite.example/zmlplayer";
    /**
     * 课件相关调取接口地址
     */
    public static final String getPreUrl = "https://lesson-files.oss.example/";
    public static final String getPreUrlHttp = "http://slide-files.oss.example/";
    /**
     * Class state codes; several share values across the regular and test sets (both ONGOING codes
     * are 2, both WAITED codes are 1), so a state int alone does not tell which set it came from,
     * and 7 appears only in the regular set.
     */
    public static final int CLASS_STATE_NO_APPOINTED = 7;
    public static final int CLASS_STATE_ONGOING = 2;
    public static final int ClASS_STATE_WAITED = 1;//课程即将开始,只能进入教室
    public static final int TEST_CLASS_STATE_ONGOING = 2;
    public static final int TEST_CLASS_STATE_WAITED = 1;//课程即将开始,只能进入教室
    public static final int TEST_CLASS_STATE_REPORT = 3;
    public static final int TEST_CLASS_STATE_AUDITION = 4;//试听课
    public static final int TEST_CLASS_STATE_APPOINTED = 5;
    public static final int TEST_CLASS_STATE_FAILED = 6;
    public static final int TEST_CLASS_STATE_APPOINTED_THREE = 8;
    public static final int TEST_CLASS_STATE_MISS = 9;
    public static final int TEST_CLASS_STATE_APPOINTED_APPOINTED = 10;
    public static final int TEST_CLASS_STATE_ALREADY = 11;
    public static final int TEST_CLASS_STATE_ALREADY_PAY = 12;
    /**
     * Both LAST_DOMAIN values are concatenated once during class initialization from whatever
     * prefix ConstantsNetInterfaceMobile returns at that moment; a later setNetInterfacePrefix
     * call does not change them.
     */
    public static final String ZML_LAST_DOMAIN = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "zmlplayer/";
    public static final String KJ_LAST_DOMAIN = ConstantsNetInterfaceMobile.getNetInterfacePrefix() + "zmc-csw-resource-planb/m/directOss/getImage?ossUrl=";
    public static final String SP_KEY_REMIND_CLICKED = "remindClicked";
    public static final String SP_RECOMMEND_CLICKED = "recommendClicked";
    public static final String INTENT_PATH = "intent_path";
    /**
     * These flags start false and the counter below starts at 0; they live for the whole process
     * and are shared by every reader of this class.
     */
    public static boolean dissAllowHomeAITestShow = false;
    public static boolean isShowKid = false;
    public static boolean isShowHomeGift = false;
    /**
     * 课件缓存
     */
    public static HashMap<String, ZmlBean> zmlBeanCache = new HashMap<>();
    public static HashMap<String, String> zmlCache = new HashMap<>();
    public static int numOfTestRecommendChange = 0;
    public static String deviceToken;
    public static final String SP_DEBUG_COURSE_ZML_URL = "sp_debug_course_zml_url";

    /**
     * Null until setBaseZml runs; ConstantsNetInterface.init sets it to the release, UAT or test
     * player address according to the host.
     */
    private static String baseZml;

    public static void setBaseZml(String base) {
        baseZml = base;
    }

    public static String getBaseZml() {
        return baseZml;
    }

    /**
     * Builds the shared H5 query string on the first call and returns the cached commonParams
     * afterwards, e.g. ?platform=AM&deviceToken=abc&version=1.0.0&env=test1& with a trailing & so
     * callers can append more pairs. Because the result is cached, a later change to
     * HeaderParams.mEnv or the push id is not seen unless commonParams is emptied first.
     */
    public static String commonH5Params() {
        String dynamicSubscribe;
        if (StringUtils.isEmpty(commonParams)) {
            String pushToken = PushAgent.getInstance(Utils.getContext()).getRegistrationId();
            // isBlank rather than isEmpty, so a whitespace-only registration id also falls back to
            // deviceToken; if deviceToken is null as well, concatenation writes the text null into
            // the query.
            if (StringUtils.isBlank(pushToken)) {
                dynamicSubscribe = deviceToken;
            } else {
                dynamicSubscribe = pushToken;
            }
            String versionName = PackageUtils.getAppVersionName(Utils.getContext());
            // An empty HeaderParams.mEnv, which init sets for release and UAT, is sent as
            // env=test1.
            commonParams = "?platform=" + PLATFORM + "&deviceToken=" + dynamicSubscribe + "&version=" + versionName + "&env="+(StringUtils.isEmpty(HeaderParams.mEnv)? "test1":HeaderParams.mEnv)+ "&";
        }
        return commonParams;
    }

}
