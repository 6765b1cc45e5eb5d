/*
 * Presenter that sends the portrait classroom's four network requests through
 * PortraitRetrofitManager and hands the results to a PortraitClassRoomView. Each request
 * subscribes on the RxJava io scheduler and observes on the Android main thread, so view callbacks
 * and toasts run on the UI thread. The media-token, teacher-intro and upload-token results go to
 * the view, each behind a null check; the work-order upload only shows toasts and logs. When
 * PortraitInit's static common-parameter provider is set, it shapes the media-token request and
 * fills the work order's device fields.
 */
package com.cyvozo.portrait.classroom;

import android.text.TextUtils;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.portrait.classroom.bean.PortraitALiYunTokenBean;
import com.cyvozo.portrait.classroom.bean.TeacherIntroBean;
import com.cyvozo.portrait.classroom.bean.UploadWorkOrderBean;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;
import com.cyvozo.portrait.classroom.network.RequestCommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PortraitClassRoomPresent {
    /**
     * Assigned only in the constructor; the null checks below skip the view when none was given.
     */
    private PortraitClassRoomView view;

    public PortraitClassRoomPresent(PortraitClassRoomView view) {
        this.view = view;
    }


    /**
     * 获取音视频信息
     *
     * @param lessonUid 上课ID
     * @param lessonType 上课类型
     * @param channel 视频频道，为空时使用agora
     */
    public void getMediaToken(String lessonUid, String lessonType, String channel) {
        Map<String, Object> map = new HashMap<>();
        // lessonUid and lessonType are put as given, null included.
        map.put("lessonUid", lessonUid);
        map.put("lessonType", lessonType);
        // An empty or null channel is replaced by a fixed default string, while any non-empty
        // channel is sent unchanged.
        map.put("channel", TextUtils.isEmpty(channel) ? "agora" : channel);

        Map<String, Object> params;
        // The map goes through the shared provider and its result is what is sent; without a
        // provider only the three fields above are sent.
        if (PortraitInit.requestCommonParam != null) {
            params = PortraitInit.requestCommonParam.getCommonParams(map, null);
        } else {
            params = map;
        }

        PortraitRetrofitManager.getInstance().getPortraitNetApi().getMediaToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<PortraitMediaTokenBean>>() {
                    @Override
                    public void accept(BaseBean<PortraitMediaTokenBean> bean) throws Exception {
                        if (view != null) {
                            // The data is handed over even when null, so the view must cope with a
                            // missing token.
                            PortraitMediaTokenBean data = bean.getData();
                            view.getMediaTokenSuccess(data);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            // getMessage may be null, and that null reaches the view as the
                            // message.
                            view.getMediaTokenFail(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取老师介绍页
     */
    public void getTeacherIntroPage(String classId, String lessonUid, String teacherId) {
        HashMap<String, Object> map = new HashMap<>();
        // The classId argument is sent under the key lessonId, and no common parameters are added
        // to this request.
        map.put("lessonId", classId);
        map.put("lessonUid", lessonUid);
        map.put("teacherId", teacherId);

        PortraitRetrofitManager.getInstance().getPortraitNetApi().getTeacherIntroPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<TeacherIntroBean>>() {
                    @Override
                    public void accept(BaseBean<TeacherIntroBean> bean) throws Exception {
                        if (view != null) {
                            // Only the first document content is used; a null bean, null data,
                            // null list or empty list all take the failure path with a fixed
                            // message.
                            if (null != bean && bean.getData() != null && bean.getData().pptDocContents != null && bean.getData().pptDocContents.size() > 0) {
                                view.getTeacherIntroPageSuccess(bean.getData().pptDocContents.get(0));
                            } else {
                                view.getTeacherIntroPageFail("没有返回老师介绍数据");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.getTeacherIntroPageFail(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * 技术问题上传工单
     *
     * @param imageURL    问题图片
     * @param lessonUid   课堂Uid
     * @param question    问题
     * @param questionDesc 问题描述
     */
    public void uploadWordOrder(String imageURL, String lessonUid, String question, String questionDesc) {
        // The work order is sent as a bean object rather than a map.
        UploadWorkOrderBean workOrderBean = new UploadWorkOrderBean();
        workOrderBean.setImageURL(imageURL);
        workOrderBean.setLessonUID(lessonUid);
        workOrderBean.setQuestion(question);
        workOrderBean.setQuestionDesc(questionDesc);

        if (PortraitInit.requestCommonParam != null) {
            HashMap<String, Object> map = new HashMap<>();
            // An empty map is passed only to read the provider's fields; each of the eight keys is
            // copied as a string and a missing key becomes an empty string, e.g. a version_code of
            // 12 becomes "12". Without a provider these fields stay unset.
            Map<String, Object> commonParams = PortraitInit.requestCommonParam.getCommonParams(map, null);
            workOrderBean.setVersion(commonParams.get("version") == null ? "" : commonParams.get("version").toString());
            workOrderBean.setVersion_code(commonParams.get("version_code") == null ? "" : commonParams.get("version_code").toString());
            workOrderBean.setDevice_token(commonParams.get("device_token") == null ? "" : commonParams.get("device_token").toString());
            workOrderBean.setPlatform(commonParams.get("platform") == null ? "" : commonParams.get("platform").toString());
            workOrderBean.setApi_Version(commonParams.get("Api_Version") == null ? "" : commonParams.get("Api_Version").toString());
            workOrderBean.setBrand(commonParams.get("brand") == null ? "" : commonParams.get("brand").toString());
            workOrderBean.setDeviceInfo(commonParams.get("deviceInfo") == null ? "" : commonParams.get("deviceInfo").toString());
            workOrderBean.setDeviceVersion(commonParams.get("deviceVersion") == null ? "" : commonParams.get("deviceVersion").toString());
        }

        PortraitRetrofitManager.getInstance().getPortraitNetApi().uploadWorkOrder(workOrderBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean response) throws Exception {
                        // Any response reaching here counts as success; its contents are not
                        // checked.
                        ToastUtil.showShortToast("技术小哥哥预计3-5分钟进入教室，请耐心等待哦~");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Upload failures are logged and the user is told the request was not sent.
                        LogUtils.e(throwable.getMessage());
                        ToastUtil.showShortToast("工单提交失败，请稍后重试");

                    }
                });
    }


    /**
     * 获取阿里云token
     *
     * @param dir 目录
     * @param fileName 文件
     * @param des 类别
     */
    public void getALiYunToken(String dir, String fileName, String des ,String typeId) {

        // des and typeId are not sent; they are passed back unchanged to the view on both
        // outcomes.
        Map<String, Object> map = new HashMap<>();
        map.put("dir", dir);
        map.put("fileName", fileName);

        PortraitRetrofitManager.getInstance().getPortraitNetApi().getALiYunToken(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<PortraitALiYunTokenBean>>() {
                    @Override
                    public void accept(BaseBean<PortraitALiYunTokenBean> response) throws Exception {
                        if (view != null) {
                            // A success with null data and a failure both reach the view as a null
                            // first argument.
                            PortraitALiYunTokenBean data = response.getData();
                            view.getALiYunTokenSuccess(data, des,typeId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is logged and the view goes on without the credentials.
                        LogUtils.e(throwable.getMessage());
                        if (view != null) {
                            view.getALiYunTokenSuccess(null, des, typeId);
                        }
                    }
                });
    }

}
