/*
 * Pairs an app id with a user id in two public fields, both set by the constructor.
 */
package com.zenvevio.lib.base.model;

public class ZMApiBean {
    public String app_id;
    public String user_id;

    public ZMApiBean(String app_id, String user_id) {
        this.app_id = app_id;
        this.user_id = user_id;
    }

}
