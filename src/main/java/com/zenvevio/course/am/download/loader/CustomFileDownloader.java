/*
 * Starts, pauses and clears file downloads through the FileDownloader library, tagging each task
 * with the caller's uid. It turns the library's callbacks into CustomDownloadListener calls that
 * carry that uid. createTask builds the target path, records the task in taskList and starts it.
 * cancelTask and deleteTask look the task up by uid and pause it, and deleteTask also clears it
 * from the library. taskList is shared between these methods and the completed callback, which
 * drops finished tasks.
 */
package com.zenvevio.course.am.download.loader;

import androidx.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载器
 */

public class CustomFileDownloader {

    /**
     * A single listener serves every task; the uid is read back from the task's tag, so each
     * callback reaches the right caller without a per-task listener.
     */
    private FileDownloadListener listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            // The library's pending stage is reported as ready, with the byte counts known so far.
            downloadListener.ready((String) baseDownloadTask.getTag(), soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            downloadListener.progress((String) baseDownloadTask.getTag(), soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask baseDownloadTask) {
            // a finished task is no longer running: deleteTask leaves its file alone
            taskList.remove(baseDownloadTask.getTag());
            downloadListener.completed((String) baseDownloadTask.getTag());
        }

        @Override
        protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            // A pause, whether from cancelTask or deleteTask, reaches the caller as cancel.
            downloadListener.cancel((String) baseDownloadTask.getTag());
        }

        @Override
        protected void error(BaseDownloadTask baseDownloadTask, Throwable e) {
            // The throwable is reduced to its toString text, which DownloadStateSwitcher later
            // searches for "404".
            downloadListener.error((String) baseDownloadTask.getTag(), e == null ? null : e.toString());
        }

        @Override
        protected void warn(BaseDownloadTask baseDownloadTask) {

        }
    };

    /**
     * The running task of each uid, so that cancelTask and deleteTask can pause it.
     */
    private Map<String, BaseDownloadTask> taskList = new HashMap<>();

    private CustomDownloadListener downloadListener;

    public CustomFileDownloader(@NonNull CustomDownloadListener downloadListener) {

        this.downloadListener = downloadListener;
    }

    /**
     * 创建下载任务
     */
    public String createTask(@NonNull String uid, @NonNull String url, @NonNull String patentDic, @NonNull String fileName) {
        // A blank url reports an error at once and creates no task, yet the uid is still returned.
        if (StringUtils.isBlank(url)) {
            downloadListener.error(uid, "url地址为空");
        } else {
            File file = new File(patentDic);
            if (!file.exists()) {
                // Missing parent directories are created so the file can be written under them.
                file.mkdirs();
            }
            StringBuilder builder = new StringBuilder(patentDic);
            builder.append(File.separator);
            builder.append(fileName);
            // Progress callbacks are limited to one every 500 ms; the uid tag is what the shared
            // listener reads back.
            BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(builder.toString()).setListener(listener).setCallbackProgressMinInterval(500).setTag(uid);
            // A second createTask for the same uid replaces the map entry, so only the newest task
            // can later be paused by uid.
            taskList.put(uid, task);
            task.start();
        }
        return uid;
    }

    /**
     * 取消下载任务
     */
    public String cancelTask(@NonNull String uid) {
        BaseDownloadTask baseDownloadTask = taskList.remove(uid);
        // Unknown or already finished uids are ignored.
        if (baseDownloadTask != null) {
            baseDownloadTask.pause();
        }
        return uid;
    }

    /**
     * 删除下载任务
     */
    public String deleteTask(@NonNull String uid) {
        BaseDownloadTask baseDownloadTask = taskList.remove(uid);
        if (baseDownloadTask != null) {
            baseDownloadTask.pause();
            // The library's stored state is cleared by task id and target path after the pause.
            FileDownloader.getImpl().clear(baseDownloadTask.getId(), baseDownloadTask.getTargetFilePath());
        }
        return uid;
    }

}
