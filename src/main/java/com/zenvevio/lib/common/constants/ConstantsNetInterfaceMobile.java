/*
 * Holds the base host address for each server environment and the relative request paths used with
 * them. The setter maps an integer environment code to one of four host prefixes and stores it in
 * a shared volatile field. The getter returns that stored prefix, or the test host when nothing
 * has been stored yet. Every prefix ends with a slash and the request paths start without one, so
 * plain concatenation puts exactly one slash between host and path. The paths are plain string
 * constants, grouped by feature under the section comments around them.
 */
package com.zenvevio.lib.common.constants;

import com.cyvozo.lib.basic.utils.StringUtils;

/**
 * 接口地址常量
 */
public class ConstantsNetInterfaceMobile {

    /**
     * 域名接口
     */
    public static final String RELEASE_PREFIX = "https://api.learnapp.example/";
    /**
     * Test host. The getter returns it whenever no prefix has been stored, and the setter stores
     * it for code 3 and for any code it does not recognise. Like every prefix except the release
     * one, it uses plain http.
     */
    public static final String DEBUG_PREFIX = "http://api-test.learnapp.example/";
    /**
     * Second test host, reached only through code 4 in the setter. It differs from DEBUG_PREFIX
     * only in the host label, so the same relative paths work against either test deployment.
     */
    public static final String DEBUG_PREFIX_2 = "http://api-test2.learnapp.example/";
    /**
     * Stored for code 2, which the setter's own comment calls the grey environment, despite the
     * RELEASE_UAT name.
     */
    public static final String RELEASE_UAT = "http://uat.learnapp.example/";

    /**
     * Currently selected prefix, shared by every caller of the class. It stays null until
     * setNetInterfacePrefix runs. Because it is volatile, a value written by one thread is visible
     * to getter calls on other threads without locking. Only the four prefix constants are ever
     * written here, so once it is set it never becomes empty again.
     */
    private volatile static String mobileUrl;

    //获取域名地址，未设置时使用测试环境
    public static String getNetInterfacePrefix() {
        // An unset prefix falls back to the test host, so a process that never calls the setter
        // sends its requests to the test environment rather than production.
        if (StringUtils.isEmpty(mobileUrl)) {
            return DEBUG_PREFIX;
        }
        // After any set call this returns the last stored constant; repeated setter calls
        // overwrite it and the last one wins. For example, after setNetInterfacePrefix(1),
        // appending LOGIN_ZMA to the result gives the https release host followed directly by
        // zma-stu-login/api/user/login.
        return mobileUrl;
    }

    //设置域名地址：1-生产环境 2-灰度环境 3-测试环境 4-测试环境2
    public static void setNetInterfacePrefix(int type) {
        // Maps the environment code to a prefix: 1 is release, 2 is UAT, 3 is test and 4 is the
        // second test host. The cases appear in the order 3, 4, 2, 1, which does not change the
        // result because each case ends with break. For example, setNetInterfacePrefix(2) followed
        // by getNetInterfacePrefix() yields the UAT host.
        switch (type){
            // Code 3 stores the same value as the default branch, so passing 3 behaves exactly
            // like passing an unrecognised value such as 0 or 5.
            case 3:
                mobileUrl = DEBUG_PREFIX;
                break;
            // Code 4 is the only way to select the second test host.
            case 4:
                mobileUrl = DEBUG_PREFIX_2;
                break;
            // Code 2 selects the UAT host, which like the test hosts uses http.
            case 2:
                mobileUrl = RELEASE_UAT;
                break;
            // Code 1 is the only branch that stores the https production host; every other code
            // leads to an http host.
            case 1:
                mobileUrl = RELEASE_PREFIX;
                break;
            // Unknown codes, including negative ones, fall back to the test host without any
            // exception. The stored value then matches what the getter would return if the setter
            // had never been called.
            default:
                mobileUrl = DEBUG_PREFIX;
                break;
        }

    }

    //登录
    public static final String LOGIN_ZMA = "zma-stu-login/api/user/login";
    //是否需要补充信息
    public static final String SHOW_OLD_UESR_INFO ="zma-stu-login/api/user/showCompleteUserInfo";
    //老用户登录提交完善信息
    public static final String PERFECT_INFO_OLD_UESR = "zma-stu-login/api/user/completeUserInfo";

    // 极光一键登陆
    public static final String JIGUANG_LOGIN = "zma-stu-login/api/user/oneClickLogin";

    //登出
    public static final String LOGOUT = "zma-stu-login/api/user/logout";
    //重置密码
    public static final String RESET_PASSWORD="zma-stu-login/api/user/forgetPassword";
    //自动登录 zma用户系统
    public static final String AUTO_LOGIN_ZMA = "zma-stu-login/api/access/autoLogin";
    //检查手机号 zma用户系统
    public static final String CHECK_MOBILE_ZMA = "zma-stu-login/api/user/checkMobile";
    //发送验证码 zma用户系统
    public static final String SEND_CODE_ZMA = "zma-stu-login/api/user/sendCode";
    //注册
    public static final String REGISTER = "students-api/api/user/registerStu";
    //发送验证码（不校验）
    public static final String SEND_CODE_NO_CHECK = "students-api/api/user/sendCodeNoCheck";
    //完善信息
    public static final String PERFECT_INFO="students-api/api/user/appointments";
    //获取年级科目
    public static final String GRADE_SUBJECT = "students-api/api/user/getGradeSub";

    // 极验验证码接口
    public static final String GEETEST_CAPTCHA_URL_ZMA = "zma-stu-login/api/geeTest/api1";

    //检测用户是否有课程列表 zma课程系统
    public static final String NEW_CHECK_USER_LESSON_ZMA = "zma-stu-lesson/api/lesson/checkUserLessonPermissions";
    //获取进行中的课程列表 zma课程系统
    public static final String COURSE_UNSTART_LESSON_ZMA = "zma-stu-lesson/api/lesson/unstartlessons";
    //获取已结束的课程列表 zma课程系统
    public static final String END_LIST_ZMA = "zma-stu-lesson/api/lesson/ended-list";
    //获取课程日历(课表)分日期列表 zma课程系统
    public static final String COURSE_CAL_DAY = "zma-stu-lesson/api/lesson/courseCalDayForApp";
    // 首次登录发放AI课程
    public static final String FIRST_LEARN = "zma-stu-lesson/api/lesson/firstLearn";
    // AI课程申请助教
    public static final String AI_APPLY_ASSIST="zma-stu-lesson/api/lesson/applyAssistForAISimulateLesson";
    // AI课程试听申请开课
    public static final String AI_OPEN_CLASS="zma-stu-lesson/api/lesson/openLesson";
    // AI课程设备检测弹框显示
    public static final String AI_TEST_DIALOG="zma-stu-lesson/api/lesson/showAi";
    // AI课程底部布局展示
    public static final String AI_TEST_BOTTOM_LAYOUT="zma-stu-lesson/api/lesson/showAiNew";
    // 更新设备检测状态
    public static final String AI_UPDATE_DEVICE_STATE="zma-stu-lesson/api/lesson/updateDeviceState";
    // 获取AI课程状态
    public static final String GET_AI_LESSON_STATE="zma-stu-lesson/api/lesson/getAiLessonState";
    /**Socket连接相关URL **/
    // 获取ping值
    public static final String SOCKET_PING = "zma-stu-lesson/api/load-balancing/ping";
    // ZMA 获取socket地址
    public static final String SOCKET_CONNECT = "zma-stu-lesson/api/load-balancing/fetch-server";
    // ZML 获取socket地址
    public static final String AI_SOCKET_URL = "zma-stu-lesson/api/load-balancing/fetch-ai-server";

    //判断在课列表接口（zma课程系统）
    public static final String COURSE_HAS_LESSONS_ZMA = "zma-stu-lesson/api/lesson/hasLessons";

    //验证当前登录token
    public static final String VALIDATE_TOKEN = "students-api/api/tokenParse/valid";

    //课程科目数量
    public static final String COURSE_SUBJECT_AMOUNT_ZMA = "zma-stu-lesson/api/lesson/subjectAmount";
    //首页topic标签
    public static final String HOME_TAB_ICON="students-api/api/index/loadHoliday";
    //学习主题
    public static final String QUERY_TOPIC="students-api/api/index/queryTopics";
    //模块变迁提示框语
    public static final String REMIND_BOARD="students-api/api/index/getRemindBoardInfo";
    //邀请分享统计
    public static final String INVITE_SHARE="students-api/api/inviteStudent/shareStats";
    //课程日历列表
    public static final String COURSE_CAL_LIST="students-api/api/lesson/courseCalListForApp";
    //获取学生课程内容
    public static final String GET_LESSON_ZML="students-api/api/lesson/getContentForStu";
    // 从OSS服务中获取文件的路径
    public static final String GET_FILE_URL="zma-stu-lesson/api/lesson/getFileUrl";
    // 获取AI课程资源
    public static final String GET_AI_LESSON_ZML="zma-stu-lesson/api/lesson/getAiContent";

    //更新版本
    public static final String UPDATE_VERSION="students-api/api/autoupdate/checkUpdate";
    //设置测试课报告已查看
    public static final String INDEX_TEST_REPORT="api/course/setTestLessonReportViewed";
    //首页注册
    public static final String INDEX_REGISTER="zma-stu-login/api/user/appoint";
    //自测
    public static final String SHOW_INDEX = "students-api/api/self/getSelfTest";

    //错题本我的错题 首页练习信息
    public static final String WRONG_INDEX="students-api/api/wrongQuestionBookHw/wrongIndex";
    //错题本我的错题知识点列表
    public static final String WRONG_KNOWLEDGE_LIST="students-api/api/wrongQuestionBookHw/findKnowledgeList";
    //智能练习首页错题本信息
    public static final String PRACTICE_WRONG_INDEX="students-api/api/wrongQuestionBook/getWrongIndexHeaderInfo";
    //智能练习首页错题本知识点列表
    public static final String PRACTICE_WRONG_KNOWLEDGE_LIST="students-api/api/wrongQuestionBook/queryWrongKnowledgeList";
    //智能练习下载pdf
    public static final String HOME_WORK_WRONG_BOOK_PAGE = "api/template/homework/wrongBook/";
    //首页 年级空页面 和有课程自由添加页面 该配置请求
    public static final String PUBLIC_HOME = "students-api/api/openapp/getTypeAndGrade";


    /**开放课获取首页公开课*/
    public static final String PUBLIC_HOME_LIST = "students-api/api/openapp/getCommodities";
    //开放课添加免费课
    public static final String FREE_ADD = "students-api/api/openapp/addTryCommodity";
    //开放课兑换优惠码
    public static final String EXCHANGE_LESSON = "students-api/api/openapp/exchangeOpe";
    //记录上课开始时间和结束时间
    public static final String RECORD_PLAY_LESSON = "students-api/api/openapp/recordVideoPlayInfo";
    //获取我的购课列表
    public static final String MY_LESSON = "api/openapp/getMyCommodities";
    //开放课课程详情
    public static final String PUBLIC_LESSON_DETAIL = "students-api/api/openapp/getCommodityInfoForApp";


    //资源域名地址
    public static final String RESOURCE_URL="students-api/api/resource/url";

    //课程安排-报告静默更新
    public static final String COURSE_SHARE_REPORT="students-api/api/lessonReport/updateStudyPlanToVisible";
    //课程报告访问
    public static final String LESSON_REPORT_ACCESS = "students-api/api/access/lessonReport";
    //更新设备状态
    public static final String HELP_ONLINE = "students-api/api/lesson/update_device";
    //是否显示平板弹框
    public static final String SHOW_PAD = "students-api/api/lesson/showPadFrm";

    /**帮助中心*/
    //帮助中心问题列表
    public static final String HELP_LIST = "students-api/api/student/helpList";
    //某问题对应详情列表
    public static final String HELP_DETAIL = "students-api/api/student/helpDetail";
    //在线帮助问题列表
    public static final String ONLINE_HELP_PROBLEMS = "students-api/api/app/onlineHelp/problems";
    //增加意见反馈
    public static final String FEEDBACK="students-api/api/student/saveStudentComment";
    //客服与反馈所需信息
    public static final String CUSTOMER_INFO="students-api/api/student/serviceAndFeedback";
    /**
     * Path to the service contract content. It sits among the help-centre entries and, like them,
     * lives under the students-api segment.
     */
    public static final String SERVICE_CONTRACT= "students-api/api/service_contract/content";
    //学生考试模拟列表
    public static final String EXAM_EXAM_LIST="students-api/api/exam/examList";
    //学生考试模拟筛选
    public static final String EXAM_EXAM_LIST_FILTER="students-api/api/exam/filterCondition";
    //学生课程评价是否打开H5
    public static final String COURSE_EVALUATE="students-api/api/lesson_evaluate/canShowFrm";

    //切换模拟考试
    public static final String EXAM_LIST="students-api/api/exam/simulation/changeExam";
    //获取课程文件地址
    public static final String LESSON_THAW_URL="zma-stu-lesson/api/lesson/getLessonFileUrl";
    //获取礼物
    public static final String GET_GIFT="students-api/api/gift/getGift";
    //学习能力诊断初始化
    public static final String DIAFOSIS_INIT="students-api/api/learning-ability-diagnosis/init";
    //保存学习能力诊断
    public static final String DIAFOSIS_SAVE="students-api/api/learning-ability-diagnosis/save";

    //首页新热点banner
    public static final String SIMULATION_HOT="students-api/api/exam/simulation/getHotPaper";
    //首页新推荐模拟
    public static final String SIMULATION_RECOMMEND="students-api/api/exam/simulation/getSelectedIndexInfo";
    //首页新筛选
    public static final String SIMULATION_FILTER_LIST="students-api/api/exam/simulation/getFilter";
    //首页新模拟列表
    public static final String SIMULATION_FILTER_PAGE="students-api/api/exam/simulation/getFilterPageList";
    //模拟新考试类型
    public static final String SIMULATION_TYPE_LIST="students-api/api/exam/simulation/getExamTypeList";

    //模拟考试封面
    public static final String SIMULATION_COVER="students-api/api/exam/simulation/cover";

    //欢迎页图片
    public static final String WEL_PIC="students-api/api/index/startUpShow";
    //首页无课弹框浮层广告
    public static final String GIFT_POSTER="students-api/api/activityConfig/query";

    /**--------------------------------------start------云搜题接口-----------------------------------------------**/
    //首页知识点列表
    public static final String KNOWLEDGE_LIST ="students-api/api/index/changeKnowledgeList";
    //根据科目id查找知识点列表
    public static final String KNOWLEDGE_LIST_BY_SUBJECT ="students-api/api/index/getKnowledgeListBySubject";
    //更新考试时间 页面状态 页面配置
    public static final String INDEX_INFO_ONE="students-api/api/index/indexInfo1";
    //首页考试模拟列表
    public static final String INDEX_INFO_TWO="students-api/api/index/indexInfo2";
    //首页课程安排
    public static final String INDEX_INFO_THREE="students-api/api/index/indexInfo3";
    //首页邀请好友
    public static final String INDEX_INVITE="students-api/api/index/inviteFrm";
    //首页切换列表
    public static final String CHANGE_LIST="students-api/api/index/changeList";
    //智能练习科目列表
    public static final String EXERCISE_SUBJECT_SUMMARY ="students-api/api/doExercise/getSubjectListInfo";
    //智能练习小科目列表
    public static final String EXERCISE_SUBJECT_LIST ="students-api/api/doExercise/getKnowledgeListInfo";

    //练习详情中知识点下章节信息
    public static final String CHAPTER_EXERCISE_LIST ="students-api/api/doExerciseChapter/getSubjectAccuracyAndChapter";
    //练习详情年级列表
    public static final String CHAPTER_EXERCISE_GRADE ="students-api/api/doExerciseChapter/getGradeAndSubject";
    //练习详情书本列表
    public static final String CHAPTER_EXERCISE_BOOK ="students-api/api/doExerciseChapter/getTextbookEdition";
    //练习详情单个章节刷新
    public static final String CHAPTER_EXERCISE_REFRESH ="students-api/api/doExerciseChapter/getChapterInfoById";

    /**课程页面获取课次上课状态接口**/
    public static final String LESSON_STATE ="students-api/api/lesson/getLessonStateByIds";

    //我的信息
    public static final String STUDENTINFO="students-api/api/student/info";
    /**
     * Path in the studycode group of students-api, listed between the profile entry and the
     * order-centre entry.
     */
    public static final String STUDY_CODE="students-api/api/studycode/exStudyCode";
    //订单中心
    public static final String TRADEDETAILS="students-api/api/content/tradeDetails";
    //充值明细
    public static final String RECHARGEDETAIL = "api/content/payments";
    /**
     * Unlike the payments path just above, which starts directly with api/, this one carries the
     * students-api segment. It shares the content group with the order-centre path.
     */
    public static final String ZMLEARNPHONE="students-api/api/content/info";
    /**
     * Products path in the same students-api content group as the path above.
     */
    public static final String SETMEALPACK="students-api/api/content/products";
    /**
     * Paths prefixed CANCEL_ that live under students-api/api/user share that user group with the
     * registration and verification-code paths near the top of the class.
     */
    public static final String CANCEL_GET_CODE="students-api/api/user/sendVcode";
    /**
     * Path ending in isPayed, in the same students-api user group as the path before it.
     */
    public static final String CANCEL_ISPAY="students-api/api/user/isPayed";
    /**
     * Last of the CANCEL_ paths under students-api. The two CANCEL_ paths that follow use the
     * zma-stu-login service instead.
     */
    public static final String CANCEL_USER="students-api/api/user/cancelUser";
    /**
     * Path in the set group of the zma-stu-login service, ending in userRestore.
     */
    public static final String CANCEL_SET_USER_CHECK = "zma-stu-login/api/set/userRestore";
    /**
     * Companion path in the same zma-stu-login set group, ending in userShow.
     */
    public static final String CANCEL_SET_SHOW ="zma-stu-login/api/set/userShow";
    //查看网课时长
    public static final String STUDYTIME="api/student/hours";
    /**-----------------------------------------end--------------------------------------------**/

    //消息红点接口
    public static final String MY_MESSAGE="students-api/api/msg/getCount";
    //消息列表
    public static final String MY_MESSAGE_LIST="students-api/api/msg/getMsg";
    //消息全部已读接口
    public static final String MESSAGE_READ_ALL="students-api/api/msg/readAll";
    //消息根据类型已读接口
    public static final String MESSAGE_READ_BY_ID="students-api/api/msg/readMsg";
    //消息更新为已读
    public static final String NEW_MESSAGE_READ = "api/message/updateMsgToRead";
    //我的界面
    public static final String USERCENTER="students-api/api/student/stuCenter";

    //上传截屏
    public static final String UPLOAD_SCREEN_SHOT="students-api/api/lesson/uploadScreenshot";
    // 上传头像url
    public static final String UPLOAD_HEAD_IMG="zma-stu-login/api/student/uploadAvatar";
    // 修改个人信息
    public static final String MODIFY_INFO = "zma-stu-login/api/student/modifyInfo";
    // 首页签到
    public static final String SIGN="students-api/api/sign/signOn";
    // 获取签到信息
    public static final String GET_SIGN_WEEK_FINO="students-api/api/sign/showSignInfo";
    // 邀请好友
    public static final String INVITE_FRIEND="students-api/api/recommend/url";
    //创建订单
    public static final String CREATEORDER="students-api/api/payment/createOrder";
    //根据课程获取预习课件
    public static final String PREVIEW_COURSE_GET = "zma-stu-lesson/api/preview-course-ware/get-by-lesson-id";
    //更新预习课件进度
    public static final String PREVIEW_COURSE_UPDATE_PROGRESS = "zma-stu-lesson/api/preview-course-ware/update-progress";
    //支付宝支付信息
    public static final String PAY_ALIPAY = "api/alipay/getPayInfo";


    /**云搜题支付**/

    //套餐包
    public static final String PACKAGEORDER="api/payment/orderConfirm";
    //协议页面
    public static final String PROTOCOL="api/contracts/lookup";
    //我的试卷列表
    public static final  String MY_EXAM_PAPER_LIST="students-api/api/exam/myExam/getMyExamPaperList";
    //我的试卷报告
    public static final  String MY_EXAM_PAPER_REPORT="students-api/api/exam/myExam/examReport";
    //试卷完成情况
    public static final String GET_EXAM_PAPER_SITUATION = "students-api/api/exam/myExam/getExamPaperSituation";
    //学习伙伴再接再厉接口
    public static final  String STUDY_PARTNER_FOCUS="students-api/api/learningJourney/focus";
    //学习伙伴再接再厉列表接口
    public static final  String STUDY_PARTNER_FOCUS_LIST="students-api/api/learningJourney/getFocusList";
    //打卡保存记录
    public static final  String STUDY_PUNCH_CARD="students-api/api/learningJourney/savePunchCardInfo";
    //获取学习计划练习状态
    public static final  String STUDY_PLAN_STATE_EXERCISE="students-api/api/learningJourney/getStudyPlanStateExercise";
    //成长历程写入
    public static final  String USER_GROWTH="api/growth/growthAdd";
    //推送打卡成功
    public static final  String PUSH_PUNCH_CARD="students-api/api/learningJourney/pushPunchCard";
    //保存设备推送
    public static final  String SAVE_DEVICE_TOKEN="students-api/api/device/saveDeviceToken";
    //发放优惠券
    public static final String COUPON = "api/payment/coupon";
    //我的试卷筛选条件
    public static final String MY_EXAM_PAPER_FILTER="students-api/api/exam/myExam/getMyExamFilter";
    //支付校验
    public static final String VALIDATE_PAY_TYPE="api/payment/validatePayType";
    //课程反馈
    public static final String GLESSON_RECORD = "students-api/api/lesson/getLessonAssessmentRecords";
    /**任务中心**/
    //获取任务列表接口
    public static final String TASK_CENTER="students-api/api/studentTask/list";

    /**结课作业**/
    //获取作业列表
    public static final  String HOME_WORK_LIST="students-api/api/homework/list";
    //获取作业详情
    public static final  String HOME_WORK_DETAIL="students-api/api/homework/homeworkDetail";
    //获取作业成绩报告
    public static final  String WORK_REPORT="students-api/api/homework/getHomeworkReport";
    //获取作业状态
    public static final  String GET_HOMEWORK_STATE="students-api/api/homework/getHomeworkState";
    //获取腾讯云签名
    public static final  String GET_TENCENT_SIGN_KEY="students-api/api/tencent/sign";
    //添加新地址
    public static final  String ADD_ADDRESS="students-api/api/address/add";
    //编辑地址
    public static final  String EDIT_ADDRESS="students-api/api/address/edit";
    //删除地址
    public static final  String DELETE_ADDRESS="students-api/api/address/delete";
    //获取地址
    public static final  String FETCH_ADDRESS="students-api/api/address/list";
}
