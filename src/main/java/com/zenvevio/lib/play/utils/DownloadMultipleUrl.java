/*
 * Downloads a list of URLs one at a time through FileDownloader, either as numbered audio/video
 * files under a lesson directory or as page images under an image cache, and reports overall
 * progress and completion through overridable hook methods. The constructor fixes the URL list and
 * each file's share of progress. downloadMp4 or downloadPPT then walks index forward, skipping
 * files FileDownloader already reports as completed, and starts a task for the first unfinished
 * one. That task's completed callback advances index and calls the same method again, so index,
 * currentUrl and currentPath are state shared between the caller and the listener, and only one
 * file is in flight at a time.
 */
package com.zenvevio.lib.play.utils;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.cyvozo.lib.basic.apad.dependence.constants.AppConstants;

import java.util.ArrayList;

public class DownloadMultipleUrl {


    /**
     * Selects which method the completed callback resumes with: TYPE_MP4 re-enters downloadMp4,
     * TYPE_PIC re-enters downloadPPT, and any other value stops after the current file.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_MP4 = 2;

    private static final String TAG = "DownloadMultipleUrl";
    private String[] urls;
    private int downloadType;
    private String lessonUid;
    private String currentUrl;
    private String currentPath;
    private int currentState = 0;
    private int fileId = -1;
    private int index = 0;
    private int totalCount;
    /**
     * Share of the overall 0–100 progress owned by one file; for example, 4 URLs give 25 per file.
     */
    private float perIndex;
    /**
     * Paths of the media files in URL order, handed to onCompleted; only downloadMp4 adds to it.
     */
    private ArrayList<String> videoPaths;


    public DownloadMultipleUrl(String[] urls, String lessonUid, int downloadType) {
        this.urls = urls;
        this.lessonUid = lessonUid;
        this.downloadType = downloadType;
        if (urls != null && urls.length != 0) {
            this.totalCount = urls.length;
            perIndex = 100f / totalCount;
            videoPaths = new ArrayList<>();
        } else {
            // This hook runs from inside the constructor, so an override executes before any
            // subclass fields are initialised; in this case totalCount stays 0 and videoPaths
            // stays null.
            urlsEmpty();
        }

    }


    public void urlsEmpty() {
    }

    /**
     * Receives the collected media paths when the last file finishes. For image downloads it gets
     * null if downloadPPT finds the last file already present, or an empty list if that file has
     * just finished.
     */
    public void onCompleted(ArrayList<String> videoPaths) {
    }

    public void onPause() {
    }

    public void onError() {
    }

    /**
     * Receives overall progress from 0 to 100 as computed in the task listener, not the current
     * file's own percentage.
     */
    public void onProgress(int mProgressNum) {

    }

    /**
     * Receives the FileDownloader id derived from the current URL and path, once for each file
     * downloadMp4 visits, including skipped ones.
     */
    public void getStateId(int fileId) {

    }

    /**
     * Checks every URL against its audio path, so it reflects only the MP4 layout; one unfinished
     * file makes it false, and an empty or null list counts as not completed.
     */
    public boolean isCompleted() {
        boolean isCompleted;
        if (urls != null && urls.length != 0) {
            isCompleted = true;
            for (int i = 0; i < urls.length; i++) {
                String url = this.urls[i];
                String path = AppConstants.getSubjectDic + lessonUid + "/audio" + i + ".mp4";
                int state = FileDownloader.getImpl().getStatus(url, path);
                if (state != FileDownloadStatus.completed) {
                    isCompleted = false;
                }
            }
        } else {
            isCompleted = false;
        }

        return isCompleted;
    }

    /**
     * 音频视频下载
     */
    public void downloadMp4() {
        if (urls != null && urls.length != 0) {
            currentUrl = this.urls[index];
            currentPath = AppConstants.getSubjectDic + lessonUid + "/audio" + index + ".mp4";
            // The contains check keeps a path from being listed twice when downloadMp4 is called
            // again at the same index.
            if (!videoPaths.contains(currentPath)) {
                videoPaths.add(currentPath);
            }
            currentState = FileDownloader.getImpl().getStatus(currentUrl, currentPath);
            fileId = FileDownloadUtils.generateId(currentUrl, currentPath);
            getStateId(fileId);


            // A file already reported as completed is skipped by recursing to the next index
            // without starting a task; if every file is present, the recursion reaches onCompleted
            // directly.
            if (currentState == FileDownloadStatus.completed) {
                index++;
                if (index == totalCount) {
                    onCompleted(videoPaths);
                } else {
                    downloadMp4();
                }
            } else {
                // Only one task runs at a time; the listener's completed callback advances index
                // and continues the chain.
                createDownloadTask(currentUrl, currentPath).start();
            }
        }
    }

    /**
     * PPT下载
     */
    public void downloadPPT() {
        currentUrl = this.urls[index];
        // Builds the cache file name from the URL. With the fixed host prefix removed, a path such
        // as abc/def/p-3.png gives hashcode abc/def and pageNum -3, so the file is stored as
        // abc/def-3.png under imagecache/lessonUid/. The URL needs a slash and a hyphen before
        // .png, otherwise substring throws.
        String urlPath = currentUrl.replace("https://image.zenvevio.com/", "");
        String hashcode = urlPath.substring(0, urlPath.lastIndexOf("/"));
        String pageNum = urlPath.substring(urlPath.lastIndexOf("-"), urlPath.indexOf(".png"));
        String fileName = hashcode + pageNum + ".png";
        currentPath = AppConstants.getSubjectDic + "imagecache/" + lessonUid + "/" + fileName;
        currentState = FileDownloader.getImpl().getStatus(currentUrl, currentPath);
        if (currentState == FileDownloadStatus.completed) {
            index++;
            if (index == totalCount) {
                onCompleted(null);
            } else {
                downloadPPT();
            }
        } else {
            createDownloadTask(currentUrl, currentPath).start();
        }
    }

    private BaseDownloadTask createDownloadTask(String url, String path) {
        // Tags each task with lessonUid and routes its callbacks back to this object's hooks.
        return FileDownloader.getImpl().create(url).setPath(path).setTag(lessonUid).setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Byte counts are widened to long so that soFar * 100 cannot overflow int;
                        // 30,000,000 bytes times 100 is already past Integer.MAX_VALUE. A total of
                        // 0 is skipped to avoid dividing by zero.
                        long soFar = new Long(soFarBytes);
                        long total = new Long(totalBytes);
                        if (total != 0) {
                            int percent = (int) ((soFar * 100) / total);
                            // Overall progress counts finished files plus the fraction of the
                            // current one: with perIndex 25, index 1 and percent 50, num =
                            // (int)(25 * 1.5) = 37.
                            int num = (int) (perIndex * (index + percent / 100f));
                            Log.d(TAG, "progress: " + percent);
                            onProgress(num);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        Log.d(TAG, "paused");
                        onPause();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        Log.d(TAG, "失败");
                        onError();
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        Log.d(TAG, "completed");
                        // Reads status again using the shared currentUrl and currentPath fields
                        // rather than the task's own values. index advances only if FileDownloader
                        // confirms completion; otherwise the chain stops here.
                        int state = FileDownloader.getImpl().getStatus(currentUrl, currentPath);
                        if (state == FileDownloadStatus.completed) {
                            index++;
                            if (index == totalCount) {
                                onCompleted(videoPaths);
                            } else {
                                if (downloadType == TYPE_MP4) {
                                    downloadMp4();
                                } else {
                                    if (downloadType == TYPE_PIC) {
                                        downloadPPT();
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
