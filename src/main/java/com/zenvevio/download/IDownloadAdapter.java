/*
 * App-side services used by the download manager: document URLs, deletion, toasts, thaw teardown,
 * building cache beans, and database reads and writes.
 */
package com.zenvevio.download;

import com.zenvevio.download.model.BaseDownLoadBean;

import java.util.ArrayList;
import java.util.List;

public interface IDownloadAdapter<T extends BaseDownLoadBean> {
    List<String> getDocUrls(T bean);

    void delete(T bean);

    void toast(String msg);

    void thawDestory();

    T getCachParam(String uid, int fileType, ArrayList<String> url);

    T getInfoDb(String uid);

    void updateDb(T bean);
}
