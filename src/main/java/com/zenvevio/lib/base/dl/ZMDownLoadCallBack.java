/*
 * Gives a DownLoadCallBack whose five event methods do nothing, so subclasses override only the
 * events they need. isRefresh tells whether a bean belongs to the given uid. A null uid always
 * gives false; otherwise the uid is compared with the bean's getUid.
 */
package com.zenvevio.lib.base.dl;

import com.zaldetec.download.DownLoadCallBack;
import com.zaldetec.download.Params;
import com.zenvevio.download.model.BaseDownLoadBean;

public class ZMDownLoadCallBack<T extends BaseDownLoadBean> implements DownLoadCallBack<T> {
    @Override
    public void ready(T infoBean, Params handler, String toString) {

    }

    @Override
    public void onError(T infoBean, Throwable e, String toString) {

    }

    @Override
    public void onPause(T infoBean, String id) {

    }

    @Override
    public void onCompleted(T infoBean, String id) {

    }

    @Override
    public void onProgress(T infoBean, float precent, String speed, String length, String status) {

    }

    public boolean isRefresh(final String uid, BaseDownLoadBean infoBean) {
        if (uid != null)
            return uid.equals(infoBean.getUid());
        return false;
    }
}
