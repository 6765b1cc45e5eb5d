/*
 * Holds the renewed session id and access token from auto login. AutoLoginPresenter copies each
 * value into the stored user only when it is non-empty.
 */
package com.zenvevio.course.am.login.bean;

/**
 * Answer of the auto login (zma-stu-login/api/access/autoLogin): the renewed session of the stored
 * user.
 */
public class AutoLoginBean {

    private String sessionid;
    private String accessToken;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
