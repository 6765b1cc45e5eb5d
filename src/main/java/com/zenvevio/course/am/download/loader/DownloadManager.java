/*
 * Keeps a uid-to-task map of DownloadTaskBean objects and hands the tasks to a DownloadDispatcher.
 * As that dispatcher's downloader listener, it turns each downloader callback into updates on the
 * matching bean: status, progress, total, speed and error code. After each update the bean goes to
 * the DownloadStateListener, unless stopDispatcher has muted callbacks. stopDispatcher pauses the
 * running tasks and mutes callbacks. startDispatcher unmutes them and restarts the running tasks,
 * and it does nothing if callbacks were not muted.
 */
package com.zenvevio.course.am.download.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager implements CustomDownloadListener {

    public static final String TAG = "DownloadManager";

    /**
     * While false, the beans still change on each callback but no listener call is made.
     */
    private boolean canUpdateCallback = true;

    private DownloadStateListener downloadStateListener;
    private Map<String, DownloadTaskBean> downloadTasks;
    private DownloadDispatcher downloadDispatcher;

    public DownloadManager(@NonNull DownloadStateListener downloadStateListener) {
        this.downloadStateListener = downloadStateListener;
        downloadTasks = new HashMap<>();
        // The manager passes itself as the listener, so the dispatcher's downloader reports back
        // through the overrides below.
        downloadDispatcher = new DownloadDispatcher(this);
    }

    public DownloadTaskBean addTask(DownloadTaskBean downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        // A later task with the same uid replaces the earlier entry.
        downloadTasks.put(downloadTask.getUid(), downloadTask);
        downloadDispatcher.add(downloadTask);
        return downloadTask;
    }

    public void stop(String uid) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask != null) {
            downloadDispatcher.stop(downloadTask);
        }
    }

    public boolean deleteTask(String uid) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask != null) {
            downloadDispatcher.delete(downloadTask);
        }
        // Returns true even when the uid is unknown.
        return true;
    }

    public void startDispatcher() {
        if (!canUpdateCallback) {
            canUpdateCallback = true;
            downloadDispatcher.startIngList();
        }
    }

    public void stopDispatcher() {
        // Pause callbacks that follow still update the beans, but while muted they reach no
        // listener.
        canUpdateCallback = false;
        downloadDispatcher.stopIngList();
    }

    public void removeFromDispatcher(String uid) {
        // Unlike stop and deleteTask, this also forgets the uid, so later callbacks for it are
        // dropped.
        DownloadTaskBean downloadTask = downloadTasks.remove(uid);
        if (downloadTask != null) {
            downloadDispatcher.remove(downloadTask);
        }
    }

    private void onDownloadStateChange(DownloadTaskBean downloadTask) {
        if (canUpdateCallback)
            downloadStateListener.onDownloadStateChange(downloadTask);
    }

    @Override
    public void start(@NonNull String uid) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        // Callbacks for uids not in the map are ignored, here and in every override below.
        if (downloadTask == null) {
            return;
        }
        downloadTask.setStatus(DownloadTaskBean.STATUS_START);
        onDownloadStateChange(downloadTask);
    }

    @Override
    public void ready(@NonNull String uid, long progress, long total) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask == null) {
            return;
        }
        downloadTask.setProgress(progress);
        downloadTask.setTotal(total);
        downloadTask.setStatus(DownloadTaskBean.STATUS_LOADING);
        // The start time set here is the base for the first speed measured in progress.
        downloadTask.setStartTime(System.currentTimeMillis());
        onDownloadStateChange(downloadTask);
    }

    @Override
    public void progress(@NonNull String uid, long progress, long total) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask == null) {
            return;
        }
        // Speed is measured only over bytes gained since the stored progress, using the time since
        // the stored start time. The start time is then reset so the next interval begins now.
        // Example: stored progress 1000, new progress 5000, so getSpeed receives 4000 bytes.
        if (progress > downloadTask.getProgress()) {
            if (!downloadTask.isSmallfile()) {
                downloadTask.setSpeed(DownloadUtil.getSpeed(downloadTask.getStartTime(), progress - downloadTask.getProgress()));
                downloadTask.setStartTime(System.currentTimeMillis());
            }
            downloadTask.setProgress(progress);
        }
        // A zero total is ignored so that an unknown size never overwrites a known one.
        if (total != 0) {
            downloadTask.setTotal(total);
        }
        onDownloadStateChange(downloadTask);
    }

    @Override
    public void completed(@NonNull String uid) {
        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask == null) {
            return;
        }
        downloadTask.setStatus(DownloadTaskBean.STATUS_COMPLETED);
        if (!downloadTask.isSmallfile()) {
            // For regular files only the bytes after the last progress callback enter the final
            // speed; small files use the whole total since their start time.
            downloadTask.setSpeed(DownloadUtil.getSpeed(downloadTask.getStartTime(), downloadTask.getTotal() - downloadTask.getProgress()));
        } else {
            downloadTask.setSpeed(DownloadUtil.getSpeed(downloadTask.getStartTime(), downloadTask.getTotal()));
        }
        onDownloadStateChange(downloadTask);

    }

    @Override
    public void error(@NonNull String uid, @Nullable String errorCode) {

        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask == null) {
            return;
        }
        downloadTask.setStatus(DownloadTaskBean.STATUS_ERROR);
        downloadTask.setErrorCode(errorCode);
        onDownloadStateChange(downloadTask);

    }

    @Override
    public void cancel(@NonNull String uid) {

        DownloadTaskBean downloadTask = downloadTasks.get(uid);
        if (downloadTask == null) {
            return;
        }
        downloadTask.setStatus(DownloadTaskBean.STATUS_PAUSE);
        onDownloadStateChange(downloadTask);
    }

    /**
     * 下载监听器
     */
    public interface DownloadStateListener {
        /**
         * 下载状态改变
         *
         * @param downloadTask 任务
         */
        void onDownloadStateChange(DownloadTaskBean downloadTask);
    }

}
