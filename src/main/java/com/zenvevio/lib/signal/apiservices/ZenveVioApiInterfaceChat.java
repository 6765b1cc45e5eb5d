/*
 * Retrofit declaration of HTTP endpoints: each method maps a relative POST path to a request
 * encoding and a reply bean. Most methods take a form-encoded field map; obtain and uploadOnline
 * send a body, socketPing sends nothing, and paperimgupload1 is multipart. Methods returning
 * Observable are run through RxJava, as NetworkWrapper does, while methods returning Call must be
 * executed or enqueued by their caller. Paths are relative, so the base URL of the Retrofit client
 * that creates the proxy decides where the api/, v3/ and zma-stu-lesson/ paths go.
 */
package com.zenvevio.lib.signal.apiservices;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;
import com.zenvevio.lib.signal.bean.lesson.BeforStartBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListLessonBean;
import com.zenvevio.lib.signal.bean.lesson.WithdrawBean;
import com.zenvevio.course.am.bean.login.FetchBean;
import com.zenvevio.course.am.mycourses.bean.CourseDetailBean;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean;
import com.zenvevio.course.am.mycourses.bean.CoursesPayBean;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayBean;
import com.zenvevio.course.am.mycourses.bean.CurrentLessonBean;
import com.zenvevio.course.am.mycourses.bean.TeacherInfoBean;
import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;
import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;
import com.zenvevio.course.am.message.bean.MessageListDataBean;
import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;
import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.GetShareBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;
import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;
import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;
import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Every reply body is converted by Gson into the declared bean type, since the scalars converter
 * only handles String and primitive types.
 */
public interface ZenveVioApiInterfaceChat {

    /**
     * The part name carries a quote-escaped filename, so the image part goes out named imageFile
     * with filename avatar.jpg. The String and int parts are converted to plain text by the
     * scalars converter.
     */
    @Multipart
    @POST("api/paper/paperImgUpload")
    Observable<PaperImgUploadBean> paperimgupload1(@Part("version") String versionName
            , @Part("version_code") int versionCode
            , @Part("device_token") String deviceToken
            , @Part("platform") String channelName
            , @Part("imageFile\"; filename=\"avatar.jpg") RequestBody avatar);

    @FormUrlEncoded
    @POST("api/lesson/getLearningSubjects")
    Observable<CourseSubjectBean> learnsubject(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/coursePlan/getLatestCoursePlan")
    Observable<LessonPlanBean> courseplan(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/paper/getTextbookVersions")
    Observable<GetBookVersionBean> getbookversion(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/paper/getTextbooks")
    Observable<GetTextBookBean> gettextbook(@FieldMap Map<String, Object> requestParams);

    /**
     * Receives the 13 fields built by NetworkWrapper.studentpaper, including the record id under
     * the key id.
     */
    @FormUrlEncoded
    @POST("api/paper/addOrEditStudentPaper")
    Observable<StudentPaperBean> studentpaper(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/paper/getSubjectPapers")
    Observable<SubjectPaperBean> subjectpaper(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/paper/getPaperDetail")
    Observable<ScoreDetailBean> getpaperdetail(@FieldMap Map<String, Object> requestParams);

    /**
     * Deleting a paper shares the upload's reply type, PaperImgUploadBean.
     */
    @FormUrlEncoded
    @POST("api/paper/deleteStudentPaper")
    Observable<PaperImgUploadBean> deletepaper(@FieldMap Map<String, Object> requestParams);

    //测评相关
    @FormUrlEncoded
    @POST("api/lesson_evaluate/query_student_evaluate")
    Observable<EvaluateSimpleBean> queryevaluate(@FieldMap Map<String, Object> requestParams);

    //获取服务器
    @POST("zma-stu-lesson/api/load-balancing/fetch-server")
    Observable<BaseBean<String>> obtain(@Body Map<String,Object> requestParams);

    //发送Ping
    @POST("zma-stu-lesson/api/load-balancing/ping")
    Observable<FetchBean> socketPing();


    //更新设备在线状态
    @POST("api/lesson/update_device_image")
    Observable<BaseBean> uploadOnline(@Body RequestBody requestBody);

    //我的公开课: 费用类型(标签页)与已报名的公开课
    @FormUrlEncoded
    @POST("v3/getExpenseType")
    Observable<GetExpenseTypeBean> getExpenseType(@FieldMap Map<String, Object> requestParams);

    /**
     * Paged companion of getExpenseType: NetworkWrapper sends pageNo, pageSize and ownerType here
     * together with the common parameters.
     */
    @FormUrlEncoded
    @POST("v3/getAppMyRegister")
    Observable<GetAppMyRegisterBean> getAppMyRegister(@FieldMap Map<String, Object> requestParams);

    //我的课程: mycourses.network 的请求
    @FormUrlEncoded
    @POST("api/lesson/lessonDetail")
    Call<CourseDetailBean> courseDetail(@FieldMap Map<String, Object> requestParams);

    /**
     * Returns a Call like courseDetail, so no scheduler is applied and the caller decides between
     * execute, which blocks, and enqueue.
     */
    @FormUrlEncoded
    @POST("api/lesson/payLesson")
    Call<CoursesPayBean> coursesPay(@FieldMap Map<String, Object> requestParams);

    /**
     * Also returns a Call; the caller supplies the complete field map.
     */
    @FormUrlEncoded
    @POST("api/lesson/unpayLessons")
    Call<CoursesUnpayBean> coursesUnpay(@FieldMap Map<String, Object> requestParams);

    /**
     * Returns a Call, handled the same way as the other lesson lookups around it.
     */
    @FormUrlEncoded
    @POST("api/lesson/currentLesson")
    Call<CurrentLessonBean> currentLesson(@FieldMap Map<String, Object> requestParams);

    /**
     * Returns a Call that is parsed as TeacherInfoBean.
     */
    @FormUrlEncoded
    @POST("api/teacher/teacherInfo")
    Call<TeacherInfoBean> teacherInfo(@FieldMap Map<String, Object> requestParams);

    //上课前检查, 退课, 已结束的课, 课后评价
    @FormUrlEncoded
    @POST("api/lesson/beforStart")
    Observable<BeforStartBean> beforStart(@FieldMap Map<String, Object> requestParams);

    /**
     * NetworkWrapper sends lessonId and the common parameters only, with no credentials.
     */
    @FormUrlEncoded
    @POST("api/lesson/withdraw")
    Observable<WithdrawBean> withdraw(@FieldMap Map<String, Object> requestParams);

    /**
     * Like beforStart, this one and the two evaluation endpoints below receive mobile and password
     * as form fields from NetworkWrapper.
     */
    @FormUrlEncoded
    @POST("api/lesson/endLessons")
    Observable<ReviewListLessonBean> lessonEndList(@FieldMap Map<String, Object> requestParams);

    @FormUrlEncoded
    @POST("api/lesson_evaluate/show_evaluate")
    Observable<EvaluateBean> showevaluate(@FieldMap Map<String, Object> requestParams);

    /**
     * evaluateInfo arrives as JSON text inside a single form field.
     */
    @FormUrlEncoded
    @POST("api/lesson_evaluate/add_evaluate")
    Observable<JudgeLessonBean> addevaluate(@FieldMap Map<String, Object> requestParams);

    //课堂报告
    @FormUrlEncoded
    @POST("api/lesson/lessonReport")
    Observable<LessonReportBean> lessonReport(@FieldMap Map<String, Object> requestParams);

    //公开课: 首页, 分类内容, 详情, 推荐, 报名, 分享
    @FormUrlEncoded
    @POST("v3/getOpenClazz")
    Observable<HeadCommonBean> OpenClazz(@FieldMap Map<String, Object> requestParams);

    /**
     * Called with cid and an Integer pageNo.
     */
    @FormUrlEncoded
    @POST("v3/getOpenContent")
    Observable<FindContentBean> openContent(@FieldMap Map<String, Object> requestParams);

    /**
     * lesId and stuId arrive as strings.
     */
    @FormUrlEncoded
    @POST("v3/getOpenClassDetail")
    Observable<ClassDetailsBean> GetOpenClassDetail(@FieldMap Map<String, Object> requestParams);

    /**
     * Takes lesId, idx and pageNo as Integers.
     */
    @FormUrlEncoded
    @POST("v3/getOpenClassRecommend")
    Observable<OpenClassRecommendBean> OpenClassRecommend(@FieldMap Map<String, Object> requestParams);

    /**
     * Takes proId and lesId, the same pair that openClassRegister receives.
     */
    @FormUrlEncoded
    @POST("v3/openClassSignUpPurchase")
    Observable<OpenClassPurchaseBean> OpenClassSignUpPurchase(@FieldMap Map<String, Object> requestParams);

    /**
     * Takes the same proId and lesId fields as the purchase check.
     */
    @FormUrlEncoded
    @POST("v3/openClassRegister")
    Observable<OpenClassRegisterBean> OpenClassRegister(@FieldMap Map<String, Object> requestParams);

    /**
     * proId arrives as a string from NetworkWrapper.getShare.
     */
    @FormUrlEncoded
    @POST("v3/getShare")
    Observable<GetShareBean> getShare(@FieldMap Map<String, Object> requestParams);

    //留言: 会话消息列表, 发送留言 (message.network)
    @FormUrlEncoded
    @POST("v3/getMessageList")
    Call<ZenveVioBaseResponseBean<MessageListDataBean>> messageList(@FieldMap Map<String, Object> requestParams);

    /**
     * Like messageList, a Call whose reply wraps its payload in ZenveVioBaseResponseBean; here the
     * payload is a String.
     */
    @FormUrlEncoded
    @POST("v3/sendMessage")
    Call<ZenveVioBaseResponseBean<String>> sendMessage(@FieldMap Map<String, Object> requestParams);
}
