/*
 * Callback contract through which one share attempt reports success, error, cancellation or a
 * missing app, each tagged with the platform string.
 */
package com.zenvevio.course.am.share.listener;

public interface ShareListener {

    void shareSuccess(String platform);

    void shareError(String platform, Throwable throwable);

    void shareCancel(String platform);

    void unInstall(String platform);

}
