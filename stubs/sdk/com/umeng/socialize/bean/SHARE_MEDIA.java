// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not on Maven Central): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
