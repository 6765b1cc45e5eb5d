/*
 * Context passed to each interceptor: the manager, the bean to load, any fetched info bean, the
 * permission callback, and the observer that receives the result.
 */
package com.zenvevio.download;

import com.zaldetec.download.DownLoadManager;

public interface Chain<T> {

    BaseDownLoadManager loadManager();

    T loadBean();

    T infoBean();

    DownLoadManager.PermissionCallBack permissonCallBack();

    DownLoadObserver observer();

    String body();

}
