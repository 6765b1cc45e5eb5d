/*
 * Links Dispatch's queue control to okdownload's global dispatcher, so cancelling and the parallel
 * limit act on every okdownload task in the process.
 */
package com.zenvevio.download.dl;

import com.zaldetec.download.Dispatch;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

public class ZMDispatcher extends Dispatch {
    public ZMDispatcher() {
    }

    public ZMDispatcher(int maxCount) {
        super(maxCount);
    }

    @Override
    public void cancelAll() {
        // Clears Dispatch's own records before okdownload cancels its running tasks.
        clear();
        OkDownload.with().downloadDispatcher().cancelAll();
    }

    /**
     * 设置同时下载任务的数量
     */
    @Override
    public void setMaxDownLoadSize(int size) {
        DownloadDispatcher.setMaxParallelRunningCount(size);
    }

}
