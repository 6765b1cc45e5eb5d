/*
 * Holds the relative request paths of the mobile student client, most of them under one of three
 * service roots (students-api, zma-stu-login, zma-stu-lesson), together with four selectable base
 * prefixes. No path carries a scheme or host; the host comes only from getNetInterfacePrefix,
 * which reads one shared volatile field. setNetInterfacePrefix maps an integer code to one of the
 * four prefixes and writes that field. The getter falls back to DEBUG_PREFIX whenever the field is
 * reported empty, so nothing but the test prefix is returned until the setter has stored another
 * choice.
 */
package com.zenvevio.course.am.constants;

import com.cyvozo.lib.basic.utils.StringUtils;

/**
 * describe: 接口配置
 */
public class ConstantsNetInterfaceMobile {

    /**
     * Base prefix chosen by code 1 in setNetInterfacePrefix. It is the only one of the four that
     * uses https. Like the others it ends with a slash, while most paths below start without one.
     */
    public static final String RELEASE_PREFIX = "https://appapi.learn.example/";/* 正式 */
    /**
     * Base prefix chosen by code 2. Nothing else in this class reads it, so within the class it is
     * reachable only through the setter.
     */
    public static final String RELEASE_UAT = "http://app.uat.ops.example/";/* 灰度环境 */
    /**
     * Chosen in three ways: by code 3, by every code outside 1 to 4 through the default branch,
     * and by the getter whenever the stored prefix is reported empty.
     */
    public static final String DEBUG_PREFIX = "http://appapi-test.learn.example/";/* 测试 */
    /**
     * Base prefix chosen by code 4. It differs from DEBUG_PREFIX only in the host name, not in
     * scheme or in path layout.
     */
    public static final String DEBUG_PREFIX_2 = "http://appapi-test2.learn.example/";/* 测试2 */

    /**
     * ?版本自动更新-在线初始化
     */
    public final static String UPDATE_VERSION = "students-api/api/autoupdate/checkUpdate";
    /**
     * ?自测入口
     */
    public static final String SHOW_INDEX = "students-api/api/self/getSelfTest";

    /**
     * 保存设备信息  日志上传
     */
    public static final String SAVE_DEVICE = "students-api/api/user/saveDevice";
    /**
     * 保存用户推送消息token
     */
    public static final String SAVE_DEVICE_TOKEN = "students-api/api/device/saveDeviceToken";
    /**
     * 上传设备信息
     */
    public static final String UPLOAD_DEVICE_INFO = "students-api/api/device/collect";

    /**
     * 校验是否ip异常审核confirm
     */
    public static final String IP_WORN_CONFIRM = "/zma-stu-login/api/user/login/confirm";

    /**
     * ?资源url
     */
    public static final String RESOURCE_URL = "students-api/api/resource/url";

    /**
     * ?根据年级、加载年级科目、教材、教材版本
     */
    public static final String GRADE_SUBJECT = "students-api/api/user/getGradeSub";

    /**
     * 首页
     */
    public static final String INDEX_INFO = "students-api/api/index/indexInfo";

    /**
     * One of the index-group paths under students-api, next to INDEX_INFO. Like every path here it
     * is relative and gets its host from the current prefix.
     */
    public static final String INDEX_MY_LESSON = "students-api/api/index/indexLesson";

    /**
     * 首页课后作业提示
     */
    public static final String INDEX_MY_AFTER_WORK = "students-api/diamondKong/showHomeWorkTip";

    /**
     * Another index-group path under students-api. Note that INDEX_MY_AFTER_WORK just above also
     * serves the home page but lies in a different group, diamondKong.
     */
    public static final String INDEX_INVITE = "students-api/api/index/inviteFrm";

    /**
     * 底部海报
     */
    public static final String BOTTOM_POSTER = "students-api/api/config/bottomPoster";

    /**
     * 首页消息条数
     */
    public static final String STATISTICS_MSG = "students-api/api/msg/statisticsMsg";
    /**
     * 作业跳转
     */
    public static final String HOMEWORK_SHOW = "students-api/api/homework/ifSkip";

    /**
     * Despite its name pairing with the exam constants further down, this path lies in the
     * students-api index group, not in the exam group.
     */
    public static final String TEST_PAPER_CHANGE = "students-api/api/index/changeSelectedExams";

    /**
     * Although named like the index constants, this path belongs to the zma-stu-login service
     * root, the same root as REGISTER and LOGIN_ZMA, not to students-api.
     */
    public static final String INDEX_REGISTER = "zma-stu-login/api/user/appoint";

    /**
     * Index-group path under students-api. It is separate from the other report paths in the
     * class, such as COURSE_SHARE_REPORT and LESSON_REPORT_URL.
     */
    public static final String INDEX_TEST_REPORT = "students-api/api/index/readLessonReport";

    /**
     * ?注册
     */
    public static final String REGISTER = "zma-stu-login/api/user/registerStu";
    /**
     * ?登录
     */
    public static final String LOGIN_ZMA = "zma-stu-login/api/user/login";

    /**
     * 校验手机号
     */
    public static final String CHECK_MOBILE_ZMA = "zma-stu-login/api/user/checkMobile";

    /**
     * ?重置密码
     */
    public static final String RESET_PASSWORD = "zma-stu-login/api/user/forgetPassword";

    /**
     * 自动登录(又名:一键登录)
     */
    public static final String AUTO_LOGIN_ZMA = "zma-stu-login/api/access/autoLogin";

    /**
     * ?手机验证码  发送验证码
     */
    public static final String SEND_CODE_ZMA = "zma-stu-login/api/user/sendCode";

    /**
     * 手机验证码(没有短信下发)
     */
    public static final String SEND_CODE_NO_CHECK = "zma-stu-login/api/user/sendCodeNoCheck";

    /**
     * ?登出
     */
    public static final String LOGOUT = "zma-stu-login/api/user/logout";

    /**
     * ?手机号登录注册
     */
    public static final String AUTO_APPOINT = "zma-stu-login/api/user/autoAppointment";
    /**
     * ?完善资料
     */
    public static final String PERFECT_INFO_OLD_UESR = "zma-stu-login/api/user/completeUserInfo";
    /**
     * ?reg 完善资料
     */
    public static final String PERFECT_INFO = "students-api/api/user/appointments";

    /**
     * 显示老用户的完善资料页面
     */
    public static final String SHOW_OLD_UESR_INFO = "zma-stu-login/api/user/showCompleteUserInfo";

    /**
     * ?上传头像
     */
    public static final String UPLOAD_HEAD_IMG = "zma-stu-login/api/student/uploadAvatar";

    /**
     * 修改学生资料
     */
    public static final String MODIFY_INFO = "zma-stu-login/api/student/modifyInfo";

    /**
     * 极光登录
     */
    public final static String JIGUANG_LOGIN = "zma-stu-login/api/user/oneClickLogin";

    /**
     * ?个人中心
     */
    public static final String USERCENTER = "students-api/api/student/stuCenter";

    /**
     * ?节日皮肤
     */
    public static final String HOLIDAY_SKIN = "students-api/api/skin/app/load";

    /**
     * ?活动配置
     */
    public static final String GIFT_POSTER = "students-api/api/activityConfig/query";

    /**
     * ?获取精品课页几年级科目
     */
    public static final String PUBLIC_HOME = "students-api/api/openapp/getTypeAndGrade";

    /**
     * ?获取首页精品课程
     */
    public static final String PUBLIC_HOME_LIST = "students-api/api/openapp/getCommodities";

    /**
     * ?获取课程 tab 页共用 banner 图
     */
    public static final String PUBLIC_CLASS_BANNER = "students-api/api/course/app/microCourses";

    /**
     * ?课程简介
     */
    public static final String PUBLIC_LESSON_DETAIL = "students-api/api/openapp/getCommodityInfoForApp";

    /**
     * ?我的课程
     */
    public static final String MY_LESSON = "students-api/api/openapp/getMyCommodities";
    /**
     * ?添加课程
     */
    public static final String FREE_ADD = "students-api/api/openapp/addTryCommodity";

    /**
     * ?记录录播课消费
     */
    public static final String RECORD_PLAY_LESSON = "students-api/api/openapp/recordVideoPlayInfo";

    /**
     * ?我的消息里条数
     */
    public static final String MY_MESSAGE = "students-api/api/msg/getCount";
    /**
     * ?我的消息
     */
    public static final String MY_MESSAGE_LIST = "students-api/api/msg/getMsg";

    /**
     * ?阅读全部
     */
    public static final String MESSAGE_READ_ALL = "students-api/api/msg/readAll";

    /**
     * ?阅读单个消息
     */
    public static final String MESSAGE_READ_BY_ID = "students-api/api/msg/readMsg";
    /**
     * 消息接口读取
     */
    public static final String NEW_MESSAGE_READ = "students-api/api/message/updateMsgToRead";

    /**
     * ?个人中心充值详情
     */
    public static final String RECHARGEDETAIL = "api/content/payments";
    /**
     * ?个人中心学时详情
     */
    public static final String STUDYTIME = "api/student/hours";
    /**
     * ?个人中心学生信息
     */
    public static final String STUDENTINFO = "students-api/api/student/info";
    /**
     * ?个人中心客服与反馈信息
     */
    public static final String CUSTOMER_INFO = "students-api/api/student/serviceAndFeedback";

    /**
     * ?个人中心交易详情
     */
    public static final String TRADEDETAILS = "students-api/api/content/tradeDetails";
    /**
     * ?个人中心个人信息
     */
    public static final String ZMLEARNPHONE = "students-api/api/content/info";

    /**
     * ?获取年级科目
     */
    public static final String MASTER_HOME_GRADE_SUBJECT = "students-api/api/audio/grade";
    /**
     * ?获取课程列表
     */
    public static final String MASTER_LESSON_LIST = "students-api/api/audio/pkgList";

    /**
     * 我的作业
     */
    public static final String HOME_WORK_LIST = "students-api/api/homework/list";

    /**
     * 作业详情
     */
    public static final String HOME_WORK_DETAIL = "students-api/api/homework/homeworkDetail";
    /**
     * 汇报
     */

    public static final String WORK_REPORT = "students-api/api/homework/getHomeworkReport";

    /**
     * 作业状态
     */
    public static final String GET_HOMEWORK_STATE = "students-api/api/homework/getHomeworkState";

    /**
     * 作业答题图片上传
     */
    public static final String UPLOAD_PIC = "students-api/api/homework/answerPic/upload";

    /**
     * ?分享课点
     */
    public static final String COURSE_SHARE_REPORT = "students-api/api/lessonReport/updateStudyPlanToVisible";
    /**
     * 学情概览
     */
    public static final String GLESSON_RECORD = "students-api/api/lesson/getLessonAssessmentRecords";

    /**
     * ?阅读页初始化
     */

    public static final String LEARN_DATA_RECOMMEND = "students-api/api/studyinfo/basicInfo";
    /**
     * 我的书架
     */
    public static final String LEARN_DATA_BOOK_SHELF = "students-api/api/studyinfo/book-shelf";
    /**
     * 最近阅读
     */
    public static final String LEARN_DATA_RECENT = "students-api/api/studyinfo/recent";
    /**
     * 我的书籍
     */
    public static final String LEARN_DATA_ITEM = "students-api/api/studyinfo/page";
    /**
     * 学新知查看书籍笔记记录
     */
    public static final String LEARN_DATA_BOOK_NOTES = "students-api/api/studyinfo/bookNotes";

    /**
     * app 邀请有礼领取分享链接
     */

    public static final String INVITE_FRIEND = "students-api/api/recommend/url";
    /**
     * 阅读task接口
     */

    public final static String TASK_CENTER = "students-api/api/studentTask/list";

    /**
     * 上课权限、权益配置
     */

    public final static String NEW_CHECK_USER_LESSON_ZMA = "zma-stu-lesson/api/lesson/checkUserLessonPermissions";

    /**
     * First of several AI paths in the lesson group of zma-stu-lesson. This path and
     * AI_TEST_BOTTOM_LAYOUT differ only by the New suffix on the endpoint.
     */
    public final static String AI_TEST_DIALOG = "zma-stu-lesson/api/lesson/showAi";

    /**
     * Shares the showAi stem with AI_TEST_DIALOG but is a distinct endpoint, so the two constants
     * are not interchangeable.
     */
    public final static String AI_TEST_BOTTOM_LAYOUT = "zma-stu-lesson/api/lesson/showAiNew";

    /**
     * Also in the zma-stu-lesson lesson group, as are GET_AI_LESSON_STATE and GET_AI_LESSON_ZML
     * further down.
     */
    public final static String AI_APPLY_ASSIST = "zma-stu-lesson/api/lesson/applyAssistForAISimulateLesson";

    /**
     * Lesson-group path under zma-stu-lesson. Unlike the AI paths around it, the endpoint name
     * itself does not mention AI.
     */
    public final static String AI_OPEN_CLASS = "zma-stu-lesson/api/lesson/openLesson";

    /**
     * AI课状态
     */
    public final static String GET_AI_LESSON_STATE = "zma-stu-lesson/api/lesson/getAiLessonState";

    /**
     * ?上课接口
     */


    public final static String GET_LESSON_ZML = "zma-stu-lesson/api/lesson/getContentForStu";
    /**
     * ?AI上课接口
     */
    public final static String GET_AI_LESSON_ZML = "zma-stu-lesson/api/lesson/getAiContent";


    /**
     * ?更新ppt时转换单位
     */

    public final static String GET_FILE_URL = "zma-stu-lesson/api/lesson/getFileUrl";
    /**
     * 上传截图
     */
    public final static String UPLOAD_SCREEN_SHOT = "students-api/api/lesson/uploadScreenshot";
    /**
     * ?上课接口, 获取tencent的签名
     */
    public final static String LESSON_MEDIA_TOKEN = "zma-stu-lesson/api/lesson/getLessonToken";
    /**
     * 冰冻课件资源url
     */
    public final static String LESSON_THAW_URL = "zma-stu-lesson/api/lesson/getLessonFileUrl";

    /**
     * frame web 上传截图
     */
    public final static String ONE_UPLOAD_PIC = "students-api/api/lesson/upload";

    /**
     * ?初始化，获取隐私课是否已上 未开始课程是否已下单
     */
    public final static String COURSE_LESSON_PAGE_ZMA = "zma-stu-lesson/api/lesson/lessonPage";

    /**
     * 是否有课
     */
    public static final String COURSE_HAS_LESSONS_ZMA = "zma-stu-lesson/api/lesson/hasLessons";

    /**
     * ?科目A_正在进行
     */
    public static final String COURSE_SUBJECT_AMOUNT_ZMA = "zma-stu-lesson/api/lesson/subjectAmount";
    /**
     * ?科目A_已结束
     */
    public static final String END_LIST_ZMA = "zma-stu-lesson/api/lesson/ended-list";
    /**
     * ?科目A_未开始
     */
    public static final String COURSE_UNSTART_LESSON_ZMA = "zma-stu-lesson/api/lesson/unstartlessons";
    /**
     * ?一站式  首页
     */
    public final static String WEL_PIC = "students-api/api/index/startUpShow";
    /**
     * ?我的课点
     */
    public final static String COURSE_CAL_DAY = "zma-stu-lesson/api/lesson/courseCalDayForApp";
    /**
     * ?我的课点
     */
    public final static String COURSE_CAL_LIST = "zma-stu-lesson/api/lesson/courseCalListForApp";
    /**
     * ?跳进教室 准备
     */
    public final static String SHOW_PAD = "students-api/api/lesson/showPadFrm";
    /**
     * 初始化上课tip接口
     */
    public final static String TEST_LESSON = "zma-stu-lesson/api/lesson/testLesson";


    /**
     * 上课socket地址
     */
    public final static String SOCKET_CONNECT = "zma-stu-lesson/api/load-balancing/fetch-server";

    /**
     * Sits in the same load-balancing group as SOCKET_CONNECT but has its own fetch-ai-server
     * endpoint. SOCKET_PING is the third path in that group.
     */
    public final static String AI_SOCKET_URL = "zma-stu-lesson/api/load-balancing/fetch-ai-server";

    /**
     * Although declared among the socket constants, this path is in the lesson group of
     * zma-stu-lesson, not in the load-balancing group.
     */
    public final static String AI_UPDATE_DEVICE_STATE = "zma-stu-lesson/api/lesson/updateDeviceState";
    /**
     * 推送作业相关信息
     */
    public final static String PUSH_PUNCH_CARD = "students-api/api/learningJourney/pushPunchCard";
    /**
     * 上课地址的心跳地址
     */
    public final static String SOCKET_PING = "zma-stu-lesson/api/load-balancing/ping";

    /**
     * ?课后 评价有礼是否可申请
     */
    public final static String COURSE_EVALUATE = "students-api/api/lesson_evaluate/canShowFrm";

    /**
     * ?课后点击分享确定
     */
    public final static String EXCHANGE_LESSON = "students-api/api/openapp/exchangeOpe";

    /*****************************测试考情***********************************************/
    /**
     * 考试筛选条件列表
     */
    public static final String EXAM_EXAM_LIST_FILTER = "students-api/api/exam/filterCondition";
    /**
     * ?考试列表
     */
    public static final String EXAM_EXAM_LIST = "students-api/api/exam/examList";

    /**
     * ?获取我的试卷报告筛选条件
     */
    public static final String MY_EXAM_PAPER_FILTER = "students-api/api/exam/myExam/getMyExamFilter";
    /**
     * ?获取我的试卷列表
     */
    public static final String MY_EXAM_PAPER_LIST = "students-api/api/exam/myExam/getMyExamPaperList";
    /**
     * ?我的试卷报告
     */
    public static final String MY_EXAM_PAPER_REPORT = "students-api/api/exam/myExam/examReport";

    /**
     * ?虚拟考试筛选条件列表
     */
    public static final String SIMULATION_FILTER_LIST = "students-api/api/exam/simulation/getFilter";
    /**
     * ?虚拟考试条件筛选获取试卷列表
     */
    public static final String SIMULATION_FILTER_PAGE = "students-api/api/exam/simulation/getFilterPageList";
    /**
     * ?虚拟考试精选推荐试卷
     */
    public static final String SIMULATION_RECOMMEND = "students-api/api/exam/simulation/getSelectedIndexInfo";
    /**
     * 虚拟考试热门试卷
     */
    public static final String SIMULATION_HOT = "students-api/api/exam/simulation/getHotPaper";
    /**
     * ?考情页 -- 虚拟考试的入口列表
     */
    public static final String SIMULATION_TYPE_LIST = "students-api/api/exam/simulation/getExamTypeList";
    /**
     * ?我的试卷报告结果查询
     */
    public static final String GET_EXAM_PAPER_SITUATION = "students-api/api/exam/myExam/getExamPaperSituation";
    /*****************************考情结束***********************************************/

    /************************** 签到接口S ************************************/
    public final static String SIGN = "students-api/api/sign/signOn";
    /**
     * ?周进度展示接口
     */
    public final static String GET_SIGN_WEEK_FINO = "students-api/api/sign/showSignInfo";
    /************************** 签到接口E ************************************/


    /************************** 找回密码 ************************************/

    /**
     * ?极验获取参数接口
     */
    public final static String GEETEST_CAPTCHA_URL_ZMA = "zma-stu-login/api/geeTest/api1";

    /**
     * ?校验token
     */
    public final static String VALIDATE_TOKEN = "students-api/api/tokenParse/valid";
    /************************** 找回密码END ************************************/

    /**
     * ?找助教链接
     */
    public final static String HELP_ONLINE = "students-api/api/lesson/update_device";

    /**
     * ?个人中心反馈
     */
    public final static String FEEDBACK = "students-api/api/student/saveStudentComment";

    /**
     * ?我的反馈-列表
     */
    public final static String HELP_LIST = "students-api/api/student/helpList";

    /**
     * ?我的反馈-详情
     */
    public final static String HELP_DETAIL = "students-api/api/student/helpDetail";
    /************************** 注销用户相关接口 ************************************/
    public final static String CANCEL_GET_CODE = "students-api/api/user/sendVcode";
    /**
     * ?判断是否支付
     */
    public final static String CANCEL_ISPAY = "students-api/api/user/isPayed";
    /**
     * ?取消用户
     */
    public final static String CANCEL_USER = "zma-stu-login/api/user/cancelUser";
    /**
     * ?取消设置用户是否显示
     */
    public final static String CANCEL_SET_SHOW = "zma-stu-login/api/set/userShow";
    /**
     * ?取消设置用户校验
     */
    public final static String CANCEL_SET_USER_CHECK = "zma-stu-login/api/set/userRestore";
    /************************** 注销用户相关接口 ************************************/

    /***********************************地址管理**********************************************/
    /**
     * 新增地址
     */
    public final static String ADD_ADDRESS = "students-api/api/address/add";
    /**
     * 地址列表
     */
    public final static String FETCH_ADDRESS = "students-api/api/address/list";
    /**
     * 地址更新
     */
    public final static String EDIT_ADDRESS = "students-api/api/address/edit";
    /**
     * 地区查询
     */
    public final static String ADDRESS_QUERY = "students-api/api/student/area";
    /**
     * 地址删除
     */
    public final static String DELETE_ADDRESS = "students-api/api/address/delete";
    /***********************************地址管理**********************************************/


    /**
     * ?获取阿里云的权限token，用于oss上传
     */
    public final static String ALIYUN_TOKEN = "students-api/api/aliyun/access";

    /*****************************学习能力测评************************************************/
    /**
     * 学习能力测评初始化接口
     */
    public final static String DIAFOSIS_INIT = "students-api/api/learning-ability-diagnosis/init";
    /**
     * 学习能力测评保存接口
     */
    public final static String DIAFOSIS_SAVE = "students-api/api/learning-ability-diagnosis/save";
    /*****************************学习能力测评 end ************************************************/


    /**
     * 试卷推荐数据
     */
    public final static String TEST_PAPER_RECOMMEND_CHANGE = "students-api/api/recommend/data";
    /**
     * 试卷测评不准反馈
     */
    public final static String TEST_PAPER_RECOMMEND_INACCURATE_FEEDBACK = "students-api/api/recommend/feedback";
    /**
     * 试卷测评不准展示理由
     */
    public final static String TEST_PAPER_RECOMMEND_INACCURATE_REASON = "students-api/api/recommend/queryConditions";


    /**
     * ?错题本 悬浮窗错题/掌握情况数目
     */
    public final static String WRONG_INDEX = "students-api/api/wrongQuestionBookHw/wrongIndex";

    /**
     * ?悬浮窗 重点错题/重点掌握的知识点列表
     */
    public final static String WRONG_KNOWLEDGE_LIST = "students-api/api/wrongQuestionBookHw/findKnowledgeList";

    /*****************************习题课************************************************/
    /**
     * 难点难题
     */
    public final static String EXERCISE_SUBJECT_SUMMARY = "students-api/api/doExercise/getSubjectListInfo";
    /**
     * 知识点
     */
    public final static String EXERCISE_SUBJECT_LIST = "students-api/api/doExercise/getKnowledgeListInfo";
    /************************** 习题课E ************************************/

    /***************************我的  学练热门接口*****************************************/
    /**
     * 年级科目
     */
    public final static String CHAPTER_EXERCISE_GRADE = "students-api/api/doExerciseChapter/getGradeAndSubject";

    /**
     * 教材版本
     */
    public final static String CHAPTER_EXERCISE_BOOK = "students-api/api/doExerciseChapter/getTextbookEdition";

    /**
     * 章节列表
     */
    public final static String CHAPTER_EXERCISE_LIST = "students-api/api/doExerciseChapter/getSubjectAccuracyAndChapter";

    /**
     * 刷新章节
     */
    public final static String CHAPTER_EXERCISE_REFRESH = "students-api/api/doExerciseChapter/getChapterInfoById";
    /**
     * 打点接口
     */
    public final static String USER_GROWTH = "students-api/api/growth/growthAdd";

    /**
     * 我的错题-头部信息
     */
    public final static String PRACTICE_WRONG_INDEX = "students-api/api/wrongQuestionBook/getWrongIndexHeaderInfo";

    /**
     * ?我的错题-重点错题/重点掌握的知识点列表
     */
    public final static String PRACTICE_WRONG_KNOWLEDGE_LIST = "students-api/api/wrongQuestionBook/queryWrongKnowledgeList";
    /**
     * 课程状态
     */
    public final static String LESSON_STATE = "students-api/api/lesson/getLessonStateByIds";

    /**
     * 获取课程打开报告的token
     */
    public final static String LESSON_REPORT_ACCESS = "students-api/api/access/lessonReport";

    /**
     * 获取课程打开报告的url  lessonUid
     */
    public final static String LESSON_REPORT_URL = "zma-stu-lesson/api/lesson/getLessonReport";


    /**
     * Lesson-group path under zma-stu-lesson. It shares its root with TEST_LESSON but names a
     * different endpoint.
     */
    public static final String SEEN_TEST_LESSON = "zma-stu-lesson/api/lesson/seenTestLesson";


    /***************************************** 预习课接口begin ****************************************/
    //是否需要展示弹框
    public static final String PREVIEW_COURSE_GET = "zma-stu-lesson/api/preview-course-ware/get-by-lesson-id";
    //更新预习课进度
    public static final String PREVIEW_COURSE_UPDATE_PROGRESS = "zma-stu-lesson/api/preview-course-ware/update-progress";
    /***************************************** 预习课接口end ****************************************/

    public static final String QUERY_REMIND_TOGGLE = "/students-api/api/setting/queryRemindToggle";

    /**
     * Like QUERY_REMIND_TOGGLE just above and IP_WORN_CONFIRM, this path begins with a slash,
     * while most paths here do not and all four prefixes end with one. It is the set counterpart
     * of QUERY_REMIND_TOGGLE in the same settings group.
     */
    public static final String SET_REMIND_TOGGLE = "/students-api/api/setting/setRemindToggle";
    /*********************on line help***********************/
    public static final String ONLINE_HELP_PROBLEMS = "students-api/api/app/onlineHelp/problems";//获取在线常见问题接口


    /**
     * The only mutable state in the class: the prefix chosen by the setter, shared by every caller
     * of the getter. It starts out null. Volatile makes a value written on one thread visible to
     * later reads on another. Each write stores a single reference, so no lock is taken. Only the
     * setter assigns it, and it stores nothing but the four prefix constants.
     */
    private static volatile String mobileUrl;

    /**
     * 获取接口的环境
     */
    public static String getNetInterfacePrefix() {
        // Returns the stored prefix, or DEBUG_PREFIX when StringUtils.isEmpty reports it empty.
        // The field is read twice, once for the test and once for the result. Because the setter
        // stores only non-empty constants, a change between the two reads still yields one of the
        // four prefixes. Example: after setNetInterfacePrefix(1) this returns RELEASE_PREFIX.
        return StringUtils.isEmpty(mobileUrl) ? DEBUG_PREFIX : mobileUrl;
    }

    /**
     * 设置接口的环境
     */
    public static void setNetInterfacePrefix(int netInterdace) {
        // Codes 1 to 4 select RELEASE_PREFIX, RELEASE_UAT, DEBUG_PREFIX and DEBUG_PREFIX_2 in
        // turn. Every other value, such as 0, -1 or 5, reaches the default branch and stores
        // DEBUG_PREFIX, so an unexpected code selects the test prefix rather than failing. Each
        // call replaces the previous choice, so the last call wins.
        switch (netInterdace) {
            case 1: // 正式
                // Only this branch selects the https prefix.
                mobileUrl = RELEASE_PREFIX;
                break;
            case 2: // 灰度
                mobileUrl = RELEASE_UAT;
                break;
            case 3: // 测试
                // Stores the same prefix as the default branch, so code 3 and an unknown code have
                // identical effects.
                mobileUrl = DEBUG_PREFIX;
                break;
            case 4: // 测试2
                mobileUrl = DEBUG_PREFIX_2;
                break;
            // Reached for any code outside 1 to 4. For example, setNetInterfacePrefix(7) stores
            // DEBUG_PREFIX, after which getNetInterfacePrefix returns the same prefix as after
            // setNetInterfacePrefix(3).
            default:
                mobileUrl = DEBUG_PREFIX;
                break;
        }
    }
}
