/*
 * Downloads one URL into a directory through the FileDownloader library, creating the directory
 * first, and passes progress as a whole percentage, completion and errors to an optional callback.
 * start builds and launches a task and keeps it in the task field, so cancel can pause that same
 * task and clear the library's stored record for its id and target path. cancel does nothing
 * before start, and getInstance returns a new object on every call, so cancel only reaches a task
 * started on the same instance.
 */
package com.zenvevio.course.am.download.loader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class SingleDownloader {

    /**
     * Set by start; a second start on the same instance replaces it, so cancel then reaches only
     * the most recent task.
     */
    private BaseDownloadTask task;


    public static SingleDownloader getInstance() {
        return new SingleDownloader();
    }

    /**
     * path is a directory and fileName is joined to it with the platform separator, e.g. "/data/x"
     * and "a.mp4" give "/data/x/a.mp4"; listener may be null.
     */
    public void start(String url, String path, String fileName, OnDownloadCallback listener) {

        File downFile = new File(path);
        if (!downFile.exists()) {
            downFile.mkdirs();
        }
        StringBuilder filePath = new StringBuilder(path).append(File.separator).append(fileName);
        // Progress callbacks are throttled to at most one every 400 ms by the interval set at the
        // end of this chain.
        task = FileDownloader.getImpl().create(url)
                .setPath(filePath.toString())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // The totalBytes check avoids dividing by zero while the size is unknown;
                        // e.g. 300 of 1200 bytes gives 25.0, sent as 25.
                        if (listener != null && totalBytes > 0) {
                            float percent = soFarBytes * 1.0f / totalBytes * 100;
                            listener.progress((int) percent);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        if (listener != null) {
                            listener.completed();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        if (listener != null) {
                            listener.error();
                        }
                    }
                })
                .setCallbackProgressMinInterval(400);
        task.start();
    }

    public void cancel() {
        if (task != null) {
            task.pause();


            // Pausing first stops the transfer, then clear drops the library's data for this task
            // id and target file path.
            FileDownloader.getImpl().clear(task.getId(), task.getTargetFilePath());
        }
    }

    public interface OnDownloadCallback {

        void progress(int p);

        void completed();

        void error();
    }

}
