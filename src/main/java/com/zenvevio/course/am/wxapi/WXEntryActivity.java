/*
 * Empty subclass that inherits the Umeng social library's callback activity unchanged.
 */
package com.zenvevio.course.am.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
