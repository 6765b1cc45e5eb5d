/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, which Retrofit turns into
 * request-building calls. Each method is a single, independent request: form-encoded POSTs send
 * their map as @FieldMap fields, GETs send theirs as @QueryMap query parameters, and JSON-style
 * POSTs send a typed object, list or map as @Body. Most calls return an RxJava Observable of
 * BaseBean<T>, which sends nothing until subscribed. Some parse the whole reply into one bean, and
 * a few return retrofit2.Call, which runs only on execute or enqueue. The interface holds no
 * state, so calls need no fixed order.
 */
package com.zenvevio.course.am.apiservices;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.afterwork.bean.ExamFilterBean;
import com.zenvevio.course.am.afterwork.bean.ExamFilterRequestBean;
import com.zenvevio.course.am.afterwork.bean.ExamListBean;
import com.zenvevio.course.am.afterwork.bean.ExamListRequestBean;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.afterwork.bean.HomeworkStateBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.bean.ShowHomeworkBean;
import com.zenvevio.course.am.afterwork.bean.TextBookInfoBean;
import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.bean.ValidateTokenResultBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.afterwork.bean.WorkChapterListBean;
import com.zenvevio.course.am.afterwork.bean.WorkChapterListRequestBean;
import com.zenvevio.course.am.afterwork.bean.WorkGradeBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsListRequestBean;
import com.zenvevio.course.am.afterwork.bean.WorkPointsSummaryBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.agendacalendar.CourseDayJson;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListLessonBean;
import com.zenvevio.course.am.ai.bean.AICheckResult;
import com.zenvevio.course.am.ai.bean.AIOpenClassBean;
import com.zenvevio.course.am.ai.bean.AIStateBean;
import com.zenvevio.course.am.ai.bean.RequestLesson;
import com.zenvevio.course.am.ai.bean.SubmitAssistBean;
import com.zenvevio.course.am.application.GeeTestPresenter;
import com.zenvevio.course.am.base.BaseRequestBean;
import com.zenvevio.course.am.bean.login.FetchBean;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.bean.zml.ZmlBean;
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;
import com.zenvevio.course.am.currentlesson.bean.UploadDeviceInfo;
import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.download.bean.BatchDownloadBean;
import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.download.bean.CourseWareBean;
import com.zenvevio.course.am.download.bean.LessonStateBean;
import com.zenvevio.course.am.download.bean.LessonThawBean;
import com.zenvevio.course.am.framework.bean.GiftPosterBean;
import com.zenvevio.course.am.framework.bean.HolidaySkinBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.homepage.bean.AppointmentBean;
import com.zenvevio.course.am.homepage.bean.BannerBean;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.bean.PadBean;
import com.zenvevio.course.am.homepage.bean.RecommendReasonBean;
import com.zenvevio.course.am.homepage.bean.ShowAIBean;
import com.zenvevio.course.am.homepage.bean.ShowAINewBean;
import com.zenvevio.course.am.login.bean.AutoLoginBean;
import com.zenvevio.course.am.login.bean.CompleteInfoBean;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.bean.UserCompleteInfoBean;
import com.zenvevio.course.am.message.bean.MyMessageListData;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;
import com.zenvevio.course.am.message.bean.NewMessageBean;
import com.zenvevio.course.am.mock.bean.ExamPaperReportDTO;
import com.zenvevio.course.am.mock.bean.ExamPaperSituationDTO;
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.bean.MyExamFilterDTO;
import com.zenvevio.course.am.mock.bean.MyExamPaperDTO;
import com.zenvevio.course.am.mock.bean.SimulationFilterBean;
import com.zenvevio.course.am.mock.bean.SimulationFilterRequestBean;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListRequestBean;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseInfoListBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.bean.PreCoursePage;
import com.zenvevio.course.am.mycourses.bean.PreviewCoursewareBean;
import com.zenvevio.course.am.mycourses.bean.TestLessonBean;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.MasterClassBean;
import com.zenvevio.course.am.publicclass.bean.MasterListBean;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.homepage.bean.TopicBean;
import com.zenvevio.course.am.studypartner.bean.PartnerFocusListBean;
import com.zenvevio.course.am.taskcenter.bean.SignBean;
import com.zenvevio.course.am.taskcenter.bean.SignWeeklyBean;
import com.zenvevio.course.am.taskcenter.bean.TaskCenterData;
import com.zenvevio.course.am.update.UpdateVersionDataBean;
import com.zenvevio.course.am.uploadpic.bean.UploadBean;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;
import com.zenvevio.course.am.usercenter.bean.AddressBean;
import com.zenvevio.course.am.usercenter.bean.ConsumeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.bean.RemindBean;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.webview.bean.FormalCoursesReportBean;

import com.zenvevio.course.am.pointsmall.bean.ProductBean;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ZenveVioApiInterfaceMobile {

    /**
     * 引导页
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/index/startUpShow")
    Observable<BaseBean<WelPicShowBean>> welpic(@FieldMap Map<String, Object> map);

    /**
     * 极光一键登录，一键注册
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/oneClickLogin")
    Observable<BaseBean<LoginBean>> JgLogin(@FieldMap Map<String, Object> map);

    /**
     * 验证码登录
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/login")
    Observable<BaseBean<LoginBean>> loginZma(@FieldMap Map<String, Object> map);

    /**
     * 自动登录
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/access/autoLogin")
    Observable<BaseBean<AutoLoginBean>> autoLoginZma(@FieldMap Map<String, Object> map);

    /**
     * 退出登录
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/logout")
    Observable<BaseBean> logout(@FieldMap Map<String, Object> map);

    /**
     * 验证码注册
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/registerStu")
    Observable<BaseBean<LoginBean>> checkRegister(@FieldMap Map<String, Object> map);

    /**
     * geetest获取
     */
    @GET("zma-stu-login/api/geeTest/api1")
    Observable<BaseBean<GeeTestPresenter.GeeTestBean>> geetestGetZma(@QueryMap Map<String, Object> map);

    /**
     * 检测手机号是否已经注册
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/checkMobile")
    Observable<BaseBean<Integer>> checkMobileZma(@FieldMap Map<String, Object> map);

    /**
     * 页面展示检测
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/set/userShow")
    Observable<BaseBean<Boolean>> cancelSetShow(@FieldMap Map<String, Object> map);

    /**
     * 注销账号-发送验证码
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/user/sendVcode")
    Observable<BaseBean<String>> cancelGetCode(@FieldMap Map<String, Object> map);

    /**
     * 注销账号-是否付费
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/user/isPayed")
    Observable<BaseBean<String>> cancelIsPay(@FieldMap Map<String, Object> map);

    /**
     * 注销账号（验证手机验证码）
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/cancelUser")
    Observable<BaseBean<String>> cancelUser(@FieldMap Map<String, Object> map);

    /**
     * 账号恢复校验
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/set/userRestore")
    Observable<BaseBean> cancelUserCheck(@FieldMap Map<String, Object> map);

    /**
     * 忘记密码重置
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/forgetPassword")
    Observable<BaseBean> forgetPassword(@FieldMap Map<String, Object> map);

    /**
     * 我的课表分页课程
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/lessonPage")
    Observable<BaseBean<CourseHasBean>> courseLessonPageZma(@FieldMap Map<String, Object> map);

    /**
     * 我的课表检查用户课程权限 有无课程
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/hasLessons")
    Observable<BaseBean<CourseHasBean>> courseHasLessonsZma(@FieldMap Map<String, Object> map);

    /**
     * 我的课表按月份查课程数量
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/subjectAmount")
    Observable<BaseBean<List<CourseSubjectAmountBean>>> courseSubjectAmountZma(@FieldMap Map<String, Object> map);

    /**
     * 按学科查未开始课程列表
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/unstartlessons")
    Observable<BaseBean<CourseInfoListBean>> courseUnstartLessonZma(@FieldMap Map<String, Object> map);

    /**
     * 有课的日期
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/courseCalListForApp")
    Observable<BaseBean<List<Long>>> courseCalList(@FieldMap Map<String, Object> map);


    /**
     * 当天所有课
     */
    @POST("zma-stu-lesson/api/lesson/courseCalDayForApp")
    Observable<BaseBean<CourseInfoListBean>> courseCalDay(@Body CourseDayJson courseDayJson);

    /**
     * 进入教室，以及请求socket连接串
     */
    @POST("zma-stu-lesson/api/load-balancing/fetch-server")
    Observable<BaseBean<String>> obtain(@Body Map<String, Object> map);

    /**
     * 获取ping型socket连接串
     */
    @POST("zma-stu-lesson/api/load-balancing/ping")
    Observable<BaseBean<FetchBean>> socketPing();

    /**
     * 进入AI教室，以及请求socket连接串
     */
    @POST("zma-stu-lesson/api/load-balancing/fetch-ai-server")
    Observable<BaseBean<String>> AISocketUrl(@Body RequestLesson requestLesson);

    /**
     * 获取授课中的参数等
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getContentForStu")
    Observable<BaseBean<ZmlBean>> getZml(@FieldMap Map<String, Object> map);

    /**
     * 获取授课中的参数等
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getAiContent")
    Observable<BaseBean<ZmlBean>> getAIZml(@FieldMap Map<String, Object> map);

    /**
     * 获取上课媒体token
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getLessonToken")
    Observable<BaseBean<MediaTokenBean>> getMediaToken(@FieldMap Map<String, Object> map);

    /**
     * 获取阿里云访问token
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/aliyun/access")
    Observable<BaseBean<ALiYunTokenBean>> getALiYunToken(@FieldMap Map<String, Object> map);

    /**
     * 获取ai课程上课状态
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getAiLessonState")
    Observable<BaseBean<AIStateBean>> getAILessonState(@FieldMap Map<String, Object> map);

    /**
     * ai上课即将结束弹框显示
     */
    @GET("zma-stu-lesson/api/lesson/showAi")
    Observable<BaseBean<ShowAIBean>> getAIDialogShow(@QueryMap Map<String, Object> map);

    /**
     * ai上课即将结束弹框显示（新版返回值）
     */
    @GET("zma-stu-lesson/api/lesson/showAiNew")
    Observable<BaseBean<ShowAINewBean>> getAIBottomLayoutShow(@QueryMap Map<String, Object> map);

    /**
     * 上传ai课程机器人信息
     */
    @POST("zma-stu-lesson/api/lesson/updateDeviceState")
    Observable<BaseBean> AIUpdateDevice(@Body AICheckResult aiCheckResult);

    /**
     * ai模拟课申请辅导
     */
    @POST("zma-stu-lesson/api/lesson/applyAssistForAISimulateLesson")
    Observable<BaseBean<Integer>> applyAiAssist(@Body SubmitAssistBean submitAssistBean);

    /**
     * ai上课进入教室
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/openLesson")
    Observable<BaseBean<AIOpenClassBean>> AIOpenClass(@FieldMap Map<String, Object> map);

    /**
     * 进入教室检测数据，并回传上课状态
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/checkUserLessonPermissions")
    Observable<BaseBean<BeforeStartBean>> newCheckUserLessonZma(@FieldMap Map<String, Object> map);


    /**
     * 首页接口
     */
    @GET("students-api/api/index/indexInfo")
    Observable<BaseBean<HomeBean>> indexInfo(@QueryMap Map<String, Object> map);

    /**
     * 钻石功能区
     */
    @GET("students-api/diamondKong/showHomeWorkTip")
    Observable<BaseBean<KingKong.DiamondKongInfo>> indexMyAfterWorkPoint(@QueryMap Map<String, Object> map);

    /**
     * 首页省市联动数据
     */
    @GET("students-api/api/student/area")
    Observable<BaseBean<List<AddressBean>>> getChinaAddress(@QueryMap Map<String, Object> map);

    /**
     * 判断是否展示phad安装包
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/lesson/showPadFrm")
    Observable<BaseBean<PadBean>> showPad(@FieldMap Map<String, Object> map);

    /**
     * 获取课件地址
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getFileUrl")
    Observable<BaseBean<CourseWareBean>> getFileUrl(@FieldMap Map<String, Object> map);

    /**
     * 首页体验课过来记录三块热点学习批次时间
     */
    @POST("students-api/api/index/readLessonReport")
    Observable<BaseBean> indexTestReport(@QueryMap Map<String, Object> map);

    /**
     * 首页课程信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/index/indexLesson")
    Observable<BaseBean<HomeLesson>> indexLesson(@FieldMap Map<String, Object> map);

    /**
     * 首页年级学科弹窗接口
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/user/getGradeSub")
    Observable<BaseBean<InviteBean>> gradeSubject(@FieldMap Map<String, Object> map);

    /**
     * 邀请信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/index/inviteFrm")
    Observable<BaseBean<InviteBean>> indexInvite(@FieldMap Map<String, Object> map);

    /**
     * 邀请好友链接
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/recommend/url")
    Observable<BaseBean<String>> inviteFriendUrl(@FieldMap Map<String, Object> map);

    /**
     * 新用户体验课注册
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/appoint")
    Observable<BaseBean<AppointmentBean>> indexRegister(@FieldMap Map<String, Object> map);

    /**
     * 自动预约
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/autoAppointment")
    Observable<BaseBean> autoAppoint(@FieldMap Map<String, Object> map);

    /**
     * 活动礼包及海报
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/activityConfig/query")
    Observable<BaseBean<GiftPosterBean>> giftAndPoster(@FieldMap Map<String, Object> map);

    /**
     * 底部海报
     */
    @GET("students-api/api/config/bottomPoster")
    Observable<BaseBean<HashMap<String, WeakPopBean>>> getBottomPoster(@QueryMap Map<String, Object> map);

    /**
     * 节日皮肤
     */
    @GET("students-api/api/skin/app/load")
    Observable<BaseBean<HolidaySkinBean>> getHolidaySkin(@QueryMap Map<String, Object> map);

    /**
     * 用户作业信息
     */
    @GET("students-api/api/homework/list")
    Observable<BaseBean<HomeWorkBean>> homeworkList(@QueryMap Map<String, Object> map);

    /**
     * 用户是否显示详情
     */
    @GET("students-api/api/homework/ifSkip")
    Observable<BaseBean<ShowHomeworkBean>> checkHomeworkJump(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("students-api/api/homework/homeworkDetail")
    Observable<BaseBean<SheetResultBean>> homeWorkDetail(@FieldMap Map<String, Object> map);

    /**
     * 我的课后作业详情数据
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/homework/getHomeworkReport")
    Observable<BaseBean<ReportBean>> report(@FieldMap Map<String, Object> map);

    /**
     * 上传作业答题图片
     */
    @POST("students-api/api/homework/answerPic/upload")
    Observable<BaseBean<String>> getStringByPic(@Body RequestBody body);

    /**
     * 简历完善提交
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/user/appointments")
    Observable<BaseBean<CompleteInfoBean>> perfectInfo(@FieldMap Map<String, Object> map);

    /**
     * 老用户简历完善提交
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/completeUserInfo")
    Observable<BaseBean<CompleteInfoBean>> perfectOldUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 老用户简历完善信息
     */
    @GET("zma-stu-login/api/user/showCompleteUserInfo")
    Observable<BaseBean<UserCompleteInfoBean>> showOldUserInfo(@QueryMap Map<String, Object> map);

    /**
     * 公共课-首页提分大师课的banner图片
     */
    @GET("students-api/api/course/app/microCourses")
    Observable<BaseBean<BannerBean>> publicClassBanner(@QueryMap Map<String, Object> map);

    /**
     * 大师课首页
     */
    @GET("students-api/api/audio/grade")
    Observable<BaseBean<List<MasterClassBean>>> masterClassHomeData(@QueryMap Map<String, Object> map);

    /**
     * 大师课列表页
     */
    @GET("students-api/api/audio/pkgList")
    Observable<BaseBean<MasterListBean>> masterClassListData(@QueryMap Map<String, Object> map);

    /**
     * 公共课首页
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/getTypeAndGrade")
    Observable<BaseBean<PublicClassBean>> publicClassHomeData(@FieldMap Map<String, Object> map);

    /**
     * 公共课列表页
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/getCommodities")
    Observable<BaseBean<PublicClassBean>> publicClassListData(@FieldMap Map<String, Object> map);

    /**
     * 公共课我的课程
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/getMyCommodities")
    Observable<BaseBean<PublicLessonBean>> myLessonData(@FieldMap Map<String, Object> map);

    /**
     * 公共课课程详情
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/getCommodityInfoForApp")
    Observable<BaseBean<LessonDetailBean>> publicLessonDetail(@FieldMap Map<String, Object> map);

    /**
     * 公共课添加体验课程
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/addTryCommodity")
    Observable<BaseBean> freeAdd(@FieldMap Map<String, Object> map);

    /**
     * 公共课积分兑换课程
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/openapp/exchangeOpe")
    Observable<BaseBean<ExchangeBean>> exchangeLesson(@FieldMap Map<String, Object> map);

    /**
     * 公共课播放录播课程记录
     */
    @POST("students-api/api/openapp/recordVideoPlayInfo")
    Observable<BaseBean> recordPlayLesson(@Body RecordLessonBean recordLessonBean);

    /**
     * 用户中心
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/stuCenter")
    Observable<BaseBean<UserCenterBean>> userCenter(@FieldMap Map<String, Object> map);

    /**
     * 用户成长值
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/growth/growthAdd")
    Observable<BaseBean> userGrowth(@FieldMap Map<String, Object> map);

    /**
     * 修改用户基本信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/student/modifyInfo")
    Observable<ModifyInfoBean> modifyInfo(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-个人信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/info")
    Observable<UserCenterInfoBean> userInfo(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-地址列表
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/address/list")
    Observable<BaseBean<ArrayList<EditAddressBean>>> getAddress(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-我的学习轨迹页-年级科目课时
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("api/student/hours")
    Observable<BaseBean<ArrayList<SubjectTimeBean>>> subjectTime(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-反馈类型
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/serviceAndFeedback")
    Observable<BaseBean<CustomerFeedBackBean>> customerInfo(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-反馈问题类型
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/helpList")
    Observable<BaseBean<CustomerFeedBackBean>> helpList(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-反馈问题反馈
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/saveStudentComment")
    Observable<BaseBean> feedback(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-反馈问题查询
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/student/helpDetail")
    Observable<BaseBean<CustomerFeedBackBean.ProblemBean>> helpDetail(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-远程指导
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/app/onlineHelp/problems")
    Observable<BaseBean<ArrayList<WorkOrderProblemBean>>> onlineHelpProblems(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-客服反馈首页-远程指导实时反馈
     */
    @POST("students-api/api/lesson/update_device")
    Observable<BaseBean> onLineHelp(@Body Map<String, Object> map);

    /**
     * 上传设备信息
     */
    @POST("students-api/api/device/collect")
    Observable<BaseBean> upLoadDeviceInfo(@Body UploadDeviceInfo uploadDeviceInfo);

    /**
     * 保存设备信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/user/saveDevice")
    Observable<BaseBean> saveDevice(@FieldMap Map<String, Object> map);

    /**
     * 保存设备推送token
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/device/saveDeviceToken")
    Observable<BaseBean> saveDeviceToken(@FieldMap Map<String, Object> map);

    /**
     * 上课图片上传
     */
    @POST("students-api/api/lesson/upload")
    Observable<BaseBean<UploadBean>> uploadLessonImage(@Body RequestBody body);

    /**
     * 上传头像 (UserInfoActivity via ModifiedInfoModelImp; multipart part "file" + common params)
     */
    @POST("zma-stu-login/api/student/uploadAvatar")
    Observable<com.zenvevio.course.am.usercenter.bean.UploadHeadBean> uploadHeadImg(@Body RequestBody body);

    /**
     * 上课截图上传
     */
    @POST("students-api/api/lesson/uploadScreenshot")
    Observable<BaseBean> uploadScreen(@Body RequestBody body);

    /**
     * 用户中心-关于页面
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/content/info")
    Observable<BaseBean<AboutZMLPhoneDataBean>> getAboutZMLPhone(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-我的钱包页面
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("api/content/payments")
    Observable<BaseBean<RechargeDetailDataBean>> rechargeDetail(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-我的钱包页面
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/content/tradeDetails")
    Observable<BaseBean<ConsumeDetailDataBean>> consumeDetail(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-地址修改
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/address/edit")
    Observable<BaseBean> editAddress(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-地址新增
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/address/add")
    Observable<BaseBean> addAddress(@FieldMap Map<String, Object> map);

    /**
     * 用户中心-地址删除
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/address/delete")
    Observable<BaseBean> deleteAddress(@FieldMap Map<String, Object> map);

    /**
     * 消息-各类型数量
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/msg/getCount")
    Observable<BaseBean<MyMessageTypeBean>> myMessages(@FieldMap Map<String, Object> map);

    /**
     * 消息-列表
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/msg/getMsg")
    Observable<BaseBean<MyMessageListData>> myMessageList(@FieldMap Map<String, Object> map);

    /**
     * 消息-全部已读
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/msg/readAll")
    Observable<BaseBean> messageReadAll(@FieldMap Map<String, Object> map);

    /**
     * 消息-单条已读
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/msg/readMsg")
    Observable<BaseBean> messageReadById(@FieldMap Map<String, Object> map);

    /**
     * 消息-更新为已读
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/message/updateMsgToRead")
    Observable<BaseBean> newMessageRead(@FieldMap Map<String, Object> map);

    /**
     * 消息-统计
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/msg/statisticsMsg")
    Observable<BaseBean> statisticsMsg(@FieldMap Map<String, Object> map);

    /**
     * 用户任务中心-任务信息
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/studentTask/list")
    Observable<BaseBean<TaskCenterData>> getTaskCenterData(@FieldMap Map<String, Object> map);

    /**
     * 微奖学金-签到数据
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/sign/showSignInfo")
    Observable<BaseBean<SignWeeklyBean>> signWeeklyData(@FieldMap Map<String, Object> map);

    /**
     * 微奖学金-签到
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/sign/signOn")
    Observable<BaseBean<SignBean>> sign(@FieldMap Map<String, Object> map);

    /**
     * 获取体验课
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/testLesson")
    Observable<BaseBean<List<TestLessonBean>>> getTestLesson(@FieldMap Map<String, Object> map);

    /**
     * 预习FO体验课
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/seenTestLesson")
    Observable<BaseBean> seenTestLesson(@FieldMap Map<String, Object> map);

    /**
     * 首页学习力
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/self/getSelfTest")
    Observable<BaseBean<TopicShowIndexBean>> showIndex(@FieldMap Map<String, Object> map);

    /**
     * 学习能力诊断-初始化
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/learning-ability-diagnosis/init")
    Observable<BaseBean<LearningAbilityTestBean>> diafosisinit(@FieldMap Map<String, Object> map);

    /**
     * 学习能力诊断-保存
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/learning-ability-diagnosis/save")
    Observable<BaseBean> diafosissave(@FieldMap Map<String, Object> map);

    /**
     * 获取短信验证码
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/sendCodeNoCheck")
    Observable<BaseBean<String>> senCodeNOCheck(@FieldMap Map<String, Object> map);

    /**
     * 获取短信验证码
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("zma-stu-login/api/user/sendCode")
    Observable<BaseBean<String>> senCodeZma(@FieldMap Map<String, Object> map);

    /**
     * 请求书架的url
     */
    @GET("students-api/api/studyinfo/book-shelf")
    Observable<BaseBean<String>> getLearnDataBookShelf(@QueryMap Map<String, Object> map);

    /**
     * 请求书籍的集合
     */
    @GET("students-api/api/studyinfo/bookNotes")
    Observable<BaseBean<HashMap<String, String>>> getLearnDataBookNotes(@QueryMap Map<String, Object> map);

    /**
     * 请求最近看过的
     */
    @GET("students-api/api/studyinfo/recent")
    Observable<BaseBean<List<LearnDataBean.StudyInfoVOPageBean.ListBean>>> getLearnDataRecent(@QueryMap Map<String, Object> map);

    /**
     * 请求学习资料基础信息
     */
    @GET("students-api/api/studyinfo/basicInfo")
    Observable<BaseBean<LearnDataRecommendBean>> getLearnDataRecommend(@QueryMap Map<String, Object> map);

    /**
     * 学习资料分页数据
     */
    @GET("students-api/api/studyinfo/page")
    Observable<BaseBean<LearnDataBean>> getLearnData(@QueryMap Map<String, Object> map);

    /**
     * 模拟试卷, 试卷筛选条件
     */
    @POST("students-api/api/exam/simulation/getFilter")
    Observable<BaseBean<SimulationFilterBean>> getSimulationFilterList(@Body SimulationFilterRequestBean simulationFilterRequestBean);

    /**
     * 模拟试卷-试题分页数据
     */
    @POST("students-api/api/exam/simulation/getFilterPageList")
    Observable<BaseBean<WorkSimulationListBean>> getSimulationFilterPage(@Body WorkSimulationListRequestBean workSimulationListRequestBean);

    /**
     * 模拟试卷-热门试卷
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/exam/simulation/getHotPaper")
    Observable<BaseBean<List<SimulationHotBean>>> getSimulationHot(@FieldMap Map<String, Object> map);

    /**
     * 模拟试卷-考试种类-合集/月度数据
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/exam/simulation/getExamTypeList")
    Observable<BaseBean<List<SimulationTypeBean>>> getSimulationTypeList(@FieldMap Map<String, Object> map);

    /**
     * 模拟试卷-精选推荐
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/exam/simulation/getSelectedIndexInfo")
    Observable<BaseBean<SimulationRecommendBean>> getSimulationRecommend(@FieldMap Map<String, Object> map);

    /**
     * 考试列表
     */
    @POST("students-api/api/exam/examList")
    Observable<BaseBean<ExamListBean>> examExamList(@Body ExamListRequestBean examListRequestBean);

    /**
     * 考试列表筛选条件
     */
    @POST("students-api/api/exam/filterCondition")
    Observable<BaseBean<ExamFilterBean>> examExamListFilter(@Body ExamFilterRequestBean examFilterRequestBean);

    /**
     * 课后作业-推荐错题、课后测、模拟考试-开始时获取跳转URL
     */
    @GET("students-api/api/homework/getHomeworkState")
    Observable<BaseBean<HomeworkStateBean>> getHomeworkState(@QueryMap Map<String, Object> map);

    /**
     * Part1练习册-Part2练习册-Part3提升卷-入口页
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBook/getWrongIndexHeaderInfo")
    Observable<BaseBean<PracticeWrongBean>> practiceWrong(@FieldMap Map<String, Object> map);

    /**
     * 练习错题本-知识点列表
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBook/queryWrongKnowledgeList")
    Observable<BaseBean<PracticeWrongBean>> practiceWrongKonwledges(@FieldMap Map<String, Object> map);

    /**
     * 作业错题本-入口页
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/wrongIndex")
    Observable<BaseBean<WrongBean>> wrong(@FieldMap Map<String, Object> map);

    /**
     * 作业错题本-知识点列表
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/findKnowledgeList")
    Observable<BaseBean<WrongBean>> wrongKonwledges(@FieldMap Map<String, Object> map);

    /**
     * 作业任务点-1.1作业点列表
     */
    @POST("students-api/api/doExercise/getKnowledgeListInfo")
    Observable<BaseBean<WorkPointsListBean>> exerciseSubjectList(@Body WorkPointsListRequestBean workPointsListRequestBean);

    /**
     * 作业任务点-1.2科目大标题
     */
    @POST("students-api/api/doExercise/getSubjectListInfo")
    Observable<BaseBean<WorkPointsSummaryBean>> exerciseSubjectSummary(@Body BaseRequestBean baseRequestBean);

    /**
     * 章节化练习-1.1版本选择
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/doExerciseChapter/getTextbookEdition")
    Observable<BaseBean<List<TextBookInfoBean>>> chapterExerciseBook(@FieldMap Map<String, Object> map);

    /**
     * 章节化练习-1.1科目默认选项
     */
    @FormUrlEncoded
    @POST("students-api/api/doExerciseChapter/getGradeAndSubject")
    Observable<BaseBean<WorkGradeBean>> chapterExerciseGrade(@FieldMap Map<String, Object> map);

    /**
     * 章节化练习-1.1列表
     */
    @POST("students-api/api/doExerciseChapter/getSubjectAccuracyAndChapter")
    Observable<BaseBean<WorkChapterListBean>> chapterExerciseList(@Body WorkChapterListRequestBean workChapterListRequestBean);

    /**
     * 章节化练习-1.1刷新
     */
    @POST("students-api/api/doExerciseChapter/getChapterInfoById")
    Observable<BaseBean<WorkChapterListBean>> chapterExerciseRefresh(@Body WorkChapterListRequestBean workChapterListRequestBean);

    /**
     * 检查用户当前版本是否需要更新
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/autoupdate/checkUpdate")
    Observable<BaseBean<UpdateVersionDataBean>> updateVersion(@FieldMap Map<String, Object> map);

    /**
     * 学习旅程打卡
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/learningJourney/pushPunchCard")
    Observable<BaseBean> pushPunchCard(@FieldMap Map<String, Object> map);

    /**
     * 获取推送方式及个性化推荐选项
     */
    @GET("/students-api/api/setting/queryRemindToggle")
    Observable<BaseBean<RemindBean>> queryRemindToggle(@QueryMap Map<String, Object> map);

    /**
     * 设置推送方式及个性化推荐选项
     */
    @POST("/students-api/api/setting/setRemindToggle")
    Observable<BaseBean> setRemindToggle(@Body Map<String, Object> map);

    /**
     * 批量下载-获取课次列表
     */
    @POST("zma-stu-lesson/api/lesson/ended-list")
    Observable<BaseBean<BatchDownloadBean>> batchListZma(@Body BatchDownloadRequestBean batchDownloadRequestBean);

    /**
     * 课程解冻-学习资料
     */
    @GET("zma-stu-lesson/api/lesson/getLessonFileUrl")
    Observable<BaseBean<LessonThawBean>> lessonThaw(@QueryMap Map<String, Object> map);

    /**
     * 课程解冻-上课情况
     */
    @POST("students-api/api/lesson/getLessonStateByIds")
    Observable<BaseBean<List<LessonStateBean>>> lessonState(@Body List<Long> list);

    /**
     * 课程解冻-课程报告
     */
    @GET("zma-stu-lesson/api/lesson/getLessonReport")
    Observable<BaseBean<FormalCoursesReportBean>> lessonReportUrl(@QueryMap Map<String, Object> map);

    /**
     * 一对一课程报告
     */
    @FormUrlEncoded
    @POST("students-api/api/access/lessonReport")
    Observable<BaseBean<String>> lessonReportAccess(@FieldMap Map<String, Object> map);

    /**
     * 资源链接
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/resource/url")
    Observable<BaseBean<ResourceBean>> resourceUrl(@FieldMap Map<String, Object> map);

    /**
     * 课程评价弹窗是否展示
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/lesson_evaluate/canShowFrm")
    Observable<BaseBean<Boolean>> canShowFrm(@FieldMap Map<String, Object> map);

    /**
     * 试听报告
     */
    @FormUrlEncoded
    @POST("students-api/api/lesson/getLessonAssessmentRecords")
    Observable<BaseBean<AuditionReportBean>> getRecords(@FieldMap Map<String, Object> map);

    // ---- older study-record, registration and user-centre screens (studyrecord, register, login, usercenter) ----

    /**
     * 验证码注册（旧版注册：register.model.RegisterModelImp.checkRegister)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.REGISTER)
    Observable<BaseBean<com.zenvevio.course.am.register.bean.RegisterCodeBean>> registerStuOld(@FieldMap Map<String, Object> map);

    /**
     * 年级列表 (register.model.RegisterModelImp.getGrade)
     */
    @FormUrlEncoded
    @POST("students-api/api/user/getGrade")
    Observable<BaseBean<java.util.ArrayList<String>>> getGrade(@FieldMap Map<String, Object> map);

    /**
     * 隐私服务协议 (login.presenter.ServiceContractPresenter)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.SERVICE_CONTRACT)
    Observable<BaseBean<com.zenvevio.course.am.login.bean.ServiceContractBean>> serviceContract(@FieldMap Map<String, Object> map);

    /**
     * 充值明细 (usercenter.network.RechargeDetailRequest)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.RECHARGEDETAIL)
    retrofit2.Call<com.zenvevio.course.am.usercenter.bean.RechargeDetailBean> rechargeDetailCall(@FieldMap Map<String, Object> map);

    /**
     * 套餐包 (usercenter.network.SetMealRequest)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.SETMEALPACK)
    retrofit2.Call<com.zenvevio.course.am.usercenter.bean.SetMealPackageBean> setMealPackageCall(@FieldMap Map<String, Object> map);

    /**
     * 家长电话 (usercenter.network.UpdateMobileRequest: parentMobile)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.MODIFY_INFO)
    retrofit2.Call<com.zenvevio.course.am.usercenter.bean.UpdateParentMobileBean> updateParentMobileCall(@FieldMap Map<String, Object> map);

    /**
     * 我的学校 (usercenter.network.UpdateSchoolRequest: school)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.MODIFY_INFO)
    retrofit2.Call<com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean> updateSchoolCall(@FieldMap Map<String, Object> map);

    /**
     * 学习能力测评提交，整个应答 (studyrecord.model.StudyImp.getDiagnosissave)
     */
    @FormUrlEncoded
    @POST("students-api/api/learning-ability-diagnosis/save")
    Observable<com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean> diafosissaveResult(@FieldMap Map<String, Object> map);

    /**
     * 最近一次试听测评，含学生资料 (studyrecord.model.StudyImp.getLatestLessonAssessment)
     */
    @FormUrlEncoded
    @POST("students-api/api/lesson/getLatestLessonAssessment")
    Observable<BaseBean<AuditionReportBean>> getLatestLessonAssessment(@FieldMap Map<String, Object> map);

    // ---- end of the older study-record, registration and user-centre screens ----

    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/lessonReport/updateStudyPlanToVisible")
    Observable<BaseBean> testLessonShareReport(@FieldMap Map<String, Object> map);

    /**
     * 不同考级权限下的点击换一换
     */
    @POST("students-api/api/recommend/data")
    Observable<BaseBean<FeatureTestRecommendBean>> testPaperRecommendChange(@Body Map<String, Object> map);

    /**
     * 首页试卷模块
     */
    @GET("students-api/api/index/changeSelectedExams")
    Observable<BaseBean<FeatureTestPaper>> testPaperChange(@QueryMap Map<String, Object> map);

    /**
     * 首页试卷点击弹窗所需的文案
     */
    @GET("students-api/api/recommend/queryConditions")
    Observable<BaseBean<RecommendReasonBean>> testRecommendDate(@QueryMap Map<String, Object> map);

    /**
     * 推荐试卷反馈
     */
    @POST("students-api/api/recommend/feedback")
    Observable<BaseBean<Boolean>> testRecommendFeedback(@Body Map<String, Object> map);

    /**
     * 异地登录确认
     */
    @POST("/zma-stu-login/api/user/login/confirm")
    Observable<BaseBean> ipWornConfirm(@Body Map<String, Object> body);

    /**
     * 预习课件
     */
    @GET("zma-stu-lesson/api/preview-course-ware/get-by-lesson-id")
    Observable<BaseBean<PreviewCoursewareBean>> getPreviewCourseware(@QueryMap Map<String, Object> map);

    /**
     * 预习课件-更新翻页进度
     */
    @POST("zma-stu-lesson/api/preview-course-ware/update-progress")
    Observable<BaseBean> updateCoursewarePage(@Body PreCoursePage preCoursePage);

    /**
     * 我的试卷, 获取考试列表
     */
    @GET("students-api/api/exam/myExam/getMyExamPaperList")
    Observable<BaseBean<MyExamPaperDTO>> getMyExamPaperList(@QueryMap Map<String, Object> map);

    /**
     * 我的试卷, 获取考试列表筛选条件数据
     */
    @GET("students-api/api/exam/myExam/getMyExamFilter")
    Observable<BaseBean<MyExamFilterDTO>> getMyExamPaperFilter(@QueryMap Map<String, Object> map);

    /**
     * 我的试卷, 获取考试的报告信息
     */
    @GET("students-api/api/exam/myExam/examReport")
    Observable<BaseBean<ExamPaperReportDTO>> getMyExamPaperReport(@QueryMap Map<String, Object> map);


    /**
     * 我的试卷, 获取考试统计信息
     */
    @GET("students-api/api/exam/myExam/getExamPaperSituation")
    Observable<BaseBean<ExamPaperSituationDTO>> getExamPaperSituation(@QueryMap Map<String, Object> map);

    /**
     * 校验token
     */
    @GET("students-api/api/tokenParse/valid")
    Observable<BaseBean<ValidateTokenResultBean>> validateToken(@QueryMap Map<String, Object> map);


    /**
     * 积分商城: the mall's host is ConstantsNetInterfacePointsMall's, so its calls name their whole URL.
     * 商品列表 (giftGroup, pageNo, pageSize)
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<ProductBean>> pointsProductList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 积分商品详情 (commodityId)
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<ProductDetailBean>> pointsProductDetail(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 积分兑换: 判断兑换资格 (commodityId, count), 兑换 (commodityId, count, consigneeAddressId)
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean> pointsPurchase(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 我的兑换订单 (pageNo, pageSize)
     */
    @FormUrlEncoded
    @POST
    Observable<BaseBean<ProductOrderBean>> pointsOrderList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 积分明细 (pageNo, type: 1 获得, 2 支出, empty 全部)
     */
    @FormUrlEncoded
    @POST
    Observable<GetScoreBean> pointsList(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 套餐包订单 (order.presenter.OrderPresenter: productId)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.PACKAGEORDER)
    Observable<BaseBean<com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean>> packageOrder(@FieldMap Map<String, Object> map);

    /**
     * 创建订单 (order.presenter.OrderConfirmPresenter: productId, couponCode, parentName, parentMobile, addr)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.CREATEORDER)
    Observable<BaseBean<com.zenvevio.course.am.order.bean.OrderDataBean>> createOrder(@FieldMap Map<String, Object> map);

    /**
     * 优惠码 (order.PreferentialCodeActivity: productId, couponCode)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.COUPON)
    Observable<BaseBean<com.zenvevio.course.am.usercenter.bean.CouponDataBean>> coupon(@FieldMap Map<String, Object> map);

    /**
     * 支付宝支付信息 (pay.PayActivity: orderType, tradeNo)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.PAY_ALIPAY)
    Observable<BaseBean<com.zenvevio.course.am.pay.alipay.bean.AliPayBean>> getAlipayOrderInfo(@FieldMap Map<String, Object> map);

    /**
     * 签到日历: 当月签到信息 (usercenter.mytask.presenters.TaskPreseterImp: year, month), the whole answer
     */
    @FormUrlEncoded
    @POST("students-api/api/sign/showSignInfo")
    Observable<com.zenvevio.course.am.usercenter.mytask.bean.TaskBean> signMonthData(@FieldMap Map<String, Object> map);

    /**
     * 学习伙伴：关注列表 (studypartner.presenter.PartnerPresenter)
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/learningJourney/getFocusList")
    Observable<BaseBean<PartnerFocusListBean>> getFocusList(@FieldMap Map<String, Object> map);

    /**
     * 学习伙伴：关注、取消关注 (studypartner.presenter.PartnerPresenter)
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/learningJourney/focus")
    Observable<BaseBean<Integer>> focusPartner(@FieldMap Map<String, Object> map);

    /**
     * 首页课外资讯：一页话题 (homepage.presenters.NewsPresenter)
     */
    //application/x-www-form-urlencoded
    @FormUrlEncoded
    @POST("students-api/api/index/queryTopics")
    Observable<BaseBean<TopicBean>> queryTopic(@FieldMap Map<String, Object> map);

    /**
     * 支付校验 (usercenter.model.UserCenterModelImp.validatePayType)
     */
    @FormUrlEncoded
    @POST(com.zenvevio.lib.common.constants.ConstantsNetInterfaceMobile.VALIDATE_PAY_TYPE)
    Observable<BaseBean> validatePayType(@FieldMap Map<String, Object> map);

    // ---- older homework, question-bank and lesson-calendar screens (afterwork, qusetionBank, agendacalendar) ----

    /** 作业首页 (afterwork.model.DoTopicModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/homework/index")
    Observable<BaseBean<TopicShowIndexBean>> homeWorkIndex(@FieldMap Map<String, Object> map);

    /** 作业首页的作业列表 (afterwork.model.DoSubjectModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/homework/index")
    Observable<BaseBean<java.util.ArrayList<com.zenvevio.course.am.afterwork.bean.DoSubjectBean>>> homeWorkIndexList(@FieldMap Map<String, Object> map);

    /** 单份作业的题目 (afterwork.model.WorkDetailModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/homework/singleHomework")
    Observable<BaseBean<com.zenvevio.course.am.afterwork.bean.QuestionBean>> singleHomeWork(@FieldMap Map<String, Object> map);

    /** 重新修改作业答案 (afterwork.model.WorkDetailModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/homework/resetModify")
    Observable<BaseBean<com.zenvevio.course.am.afterwork.bean.QuestionBean>> resetModify(@FieldMap Map<String, Object> map);

    /** 提交作业答案, answers the indexes still unanswered (afterwork.model.WorkDetailModelImp) */
    @POST("students-api/api/homework/answer")
    Observable<BaseBean<java.util.ArrayList<Integer>>> homeworkAnswer(@Body com.zenvevio.course.am.afterwork.bean.AnswerBean bean);

    /** 作业报告的题目详情 (afterwork.model.ReportWrongModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/homework/reportDetail")
    Observable<BaseBean<java.util.ArrayList<com.zenvevio.course.am.afterwork.bean.DetailBean>>> reportDetail(@FieldMap Map<String, Object> map);

    /** 作业错题详情 (afterwork.model.ReportWrongModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/wrongDetail")
    Observable<BaseBean<java.util.ArrayList<com.zenvevio.course.am.afterwork.bean.DetailBean>>> wrongDetail(@FieldMap Map<String, Object> map);

    /** 移出作业错题本 (afterwork.model.ReportWrongModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/wrongQuestionBookHw/wrongRemove")
    Observable<BaseBean> wrongRemove(@FieldMap Map<String, Object> map);

    /** 学科的知识点练习 (afterwork.model.SubjectSummaryModelImpl) */
    @FormUrlEncoded
    @POST("students-api/api/doExercise/subjectIndex")
    Observable<BaseBean<WorkPointsListBean>> exerciseSubjectIndex(@FieldMap Map<String, Object> map);

    /** 题库首页 (qusetionBank.model.imp.SubjectIndexModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/questionBank/subjectIndex")
    Observable<com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean> subjectIndex(@FieldMap Map<String, Object> map);

    /** 题库学科信息 (qusetionBank.model.imp.SubjectInfoModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/questionBank/subjectInfo")
    Observable<com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean> subjectInfo(@FieldMap Map<String, Object> map);

    /** 题库题目列表 (qusetionBank.model.imp.SubjectListModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/questionBank/subjectList")
    Observable<com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean> subjectList(@FieldMap Map<String, Object> map);

    /** 题库答题 (qusetionBank.model.imp.AnswerSubjectModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/questionBank/answerSubject")
    Observable<com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean> answerSubject(@FieldMap Map<String, Object> map);

    /** 题库移出错题本 (qusetionBank.model.imp.AnswerSubjectModelImp) */
    @FormUrlEncoded
    @POST("students-api/api/questionBank/wrongRemove")
    Observable<com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean> questionBankWrongRemove(@FieldMap Map<String, Object> map);

    /** 课程日历: the days of a month with lessons (agendacalendar.network.AgendaRequest) */
    @FormUrlEncoded
    @POST("students-api/api/lesson/agenda")
    retrofit2.Call<ZenveVioBaseResponseBean<List<com.zenvevio.course.am.agendacalendar.bean.AgendaDataBean>>> agenda(@FieldMap Map<String, Object> map);

    /**
     * 未开始的课, 一页 (currentlesson.model.LessonModelmp.getCoursesType, mycourses.CoursesTypeFragment): type, index
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/unstartlessons")
    Observable<BaseBean<CoursesTypeDataBean>> getCoursesType(@FieldMap Map<String, Object> map);

    /**
     * 已结束可回放的课, 一页 (reviewlesson.CourseReviewActivity): pageNo, pageSize, keyPoint, subject, year, month, delay
     */
    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/reviewLessons")
    Observable<ReviewListLessonBean> reviewlesson(@FieldMap Map<String, Object> map);

    /**
     * 旧首页 (NetworkWrapperAppLib.homepage)
     */
    @FormUrlEncoded
    @POST("students-api/api/index/homepage")
    Observable<HomePageBean> homepage(@FieldMap Map<String, Object> map);

    /**
     * 公开课分享上报 (NetworkWrapperAppLib.sharecourse)
     */
    @FormUrlEncoded
    @POST("students-api/api/share/shareCourse")
    Observable<BaseBean> sharecourse(@FieldMap Map<String, Object> map);

    /**
     * 公共课: banners, grade/subject filters and one page of lessons (publicclass.presenter.PublicLessonPresenterImp)
     */
    @FormUrlEncoded
    @POST("students-api/api/openapp/getPublicCommodities")
    Observable<BaseBean<PublicLessonBean>> publicLessonData(@FieldMap Map<String, Object> map);

    /**
     * 消息-列表, one page (NetworkWrapperAppLib.newMessageList)
     */
    @FormUrlEncoded
    @POST("students-api/api/message/list")
    Observable<BaseBean<NewMessageBean>> newMessageList(@FieldMap Map<String, Object> map);
}
