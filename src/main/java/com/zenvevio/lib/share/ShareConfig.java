/*
 * Share configuration holding a UM context, key and channel, plus optional WeiXin, WeiBo and QQ
 * credentials. Only UMShareBuilder.build can create one, because the constructor and init methods
 * are private. The builder collects values, and build copies them in through those methods.
 * ShareManager.init reads the result through the getters. Any platform whose init method was never
 * called on the builder keeps null values.
 */
package com.zenvevio.lib.share;

import android.content.Context;

/**
 * description: 分享配置
 */
public class ShareConfig {
    /**
     * Selects the branch in ShareManager.init; SHARE_WAY_UM is the only value ever assigned.
     */
    private String shareWay = null;
    /**
     * Always the application context of whatever was passed in, so the config holds no
     * shorter-lived context such as an activity.
     */
    private Context um_context = null;
    private String um_key = null;
    private String um_channel = null;

    private String weiXin_id = null;
    private String weiXin_secret = null;

    private String weiBo_key = null;
    private String weiBo_secret = null;
    private String weiBo_redirectUrl = null;

    private String qq_id = null;
    private String qq_key = null;

    private ShareConfig() {
    }

    private ShareConfig initShareUtil_UM(Context context, String um_key, String um_channel) {
        shareWay = ShareConstant.SHARE_WAY_UM;
        // A null context from the builder throws a NullPointerException here, so build fails
        // instead of returning a config without one.
        um_context = context.getApplicationContext();
        this.um_key = um_key;
        this.um_channel = um_channel;

        return this;
    }


    private ShareConfig initWeiXin(String weiXin_id, String weiXin_secret) {
        this.weiXin_id = weiXin_id;
        this.weiXin_secret = weiXin_secret;
        return this;
    }

    private ShareConfig initWeiBo(String weiBo_key, String weiBo_secret, String weiBo_redirectUrl) {
        this.weiBo_key = weiBo_key;
        this.weiBo_secret = weiBo_secret;
        this.weiBo_redirectUrl = weiBo_redirectUrl;
        return this;
    }

    private ShareConfig initQQ(String qq_id, String qq_key) {
        this.qq_id = qq_id;
        this.qq_key = qq_key;
        return this;
    }

    public String getShareWay() {
        return shareWay;
    }

    public Context getUm_context() {
        return um_context;
    }

    public String getUm_key() {
        return um_key;
    }

    public String getUm_channel() {
        return um_channel;
    }

    public String getWeiXin_id() {
        return weiXin_id;
    }

    public String getWeiXin_secret() {
        return weiXin_secret;
    }

    public String getWeiBo_key() {
        return weiBo_key;
    }

    public String getWeiBo_secret() {
        return weiBo_secret;
    }

    public String getWeiBo_redirectUrl() {
        return weiBo_redirectUrl;
    }

    public String getQq_id() {
        return qq_id;
    }

    public String getQq_key() {
        return qq_key;
    }


    public static class UMShareBuilder {

        private Context um_context = null;
        private String um_key = null;
        private String um_channel = null;

        private String qq_id = null;
        private String qq_key = null;

        private String weiBo_key = null;
        private String weiBo_secret = null;
        private String weiBo_redirectUrl = null;

        private String weiXin_id = null;
        private String weiXin_secret = null;

        /**
         * Only stores the three values; nothing is checked until build.
         */
        public UMShareBuilder(Context um_context, String um_key, String um_channel) {
            this.um_context = um_context;
            this.um_key = um_key;
            this.um_channel = um_channel;
        }

        public UMShareBuilder initWeiXin(String weiXin_id, String weiXin_secret) {
            this.weiXin_id = weiXin_id;
            this.weiXin_secret = weiXin_secret;
            return this;
        }

        public UMShareBuilder initQQ(String qq_id, String qq_key) {
            this.qq_id = qq_id;
            this.qq_key = qq_key;
            return this;
        }

        public UMShareBuilder initWeiBo(String weiBo_key, String weiBo_secret, String weiBo_redirectUrl) {
            this.weiBo_key = weiBo_key;
            this.weiBo_secret = weiBo_secret;
            this.weiBo_redirectUrl = weiBo_redirectUrl;
            return this;
        }

        /**
         * The init methods change and return this same object, so their return values are dropped;
         * setting shareWay here repeats what initShareUtil_UM also does.
         */
        public ShareConfig build() {

            ShareConfig shareUtil = new ShareConfig();
            shareUtil.shareWay = ShareConstant.SHARE_WAY_UM;
            shareUtil.initShareUtil_UM(um_context, um_key, um_channel);
            // Unset platforms are copied as null, and ShareManager.initUM uses that to skip them;
            // e.g. with only initWeiXin called, the QQ and WeiBo fields stay null.
            shareUtil.initWeiXin(weiXin_id, weiXin_secret);
            shareUtil.initQQ(qq_id, qq_key);
            shareUtil.initWeiBo(weiBo_key, weiBo_secret, weiBo_redirectUrl);
            return shareUtil;
        }

    }

}
