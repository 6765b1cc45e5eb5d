/*
 * String and enum constants for share requests, plus an exception type; the ShareBean builders tag
 * each request with one of the three type strings.
 */
package com.zenvevio.lib.share;

public class ShareConstant {
    //  类型

    //  文字
    public static final String SHARE_TYPE_TEXT = "SHARE_TYPE_TEXT";
    //  图片
    public static final String SHARE_TYPE_IMAGE = "are_type_image";
    //    网页
    public static final String SHARE_TYPE_WEB = "Share_type_web";


    //  渠道
    public static final String SHARE_WAY_UM = "UMeng";


    public static class MyUnInstallException extends Exception {
        public MyUnInstallException() {
            super();
        }

        public MyUnInstallException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Target passed to every ShareCallBack method.
     */
    public enum ShareWay {

        WECHAT(),
        WECHAT_CIRCLE(),
        QQ(),
        WEIBO();

    }

    /**
     * Stored on image requests through ImaBeanbuilder.setCompressStyle.
     */
    public enum ShareImaCompressStyle {
        SCALE(),
        QUALITY(),
        PNG();
    }
}
