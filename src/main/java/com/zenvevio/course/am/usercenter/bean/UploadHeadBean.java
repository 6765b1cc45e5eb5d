/*
 * Parsed answer of the avatar upload; ModifiedInfoModelImp.modifiedHeadImg checks its code and
 * passes it whole to the listener's uploadHeadImgSuccess.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

/**
 * Answer of the avatar upload (a whole envelope; code "1" = success): the new avatar's URL.
 */
public class UploadHeadBean extends BaseBean<UploadHeadBean.DataBean> {
    public static class DataBean {
        private String avatarUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
