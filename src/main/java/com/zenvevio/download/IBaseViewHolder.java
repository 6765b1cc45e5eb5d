/*
 * Download callback for one list item. It extends the library's DownLoadCallBack and adds a uid,
 * the model and its wrapper, a replaceable ZMDownLoadCallBack, and a hook that reports whether
 * thawing succeeded.
 */
package com.zenvevio.download;

import com.zaldetec.download.DownLoadCallBack;
import com.zenvevio.download.dl.ZMDownLoadCallBack;
import com.zenvevio.download.model.BaseDownLoadBean;
import com.zenvevio.download.model.ModelWrapper;

public interface IBaseViewHolder<T extends BaseDownLoadBean> extends DownLoadCallBack<T> {

    String getUid();

    void setUid(String uid);

    void onThaw(boolean success, String message);

    ModelWrapper<T> getModelWrapper();

    void setModelWrapper(ModelWrapper<T> modelWrapper);

    T getModel();

    void setModel(T model);

    ZMDownLoadCallBack<T> getCallBack();

    void setCallBack(ZMDownLoadCallBack<T> callBack);
}
