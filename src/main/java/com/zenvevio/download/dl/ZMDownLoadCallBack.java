/*
 * Do-nothing DownLoadCallBack so subclasses override only the events they need; isRefresh tells
 * whether a callback's bean matches a url by comparing it with the bean's uid.
 */
package com.zenvevio.download.dl;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zenvevio.download.model.BaseDownLoadBean;

/**
 * 下载状态回调
 */
public class ZMDownLoadCallBack<T extends BaseDownLoadBean> implements DownLoadCallBack<T> {

    @Override
    public void ready(T info, Params params, String tag) {

    }

    @Override
    public void onProgress(T info, float progress, String currentSize, String totalSize, String speed) {
    }

    @Override
    public void onPause(T info, String tag) {
    }

    @Override
    public void onError(T info, Throwable e, String tag) {
    }

    @Override
    public void onCompleted(T info, String tag) {
    }

    public boolean isRefresh(String url, T info) {
        if (url != null) {
            // A null url always gives false; with a non-null url, info must not be null.
            return url.equals(info.getUid());
        }
        return false;
    }
}
