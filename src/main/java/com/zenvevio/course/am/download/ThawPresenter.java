/*
 * Requests that a lesson be thawed through the mobile API. When the server reports failure or
 * returns no URLs, it posts the request again on a Handler after each tick, until it succeeds, the
 * network drops, the overall timeout passes or cancel is called. lessonThaw records the start time
 * on its first call. Its callback either copies the returned json and file URLs onto the lesson
 * and reports success, or hands off to retryThaw. Timeout and tick come from the server response
 * and are static, so every instance shares the last values read. Equality and hashing go by lesson
 * uid, with a null uid treated as empty.
 */
package com.zenvevio.course.am.download;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.LessonThawBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重试 默认总的超时时间为75秒
 * 默认检测频率为 15秒
 */
public class ThawPresenter extends BasePresenter<LessonInfoBean> implements Serializable {

    public static final String THAW_TIME_OUT_MSG = "解冻超时";
    /**
     * Fallback limits in milliseconds, 75 000 in total and 15 000 between attempts, used whenever
     * the server sends zero or a negative value.
     */
    private static final int DEFAULT_THAW_TIME_OUT = 75 * 1000;
    private static final int DEFAULT_THAW_TIME_TICK = 15 * 1000;
    public static final String Tag = "ThawPresenter";
    private Handler handler = new Handler();
    private LessonInfoBean lessonInfoBean;
    /**
     * Static, so a value set by initTimeLimit in one presenter also governs timeout checks and
     * retry delays in every other presenter.
     */
    private static int thawTimeOut = DEFAULT_THAW_TIME_OUT;
    private static int thawTimeTick = DEFAULT_THAW_TIME_TICK;
    /**
     * Start of the first attempt, the basis for isThawTimeOut; it is set only while isStarThaw is
     * false, so retries do not move it.
     */
    private long requestThawTime = 0;
    /**
     * Guards the one-time start work, so retries re-entering lessonThaw neither reset
     * requestThawTime nor fire onThawStart again; cancel clears it.
     */
    private boolean isStarThaw = false;
    /**
     * Written by cancel and read inside the API callback and retryThaw, so it is volatile.
     */
    private volatile boolean isCancel = false;
    /**
     * Once true, later responses return early, so onThawSuccess fires at most once per success.
     */
    private boolean isThawSuccess = false;

    private DownLoadPresenter downLoadPresenter;

    /**
     * Decides whether each attempt marks the lesson in the download presenter and whether an error
     * state is written to the DB.
     */
    private boolean isDownload = true;//是否需要进入下载列表里

    public ThawPresenter(@NonNull LessonInfoBean bean) {
        super(bean);
        this.lessonInfoBean = bean;
        downLoadPresenter = DownLoadPresenter.getPresenter();

    }

    /**
     * 设置 是否存入 DB 统一管理
     *
     * @param isDownload
     */
    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public String getUid() {
        String uid = lessonInfoBean.getUid();
        // A null uid becomes an empty string, so equals and hashCode never dereference null.
        uid = uid == null ? "" : uid;
        return uid;
    }

    public LessonInfoBean getLessonInfoBean() {
        return lessonInfoBean;
    }

    //请求解冻，失败时按检测频率重试直到超时
    public void lessonThaw(@Nullable final IThawCallback thawCallback) {
        if (lessonInfoBean == null) {
            if (thawCallback != null) {
                thawCallback.onThawError("没有相关课程信息");
            }
            return;
        }
        LogUtils.i(Tag, "----开始解冻---");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lessonUid", getUid());
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
        if (!isStarThaw) {
            isStarThaw = true;
            isCancel = false;
            // cancel nulls the handler, so a start after cancel recreates it before any retry is
            // posted.
            if (handler == null) {
                handler = new Handler();
            }
            requestThawTime = System.currentTimeMillis();
            if (thawCallback != null) {
                thawCallback.onThawStart(lessonInfoBean);
            }
        }

        // Runs on every attempt, retries included, not only the first.
        if (isDownload) {
            downLoadPresenter.markLessonInfoBeanOnThawState(lessonInfoBean);
        }

        addSubscription(mobileApiService.lessonThaw(params), new ApiCallBack<LessonThawBean>() {
            @Override
            public void onSuccess(LessonThawBean lessonThawBean, String message) {

                // cancel can arrive while a request is in flight, so that response is dropped
                // without retrying.
                if (isCancel) {
                    return;
                }
                if (isThawSuccess) {//一旦解冻成功后做幂等操作
                    return;
                }

                if (lessonThawBean == null) {
                    LogUtils.i(Tag, "----解冻失败---bean==null-");
                    retryThaw(thawCallback);
                    return;
                }

                // Limits are read before the success check, so even a failed response sets the
                // delay for the next retry.
                initTimeLimit(lessonThawBean);

                if (!lessonThawBean.isThawSuccess()) {
                    LogUtils.i(Tag, "----解冻失败----");
                    retryThaw(thawCallback);
                    return;
                }

                String jsonUrl = lessonThawBean.getJsonUrl();
                List<String> fileUrl = lessonThawBean.getFileUrl();

                // Failure only when both are empty; a json URL alone or a non-empty file list
                // alone counts as success.
                if (TextUtils.isEmpty(jsonUrl) && ListUtils.isEmpty(fileUrl)) {
                    LogUtils.i(Tag, "----解冻失败-jsonUrl isNull or fileUrls is empty--");
                    retryThaw(thawCallback);
                    return;
                }



                isThawSuccess = true;
                LogUtils.i(Tag, "----解冻成功---");
                lessonInfoBean.setJsonUrl(lessonThawBean.getJsonUrl());
                lessonInfoBean.setFileUrl(lessonThawBean.getFileUrl());
                if (thawCallback != null) {
                    thawCallback.onThawSuccess(lessonInfoBean);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Network or server errors take the same retry path as an unsuccessful response.
                LogUtils.e(Tag, "----解冻接口请求失败,进行重试---");
                retryThaw(thawCallback);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //初始化 超时时间，检测频率
    private void initTimeLimit(LessonThawBean lessonThawBean) {
        // Example: a timeout of 0 becomes 75 000 ms, while a frequency of 5 000 stays 5 000 ms
        // between attempts.
        thawTimeOut = lessonThawBean.getThawTimeOut();
        thawTimeOut = thawTimeOut <= 0 ? DEFAULT_THAW_TIME_OUT : thawTimeOut;
        thawTimeTick = lessonThawBean.getFrequency();
        thawTimeTick = thawTimeTick <= 0 ? DEFAULT_THAW_TIME_TICK : thawTimeTick;
    }

    //取消解冻
    public void cancel() {
        // Set first so an in-flight response or a queued retry stops at its isCancel check.
        this.isCancel = true;
        if (handler != null) {
            // Drops any pending retry Runnable posted by retryThaw.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        detachView();
        // Only a lesson in download state 9 is reset to state 0 and persisted; other states are
        // left as they are.
        if (lessonInfoBean.getDownloadState() == 9) {
            lessonInfoBean.setState(0);
            LessonInfoDaoHelper.update(lessonInfoBean);//对于入库还未解冻成功 的bean，取消时需要修改状态
        }
        isStarThaw = false;
    }

    private void handleThawError(IThawCallback thawCallback) {
        //内部重试 解冻超时，断网 统一对外显示 暂无网络
        lessonInfoBean.setState(10);//状态改为暂无网络
        if (isDownload) {
            LessonInfoDaoHelper.update(lessonInfoBean);//存入 Db
        }
        if (thawCallback != null) {
            thawCallback.onThawError("暂无网络");
        }
    }

    private void retryThaw(@Nullable final IThawCallback thawCallback) {
        if (isCancel) {
            return;
        }

        // Connectivity is checked before the timeout, so being offline fails at once without
        // waiting out the limit.
        final boolean isNetOk = NetworkUtils.isNetworkConnected();
        if (!isNetOk) {
            handleThawError(thawCallback);
            LogUtils.e(Tag, "----解冻断网，导致失败---");
            return;
        }
        if (isThawTimeOut()) {
            LogUtils.i(Tag, "----解冻超时，导致失败---");
            handleThawError(thawCallback);
            return;
        }
        // The posted retry calls lessonThaw again, which skips the start work because isStarThaw
        // is still true.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lessonThaw(thawCallback);
            }
        }, thawTimeTick);
    }


    /**
     * onThawStart fires once per start; onThawError covers a missing lesson, no network and
     * timeout.
     */
    public interface IThawCallback {
        void onThawStart(LessonInfoBean bean);

        void onThawSuccess(LessonInfoBean bean);

        void onThawError(@Nullable String errorMsg);
    }

    private boolean isThawTimeOut() {
        // Strictly greater: with a 75 000 ms limit, exactly 75 000 ms elapsed still allows one
        // more retry, and 75 001 does not.
        return (System.currentTimeMillis() - requestThawTime) > thawTimeOut;
    }

    @Override
    public boolean equals(Object obj) {
        // Two presenters are equal when both have a lesson and their uids match; two null uids
        // both become empty and so compare equal.
        if (obj == null) {
            return false;
        }
        if (lessonInfoBean == null) {
            return false;
        }
        if (!(obj instanceof ThawPresenter)) {
            return false;
        }
        ThawPresenter thawPresenter = (ThawPresenter) obj;
        if (thawPresenter.lessonInfoBean == null) {
            return false;
        }
        String otherUid = thawPresenter.getUid();
        return otherUid.equals(getUid());
    }

    //与 equals 保持一致，按 Uid 计算
    @Override
    public int hashCode() {
        // Falls back to Object's hash when there is no lesson, a case in which equals returns
        // false.
        if (lessonInfoBean == null) {
            return super.hashCode();
        }
        return getUid().hashCode();
    }
}
