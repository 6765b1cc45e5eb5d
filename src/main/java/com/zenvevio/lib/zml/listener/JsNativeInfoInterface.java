/*
 * Callbacks native code implements so page requests can set the title, share a URL, show a toast
 * and report whether the page is shareable.
 */
package com.zenvevio.lib.zml.listener;

public interface JsNativeInfoInterface {

    /**
     * 设置页面title
     *
     * @param title
     */
    void setPageTitle(String title);

    /**
     * 分享内容
     *
     * @param url
     */
    void sharePage(String url);

    /**
     * 显示Toast信息
     *
     * @param msg
     */
    void showToast(String msg);

    /**
     * 页面是否分享
     *
     * @param pageShareable
     */
    void pageShareable(boolean pageShareable);

}
