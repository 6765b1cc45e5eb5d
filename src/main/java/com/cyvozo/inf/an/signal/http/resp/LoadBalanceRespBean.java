/*
 * Carries the load-balance answer: the scheme to use and the list of hosts, inside the common
 * envelope.
 */
package com.cyvozo.inf.an.signal.http.resp;

import java.util.List;

/**
 * Answer of the load-balance request: the protocol ("https"/"http") and the socket hosts to try in order.
 */
public class LoadBalanceRespBean extends BaseRespBean<LoadBalanceRespBean.Data> {

    public static class Data {
        private String protocol;
        /**
         * Null when missing, and possibly empty, so callers must handle having no host to try.
         */
        private List<String> urls;

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
