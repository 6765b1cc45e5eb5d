/*
 * Looks up the signed-in user's existing grade, weak subject and name and passes the result to one
 * optional listener. A success copies the three values into the static fields before notifying the
 * listener. A failure, or a missing local user, notifies the listener with null. isChecking drops
 * repeat calls while a request is pending.
 */
package com.zenvevio.course.am.login.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.UserCompleteInfoBean;

import java.util.Map;

public class CompleteInfoManager extends BasePresenter {
    /**
     * Set after the request is subscribed and cleared in onFinish; while it is set, checkUserInfo
     * returns silently.
     */
    private boolean isChecking = false;//正在检测中
    /**
     * 最近一次检测到的用户信息（年级、薄弱学科、姓名），完善信息弹窗用作默认值
     */
    public static String GRADE = "";
    public static String SUBJECT = "";
    public static String NAME = "";

    private InfoListener listener;

    public CompleteInfoManager() {
        super(null);
    }

    public void checkUserInfo() {
        // With no stored user, no request is made and the listener gets null, even if a check is
        // already pending.
        if (UserInfoDaoHelper.get() == null) {
            if (listener != null) listener.onCheckBack(null);
            return;
        }
        if (isChecking) return;
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.showOldUserInfo(map), new ApiCallBack<UserCompleteInfoBean>() {

            @Override
            public void onSuccess(UserCompleteInfoBean data, String msg) {
                // A null body keeps the previous static values but still reaches the listener as
                // null.
                if (data != null) {
                    GRADE = data.getStuGrade();
                    SUBJECT = data.getWeakSubject();
                    NAME = data.getUserName();
                }
                if (listener != null) listener.onCheckBack(data);
            }

            @Override
            public void onFinish() {
                isChecking = false;
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) listener.onCheckBack(null);
            }
        });
        isChecking = true;
    }

    public void setListener(InfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void detachView() {
        listener = null;
        super.detachView();
    }

    public interface InfoListener {
        void onCheckBack(UserCompleteInfoBean info);
    }
}
