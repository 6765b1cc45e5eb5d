// Stand-in for the Sina Weibo share SDK's API type (com.sina.weibo.sdk, not on Maven Central); the code only holds a
// field of this type, so no member is called.
package com.sina.weibo.sdk.api.share;

/**
 * Has no members, unlike Weibo's share API.
 */
public interface IWeiboShareAPI {
}
