/*
 * Each method builds a parameter map, adds the shared common parameters through
 * ZenveVioRequestParamsUtils, registers the call with addSubscription, and reports back through
 * the CurrentLessonView callbacks. Every callback checks view for null first, so an answer that
 * arrives after the view is gone is dropped. Aliyun failures are silent, and both results of the
 * device report are ignored.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;
import com.zenvevio.course.am.currentlesson.bean.UploadDeviceInfo;
import com.zenvevio.course.am.currentlesson.view.CurrentLessonView;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the live 1-to-1 classroom: the class socket URL (load-balancing/fetch-server), the media token of a
 * channel (lesson/getLessonToken), the Aliyun upload credentials (aliyun/access) and the device report
 * (lesson/update_device).
 */
public class CurrentLessonPresenter extends BasePresenter<CurrentLessonView> {

    public CurrentLessonPresenter(CurrentLessonView view) {
        super(view);
    }

    /**
     * The success value is the socket URL string itself and goes to onSocketUrl; the failure
     * message goes to onSocketFail.
     */
    public void getSocketUrl(String lessonUid) {
        Map<String, Object> params = new HashMap<>();
        // The key here is lessonUID with a capital UID, unlike lessonUid in the other requests;
        // keep it spelled exactly as it is.
        params.put("lessonUID", lessonUid);
        // This request uses addCommonParamsForBody, where the others use addCommonParams.
        addSubscription(mobileApiService.obtain(ZenveVioRequestParamsUtils.addCommonParamsForBody(params)), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String url, String msg) {
                if (view != null) {
                    view.onSocketUrl(url);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.onSocketFail(msg);
                }
            }
        });
    }

    /**
     * channel null = the lesson's default channel; the answer is reported under the channel asked for.
     */
    public void getMediaToken(String lessonUid, String lessonType, final String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("lessonUid", lessonUid);
        params.put("lessonType", lessonType);
        // A null channel is sent as agora, e.g. getMediaToken(uid, type, null) asks for the agora
        // token.
        params.put("channel", channel == null ? "agora" : channel);
        addSubscription(mobileApiService.getMediaToken(ZenveVioRequestParamsUtils.addCommonParams(params)), new ApiCallBack<MediaTokenBean>() {
            @Override
            public void onSuccess(MediaTokenBean bean, String msg) {
                if (view != null) {
                    // The same null-to-agora mapping is repeated so the view gets the name of the
                    // channel that was actually requested.
                    view.mediaTokenSuccess(channel == null ? "agora" : channel, bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.mediaTokenFail(msg);
                }
            }
        });
    }

    /**
     * Requests upload credentials for fileName inside dir. Only success is forwarded, so a caller
     * waiting for the credentials gets no failure callback.
     */
    public void getALiYunToken(String dir, String fileName) {
        Map<String, Object> params = new HashMap<>();
        params.put("dir", dir);
        params.put("fileName", fileName);
        addSubscription(mobileApiService.getALiYunToken(ZenveVioRequestParamsUtils.addCommonParams(params)), new ApiCallBack<ALiYunTokenBean>() {
            @Override
            public void onSuccess(ALiYunTokenBean bean, String msg) {
                if (view != null) {
                    view.ALiYunTokenSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * Fire-and-forget device report. The body is the UploadDeviceInfo object itself, without a
     * call to addCommonParams.
     */
    public void uploadDeviceInfo(String lessonUid, String version) {
        addSubscription(mobileApiService.upLoadDeviceInfo(new UploadDeviceInfo(lessonUid, version)), new ApiCallBack<Object>() {
            @Override
            public void onSuccess(Object bean, String msg) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
