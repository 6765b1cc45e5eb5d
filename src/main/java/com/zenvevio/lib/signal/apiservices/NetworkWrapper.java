/*
 * Static entry points that turn screen-level arguments into API requests. Each one builds a
 * parameter map and usually merges in the common parameters through
 * ZenveVioRequestParamsUtils.addCommonParams. It then creates an interface proxy from the mobile
 * Retrofit client of RetrofitManager and subscribes the caller's Subscriber, with network work on
 * the RxJava io scheduler and delivery on the Android main thread. Results, errors and completion
 * therefore all reach the Subscriber on the main thread. A new service proxy is created for every
 * call. The older methods write out the scheduling chain inline, while the later ones use the
 * private subscribe helper, which does the same thing.
 */
package com.zenvevio.lib.signal.apiservices;

import android.content.Context;

import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import android.content.Context;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkWrapper {


    /**
     * Unlike the form requests, this map goes to obtain as a JSON request body, which the Gson
     * converter handles because Map is not a scalar. No common parameters are added, so the body
     * holds only lessonUID.
     */
    public static void Fetch(String classlessonuid, Subscriber subscriber) {
        Map<String, Object> healthParmas = new HashMap();
        healthParmas.put("lessonUID", classlessonuid);

        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceChat.class)
                .obtain(healthParmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Posts with no body and no parameters, not even the common ones; the reply is mapped to
     * FetchBean.
     */
    public static void SocketPing(Subscriber subscriber) {
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceChat.class)
                .socketPing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * The student id travels under the key stuId. addCommonParams returns the map that is actually
     * sent, so only its result is passed on.
     */
    public static void learnsubject(String studId, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("stuId", studId);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .learnsubject(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * pageNo and pageSize go in as Integers and are sent as their decimal text. For example,
     * pageNo 1 and pageSize 20 become the form fields pageNo=1 and pageSize=20 next to stuId and
     * lesSubject.
     */
    public static void courseplan(String stId, String lesSubject, int pageNo
            , int pageSize, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("stuId", stId);
        requestParams.put("lesSubject", lesSubject);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .courseplan(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Multipart upload that adds no common parameters. The four metadata values and the image body
     * each become a separate part, as declared on paperimgupload1 in the interface.
     */
    public static void paperimgupload1(String versionName
            , int versionCode
            , String deviceToken
            , String channelName
            , RequestBody avatar
            , Subscriber subscriber) {
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceChat.class)
                .paperimgupload1(versionName
                        , versionCode
                        , deviceToken
                        , channelName
                        , avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The argument names differ from the keys sent: examsub is sent as examSubject and grade as
     * stuGrade.
     */
    public static void getbookversion(String examsub, String grade, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("examSubject", examsub);
        requestParams.put("stuGrade", grade);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .getbookversion(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends subject, textbook version and grade under the keys examSubject, bookVersion and
     * stuGrade; the reply is parsed as GetTextBookBean.
     */
    public static void gettextbook(String examSubject, String bookVersion, String stuGrade, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("examSubject", examSubject);
        requestParams.put("bookVersion", bookVersion);
        requestParams.put("stuGrade", stuGrade);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .gettextbook(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Puts 13 string fields into the map, and uuid is sent under the key id. All values, including
     * examTime and fullMark, are passed on as the caller gave them, with no parsing or checks
     * here.
     */
    public static void studentpaper(String studentId, String stuGrade, String classRanking, String schoolRanking
            , String stuSubject, String stuPhase, String stuPaperUrls, String txtVersion, String txtBook
            , String examType, String examTime, String uuid, String fullMark, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("stuId", studentId);
        requestParams.put("stuGrade", stuGrade);
        requestParams.put("classRanking", classRanking);
        requestParams.put("schoolRanking", schoolRanking);
        requestParams.put("stuSubject", stuSubject);
        requestParams.put("stuPaperUrls", stuPaperUrls);
        requestParams.put("txtVersion", txtVersion);
        requestParams.put("txtBook", txtBook);
        requestParams.put("examType", examType);
        requestParams.put("examTime", examTime);
        requestParams.put("stuPhase", stuPhase);
        requestParams.put("id", uuid);
        requestParams.put("fullMark", fullMark);

        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .studentpaper(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends stuId and paperSubject with the common parameters; the reply is parsed as
     * SubjectPaperBean.
     */
    public static void subjectpaper(String stuId, String paperSubject, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("stuId", stuId);
        requestParams.put("paperSubject", paperSubject);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .subjectpaper(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The uuid argument is sent as paperId; the reply is parsed as ScoreDetailBean.
     */
    public static void getpaperdetail(String uuid, Subscriber subscriber) {
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("paperId", uuid);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .getpaperdetail(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the same paperId key as getpaperdetail, but the reply is parsed as PaperImgUploadBean,
     * the upload's result type.
     */
    public static void deletepaper(String uuid,Subscriber subscriber){
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("paperId", uuid);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .deletepaper(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The expense types of open classes, one tab of "my open classes" each.
     */
    public static void getExpenseType(Subscriber subscriber) {
        // Starts from an empty map, so the request carries only the common parameters.
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(new HashMap());
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .getExpenseType(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * One page of the open classes the user registered for, of one expense type (ownerType).
     */
    public static void getAppMyRegister(int pageNo, int pageSize, String ownerType, Subscriber subscriber) {
        // pageNo and pageSize are Integers and ownerType is a string; all three are sent alongside
        // the common parameters.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        requestParams.put("ownerType", ownerType);
        Map<String, Object> requestRawKeys = ZenveVioRequestParamsUtils.addCommonParams(requestParams);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .getAppMyRegister(requestRawKeys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Asks whether the student may enter the lesson now; the stored login goes with it.
     */
    public static void BeforStart(String lessonUID, String mobile, String password, Subscriber subscriber) {
        // mobile and password go as plain form fields next to lessonUID. From here on the methods
        // hand scheduling to the subscribe helper.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lessonUID", lessonUID);
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .beforStart(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Cancels the lesson lessonId.
     */
    public static void WithDrawBean(String lessonId, Subscriber subscriber) {
        // Sends only lessonId plus the common parameters; the reply is parsed as WithdrawBean.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lessonId", lessonId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .withdraw(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * The student's ended lessons, for review.
     */
    public static void LessonEndList(String mobile, String password, Context context, Subscriber subscriber) {
        // The credentials are the only fields specific to this request; the reply is parsed as
        // ReviewListLessonBean.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .lessonEndList(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * The evaluation questions of a lesson type, with their answers to choose from.
     */
    public static void showevaluate(Context context, String lesType, String mobile, String password, Subscriber subscriber) {
        // lesType picks the question set, and the credentials go with it as form fields; the reply
        // is parsed as EvaluateBean.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lesType", lesType);
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .showevaluate(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Sends the student's evaluation of a lesson: evaluateInfo is the JSON array of chosen answers.
     */
    public static void addevaluate(Context context, String lesId, String lesType, JsonArray evaluateInfo,
                                   String mobile, String password, Subscriber subscriber) {
        // evaluateInfo is turned into its JSON text and sent as one form field. A null
        // evaluateInfo throws NullPointerException here, before any request is built.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lesId", lesId);
        requestParams.put("lesType", lesType);
        requestParams.put("evaluateInfo", evaluateInfo.toString());
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .addevaluate(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * The student's evaluation of a lesson (reviewlesson.CourseJudgeActivity).
     */
    public static void queryevaluate(String lessonUid, String mobile, String password, Subscriber subscriber) {
        // The key is spelled lessonUid, which differs from the lessonUID key used by Fetch and
        // BeforStart.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lessonUid", lessonUid);
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .queryevaluate(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * The report of the lesson lessonId (reviewlesson.LessonReportActivity).
     */
    public static void lessonReport(String lessonId, Subscriber subscriber) {
        // Sends lessonId plus the common parameters; the reply is parsed as LessonReportBean.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lessonId", lessonId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class)
                .lessonReport(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Shared tail of the later calls. Subscribing starts the request straight away, and the
     * Subscriber then gets onNext, onError and onCompleted on the main thread.
     */
    private static void subscribe(rx.Observable observable, Subscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // public classes (find/*, openclass/*): the class home, a category's content, a class's detail,
    // recommendations, sign-up and sharing

    /**
     * The public class home: banners and categories (find.model.FindModelmp).
     */
    public static void OpenClazz(Context context, Subscriber subscriber) {
        // Starts from an empty map, so only the common parameters are sent.
        subscribe(openclassApi().OpenClazz(ZenveVioRequestParamsUtils.addCommonParams(new HashMap())), subscriber);
    }

    /**
     * One page of a category's content (find.model.FindModelmp).
     */
    public static void openContent(Context context, String cid, int pageNo, Subscriber subscriber) {
        // cid names the category, and pageNo is sent as an Integer.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("cid", cid);
        requestParams.put("pageNo", pageNo);
        subscribe(openclassApi().openContent(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * A public class's detail for a student ("0" when nobody is logged in) (openclass.model.GetDetailModelImp).
     */
    public static void GetOpenClassDetail(Context context, String lesId, String stuId, Subscriber subscriber) {
        // lesId and stuId are both strings here, while the recommend, purchase and register calls
        // take int ids.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lesId", lesId);
        requestParams.put("stuId", stuId);
        subscribe(openclassApi().GetOpenClassDetail(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * One page of the classes recommended beside a class (openclass.model.GetDetailModelImp).
     */
    public static void OpenClassRecommend(Context context, int lesId, int idx, int pageNo, Subscriber subscriber) {
        // idx is sent alongside lesId and pageNo, all three boxed as Integers.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("lesId", lesId);
        requestParams.put("idx", idx);
        requestParams.put("pageNo", pageNo);
        subscribe(openclassApi().OpenClassRecommend(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Whether the class's product is bought, before signing up (openclass.model.GetDetailModelImp).
     */
    public static void OpenClassSignUpPurchase(Context context, int proId, int lesId, Subscriber subscriber) {
        // proId and lesId are sent as Integers; OpenClassRegister sends the same pair.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("proId", proId);
        requestParams.put("lesId", lesId);
        subscribe(openclassApi().OpenClassSignUpPurchase(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Signs the student up for a class (openclass.model.GetDetailModelImp).
     */
    public static void OpenClassRegister(Context context, int proId, int lesId, Subscriber subscriber) {
        // Uses the same two keys as the purchase check, sent to the register endpoint.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("proId", proId);
        requestParams.put("lesId", lesId);
        subscribe(openclassApi().OpenClassRegister(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * What a shared class link shows (openclass.model.GetDetailModelImp).
     */
    public static void getShare(Context context, String proId, Subscriber subscriber) {
        // proId is a string here, unlike the int proId of the purchase and register calls.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("proId", proId);
        subscribe(openclassApi().getShare(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * One page of a series' classes (find.model.SubjectModelmp).
     */
    public static void CateGoryClazzList(Context context, String sid, String pageNo, String pageSize, Subscriber subscriber) {
        // The only method built on ZenveVioApiInterfaceOpenclass instead of
        // ZenveVioApiInterfaceChat. pageNo and pageSize arrive as strings and are sent as given.
        Map<String, Object> requestParams = new HashMap();
        requestParams.put("sid", sid);
        requestParams.put("pageNo", pageNo);
        requestParams.put("pageSize", pageSize);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceOpenclass.class)
                .CateGoryList(ZenveVioRequestParamsUtils.addCommonParams(requestParams)), subscriber);
    }

    /**
     * Returns a fresh ZenveVioApiInterfaceChat proxy from the mobile client; that interface
     * declares the public class endpoints used above.
     */
    private static ZenveVioApiInterfaceChat openclassApi() {
        return RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceChat.class);
    }
}
