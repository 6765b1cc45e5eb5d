/*
 * Reports member growth events to the mobile API. Each public method builds a params map whose
 * "type" names the event, adds lessonId when the event concerns a lesson, and passes the map to
 * userGrowth. userGrowth runs the request on the io scheduler and observes it on the main thread.
 * Both success and failure are ignored, so callers get no result or error back.
 */
package com.zenvevio.course.am.webview;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * VIP 成长值上传接口
 */

public class VipGrowthUtil {

    /**
     * 上传会员成长值
     */
    private static void userGrowth(HashMap<String, Object> params) {
        // Every call builds a new request through the mobile API service and subscribes at once;
        // nothing is returned to the caller.
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .userGrowth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack() {

                    @Override
                    public void onSuccess(Object result, String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    /**
     * 点击学习能力
     */
    public static void clickLearnAbility() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CLICK_STUDY_ABILITY");
        userGrowth(params);
    }

    /**
     * 查看测试课报告
     */
    public static void clickTestLessonReport() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CLICK_TEST_REPORT");
        userGrowth(params);
    }

    /**
     * 分享考点
     */
    public static void shareKnowledgePoint() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "SHARE_KNOWLEAGE");
        userGrowth(params);
    }

    /**
     * 分享公开课
     */
    public static void sharePublicLesson() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "SHARE_PUBLIC_LESSON");
        userGrowth(params);
    }

    /**
     * 回顾课堂
     */
    public static void reviewLesson() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "lessonPlayBack");
        userGrowth(params);
    }

    /**
     * 查看课件回顾
     */
    public static void lookCourseWare(long lessonId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "coursePlayBack");
        // lessonId is stored as a Long here but as a String in upLoadLessonImg.
        params.put("lessonId", lessonId);
        userGrowth(params);
    }

    /**
     * 分享海报
     */
    public static void shareGrowth() {
        // Called from VipCenterActivity's share success callback after a poster is shared.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "sharePoster");
        userGrowth(params);
    }

    /**
     * 上传课堂图片
     */
    public static void upLoadLessonImg(String lessonId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "lessonUploadPic");
        params.put("lessonId",lessonId);
        userGrowth(params);
    }
}
