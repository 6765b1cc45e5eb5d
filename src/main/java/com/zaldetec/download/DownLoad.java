/*
 * Adapter contract the engine drives: init with the main and backup Params, then start, pause,
 * ready, cancel and status queries.
 */
package com.zaldetec.download;

import java.util.List;

public interface DownLoad {

    void init(final Params param, List<Params> paramsList);

    void start();

    void pause(String message);

    boolean ready();

    void cancel();

    void addCallBack(DownLoadCallBack callback);

    void addInfo(final Object paramBean);

    boolean delete(String dPath);

    boolean isDownLoading();

    boolean isComplete();

    boolean isPause();
}
