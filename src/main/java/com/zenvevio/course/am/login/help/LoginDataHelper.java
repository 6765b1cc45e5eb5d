/*
 * Copies the session id and access token of a login answer into HeaderParams. A null answer is
 * ignored and leaves the current headers unchanged.
 */
package com.zenvevio.course.am.login.help;

import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

/**
 * Applies a login answer to the running session as soon as it arrives: the new session id and
 * access token go into the request headers, so the requests that follow a login (complete info,
 * user data) are made as the new user even before LoginActivity stores the user.
 */
public class LoginDataHelper {

    public static void handleLogin(LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        // Both values are passed as they are, even when empty.
        HeaderParams.setToken(loginBean.getSessionid(), loginBean.getAccessToken());
    }
}
