/*
 * One step of the download pipeline; it receives a chain carrying the beans and the observer.
 */
package com.zenvevio.download;

import com.zenvevio.download.model.BaseDownLoadBean;

public interface Interceptor<T extends BaseDownLoadBean> {

    void intercept(Chain<T> chain);
}
