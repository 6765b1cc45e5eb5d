/*
 * Plain holder that implements Chain for the interceptors. All four constructors pass into the
 * five-argument one, which leaves infoBean and the permission callback null when they are not
 * given. BaseDownLoadManager uses the permission variant for the permission step and the
 * three-argument one for the info request. It uses the infoBean variant to hand the fetched info
 * to the thaw step. The getters return the stored fields unchanged, and body always returns null.
 */
package com.zenvevio.download;

import com.zaldetec.download.DownLoadManager;
import com.zenvevio.download.model.BaseDownLoadBean;

public class RealInterceptorChain<T extends BaseDownLoadBean> implements Chain<T> {

    private BaseDownLoadManager loadManager;
    private T infoBean;
    private T loadBean;
    private DownLoadObserver observer;
    private DownLoadManager.PermissionCallBack permissionCallBack;

    public RealInterceptorChain(BaseDownLoadManager loadManager, T loadBean, DownLoadObserver observer) {
        this(loadManager,loadBean,null,null,observer);
    }
    public RealInterceptorChain(BaseDownLoadManager loadManager, T loadBean, T infoBean, DownLoadObserver observer) {
        this(loadManager,loadBean,infoBean,null,observer);
    }
    public RealInterceptorChain(BaseDownLoadManager loadManager, T loadBean, DownLoadManager.PermissionCallBack permissionCallBack, DownLoadObserver observer) {
        this(loadManager,loadBean,null,permissionCallBack,observer);
    }
    public RealInterceptorChain(BaseDownLoadManager loadManager, T loadBean,T infoBean, DownLoadManager.PermissionCallBack permissionCallBack, DownLoadObserver observer) {
        this.loadManager = loadManager;
        this.loadBean = loadBean;
        this.infoBean = infoBean;
        this.observer = observer;
        this.permissionCallBack = permissionCallBack;
    }

    @Override
    public BaseDownLoadManager loadManager() {
        return loadManager;
    }

    @Override
    public T loadBean() {
        return loadBean;
    }

    @Override
    public T infoBean() {
        return infoBean;
    }

    @Override
    public DownLoadManager.PermissionCallBack permissonCallBack() {
        return permissionCallBack;
    }

    @Override
    public DownLoadObserver observer() {
        return observer;
    }

    @Override
    public String body() {
        return null;
    }
}
