/*
 * Adds the signed-in user's session id, user id and access token to the intent's "params" bundle,
 * but only when the intent targets ReactViewContainActivity and a stored user exists.
 */
package com.zenvevio.course.am;

import android.content.Intent;
import android.os.Bundle;

import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;

public class ActivityRouter {

    /**
     * classPath is compared with Class.getName(), so callers must pass the fully qualified class
     * name.
     */
    public static void putExtraData(Intent intent, String classPath) {
        if (ReactViewContainActivity.class.getName().equals(classPath)) {
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            if (userInfoBean != null) {
                Bundle bundle = intent.getBundleExtra("params");
                bundle.putString("sessionid", userInfoBean.getSessionId());
                bundle.putString("userId", userInfoBean.getUserId());
                bundle.putString("accessToken", userInfoBean.getAccessToken());
            }
        }
    }
}
