/*
 * Unwraps the access-token answer. data holds the jwt and the signal user id, inside the common
 * code and message envelope.
 */
package com.cyvozo.inf.an.signal.http.resp;

/**
 * Answer of the access-token requests: the jwt used on the socket and the signal user id.
 */
public class AccessTokenRespBean extends BaseRespBean<AccessTokenRespBean.Data> {

    /**
     * Both fields are null when the server omits them, for example on a non-zero code.
     */
    public static class Data {
        private String jwt;
        private String userId;

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
