/*
 * Renews the stored user's session. It reads the user from UserInfoDaoHelper and posts the user id
 * with the common parameters. On success it merges the returned values into the stored record,
 * saves it, and pushes them into HeaderParams and ZMLLoadHandle. Without a stored user, no request
 * is made.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.AutoLoginBean;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动登录: at start the stored user's session (sent in the request headers) is renewed; the new
 * session is stored and used by every later request. A failed renewal keeps the stored session.
 */
public class AutoLoginPresenter extends BasePresenter {

    public AutoLoginPresenter(Context context) {
        // No view is attached; results go only to storage and to the shared header and courseware
        // state.
        super(context, null);
    }

    public void autoLogin() {
        final UserInfoBean user = UserInfoDaoHelper.get();
        if (user == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.autoLoginZma(params), new ApiCallBack<AutoLoginBean>() {
            @Override
            public void onSuccess(AutoLoginBean data, String msg) {
                // The user is read again instead of reusing the record from before the request, so
                // a record changed or removed while the call ran is respected. If the record is
                // gone, nothing is written.
                UserInfoBean stored = UserInfoDaoHelper.get();
                if (data == null || stored == null) {
                    return;
                }
                // Each value replaces the stored one only when non-empty. For example, an answer
                // with only a new token keeps the old session id.
                if (!StringUtils.isEmpty(data.getSessionid())) {
                    stored.setSessionId(data.getSessionid());
                }
                if (!StringUtils.isEmpty(data.getAccessToken())) {
                    stored.setAccessToken(data.getAccessToken());
                }
                UserInfoDaoHelper.update(stored);
                // Headers are set from the merged stored record, so they carry both values even
                // when the answer had only one.
                HeaderParams.setToken(stored.getSessionId(), stored.getAccessToken());
                //更新fm的资源状态
                ZMLLoadHandle.getInstance().updateUserInfo(stored.getAccessToken(), stored.getUserId(), stored.getGrade());
            }

            // Failure is ignored, so the stored session and the headers stay as they were.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
