/*
 * Caches a single lesson through a chain of callback-driven steps. For file types 1 and 3 it first
 * thaws the lesson with a ThawPresenter and then queues a thaw JSON task. When that task
 * completes, or fails with a 404, it queues the lesson's video task. Its own DownloadManager
 * reports every task change to onDownloadStateChange, which turns statuses into calls on
 * OnLessonInfoCacheListener, while other file types report onCompleted at once. download must run
 * before any download callback arrives, because the handlers read the lesson and listener it
 * stores; cancel stops both the task and the thaw.
 */
package com.zenvevio.course.am.download;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.loader.DownloadManager;

/**
 * 课件的下载处理
 */
public class CachePresenter implements DownloadManager.DownloadStateListener {
    private LessonInfoBean lessonInfoBean;
    private OnLessonInfoCacheListener onLessonInfoCacheListener;
    private ThawPresenter thawPresenter = null;

    private DownloadManager manager;

    public CachePresenter() {
        manager = new DownloadManager(this);
    }

    /**
     * Returns a new instance with its own DownloadManager on every call, so callers do not share
     * state through it.
     */
    public static CachePresenter getInstance() {
        return new CachePresenter();
    }

    /**
     * Neither argument may be null: the listener is called without checks here and in every
     * download handler, and the lesson's type and uid are read directly.
     */
    public void download(LessonInfoBean lessonInfoBean, OnLessonInfoCacheListener onLessonInfoCacheListener) {
        this.lessonInfoBean = lessonInfoBean;
        this.onLessonInfoCacheListener = onLessonInfoCacheListener;

        if (this.lessonInfoBean.getFileType() == 1
                || this.lessonInfoBean.getFileType() == 3) {
            //需要解冻
            // 先停止解冻
            if (thawPresenter != null) {
                // Cancelling the earlier presenter first means at most one thaw started by this
                // instance is referenced at a time when download is called again.
                thawPresenter.cancel();
            }
            //重新加载解冻
            this.thawPresenter = new ThawPresenter(lessonInfoBean);
            thawPresenter.setDownload(false);
            this.thawPresenter.lessonThaw(new ThawPresenter.IThawCallback() {
                @Override
                public void onThawStart(LessonInfoBean lessonInfoBean) {
                    CachePresenter.this.onLessonInfoCacheListener.onTawing();
                }

                @Override
                public void onThawSuccess(LessonInfoBean lessonInfoBean) {
                    // Thaw finished: the JSON task goes to this instance's manager, and its
                    // completion later arrives in handleDownloadCompleted, which queues the video
                    // task.
                    manager.addTask(DownloadTaskBean.createThawJson(lessonInfoBean));
                }

                @Override
                public void onThawError(@Nullable String errorReason) {
                    CachePresenter.this.onLessonInfoCacheListener.onThawError();
                }
            });
        } else {
            //成功
            this.onLessonInfoCacheListener.onCompleted();
        }
    }

    public void cancel() {
        if (lessonInfoBean != null) {
            // Removes the manager's task for the stored lesson's uid, then cancels and forgets any
            // thaw; calling it before download only touches the thaw, which is then null.
            manager.deleteTask(this.lessonInfoBean.getUid());
        }
        if (thawPresenter != null) {
            thawPresenter.cancel();
            thawPresenter = null;
        }
    }

    @Override
    public void onDownloadStateChange(DownloadTaskBean downloadTaskBean) {
        // Statuses other than error, loading and completed are ignored, as are url types other than
        // json and mp3/mp4.
        int typeId = downloadTaskBean.getUrlType();
        int downloadStatus = downloadTaskBean.getDownloadStatus();
        switch (downloadStatus) {
            case DownloadTaskBean.STATUS_ERROR:
                handleDownloadError(typeId, downloadTaskBean);
                break;
            case DownloadTaskBean.STATUS_LOADING:
                handleDownloading(typeId, downloadTaskBean);
                break;
            case DownloadTaskBean.STATUS_COMPLETED:
                handleDownloadCompleted(typeId);
                break;
        }
    }

    /**
     * A JSON 404 does not count as failure: jsonState becomes 9 and the video task is queued
     * anyway, while any other JSON error ends in onError.
     */
    private void handleDownloadError(int typeId, DownloadTaskBean downloadTaskBean) {
        switch (typeId) {
            case DownloadTaskBean.URL_TYPE_JSON:
                if (!StringUtils.isEmpty(downloadTaskBean.getErrorCode()) && downloadTaskBean.getErrorCode().contains("404")) {
                    //文件没有找到
                    lessonInfoBean.setJsonState(9);
                    manager.addTask(lessonInfoBean.createDownloadVideoTask());
                } else {
                    onLessonInfoCacheListener.onError();
                }
                break;
            case DownloadTaskBean.URL_TYPE_MP34:
                // For video errors, jsonState 0, or a 404 after a missing JSON (jsonState 9), both
                // report onErrorMp34, and every other case reports onError; for example, jsonState
                // 9 with error code 500 goes to onError.
                if (lessonInfoBean.getJsonState() == 0) {
                    onLessonInfoCacheListener.onErrorMp34();
                } else if (lessonInfoBean.getJsonState() == 9
                        && !StringUtils.isEmpty(downloadTaskBean.getErrorCode())
                        && downloadTaskBean.getErrorCode().contains("404")) {
                    // 404错误
                    onLessonInfoCacheListener.onErrorMp34();
                } else {
                    onLessonInfoCacheListener.onError();
                }
                break;
        }
    }

    /**
     * Only the video task reports progress, as a fraction from 0 to 1: progress 250 of total 1000
     * gives 0.25. The total > 0 check skips updates while the size is unknown, so no division by
     * zero reaches the listener.
     */
    private void handleDownloading(int typeId, DownloadTaskBean downloadTaskBean) {
        switch (typeId) {
            case DownloadTaskBean.URL_TYPE_MP34:
                long total = downloadTaskBean.getTotal();
                if (total > 0) {
                    onLessonInfoCacheListener.onProgress(1.0f * downloadTaskBean.getProgress() / total);
                }
                break;
        }
    }


    /**
     * A finished JSON task only leads on to the video task; a finished video task is the one
     * signal that the lesson is fully cached.
     */
    private void handleDownloadCompleted(int typeId) {
        switch (typeId) {
            case DownloadTaskBean.URL_TYPE_JSON:
                manager.addTask(this.lessonInfoBean.createDownloadVideoTask());
                break;

            case DownloadTaskBean.URL_TYPE_MP34:
                onLessonInfoCacheListener.onCompleted();
                break;
        }
    }

    /**
     * onErrorMp34 reports a failure of the media download itself, onError any other download
     * failure, and onThawError a failed thaw.
     */
    public interface OnLessonInfoCacheListener {
        void onError();

        void onErrorMp34();

        void onProgress(float progress);

        void onTawing();

        void onCompleted();

        void onThawError();
    }
}
