/*
 * Receives an interceptor's outcome: a bean on success, or a message on failure.
 */
package com.zenvevio.download;

import com.zenvevio.download.model.BaseDownLoadBean;

public interface DownLoadObserver {

    void onNext(BaseDownLoadBean params);

    void onError(String errorMsg);
}
