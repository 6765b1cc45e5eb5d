/*
 * Links the Dispatch base to okdownload's global dispatcher. cancelAll runs the base clear() and
 * then cancels every okdownload task, and setMaxDownLoadSize sets okdownload's process-wide limit
 * on parallel downloads.
 */
package com.zenvevio.lib.base.dl;

import com.zaldetec.download.Dispatch;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

public class ZMDispatcher extends Dispatch {

    public ZMDispatcher() {
        super();
    }

    public ZMDispatcher(int max) {
        super(max);
    }

    @Override
    public void cancelAll() {
        clear();
        OkDownload.with().downloadDispatcher().cancelAll();
    }

    @Override
    public void setMaxDownLoadSize(int max) {
        DownloadDispatcher.setMaxParallelRunningCount(max);
    }
}
