/*
 * Describes one file download: source URL, destination directory and file name, a URL type code,
 * and progress, total, speed and status fields updated while it runs. Static factories build tasks
 * for a lesson's event JSON, images, audio, and mp3 or mp4 media. Each places the file under one
 * of two per-lesson directories inside the app's external files area. The download tree is
 * zmlearndownload/userId/uid. The cache tree is zenvevio/uid. The path helpers return
 * StringBuilders so callers can append sub-paths. isSmallfile groups the JSON and image types.
 */
package com.zenvevio.course.am.download.bean;

import android.content.Context;

import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.utils.DownloadUtil;

import java.io.File;

public class DownloadTaskBean {
    /**
     * The factories each set one of these codes, and isSmallfile treats 5, 8 and 9 as small files.
     */
    public static final int URL_TYPE_JSON = 5;// 聊天记录
    public static final int URL_TYPE_MP34 = 6; //类型 mp3 mp4
    public static final int URL_TYPE_KJ = 8; //交互白板
    public static final int URL_TYPE_TX = 7;
    public static final int URL_TYPE_TX_KJ = 9;

    /**
     * Values for status, stored with setStatus and read back through getDownloadStatus.
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_ERROR = 4;
    private String uid;
    private long total;
    private long progress;
    private int status;
    private String speed;
    private String url;
    private String errorCode;
    private int urlType;
    private int index; //文档等列表
    private String parentDic; //保存路径
    private String fileName; //保存名字
    private long startTime;//开始时间

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDownloadStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getParentDic() {
        return parentDic;
    }

    public void setParentDic(String parentDic) {
        this.parentDic = parentDic;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Builds base/zmlearndownload/userId/uid with no trailing separator and returns a fresh
     * builder on each call. Without a context it returns an empty builder. If getExternalFilesDir
     * returns null, the exception is caught before anything is appended, so the result is also
     * empty.
     */
    public static StringBuilder getDownloadBaseDic(String uid) {
        Context context = Utils.getContext();
        if (context == null) {
            return new StringBuilder();
        } else {
            StringBuilder builder = new StringBuilder();
            try {
                builder.append(context.getExternalFilesDir("zmlearndownload").getAbsolutePath() + File.separator);
                builder.append(UserInfoDaoHelper.getUserId()).append(File.separator);
                builder.append(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return builder;
        }
    }


    /**
     * Like getDownloadBaseDic but in the zenvevio directory and without the user id segment, so
     * cached files are shared across users.
     */
    public static StringBuilder getCacheBaseDic(String uid) {
        Context context = Utils.getContext();
        if (context == null) {
            return new StringBuilder();
        } else {
            StringBuilder builder = new StringBuilder();
            try {
                builder.append(context.getExternalFilesDir("zenvevio").getAbsolutePath() + File.separator);
                builder.append(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return builder;
        }
    }


    //下载图片
    public static StringBuilder getDownloadImageDic(String uid) {
        // The image directory is the base directory plus imagecache. When the base is empty the
        // result is just the separator followed by imagecache.
        return getDownloadBaseDic(uid).append(File.separator).append("imagecache");
    }

    /**
     * Points at the same directory and file name that createDownloadJson sets.
     */
    public static String getDownloadJsonPath(String uid) {
        return getDownloadBaseDic(uid).append(File.separator).append("json").toString();
    }


    public static DownloadTaskBean createDownloadJson(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        // The URL is derived from the uid alone, so the task needs no lesson data.
        downloadTaskBean.setUrl("https://course-files.example/" + uid + "/events.json");
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("json");
        downloadTaskBean.setUrlType(URL_TYPE_JSON);
        return downloadTaskBean;
    }


    /**
     * 创建下载图片
     */
    public static DownloadTaskBean createDownloadImage(String uid, String url, int index) {
        // Image tasks go to the imagecache sub-directory. The file name is derived from the URL by
        // DownloadUtil, and the index records the image's place in the list.
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        downloadTaskBean.setUrlType(URL_TYPE_KJ);
        downloadTaskBean.setParentDic(getDownloadImageDic(uid).toString());
        downloadTaskBean.setFileName(DownloadUtil.createImageFileName(url));
        downloadTaskBean.setIndex(index);
        return downloadTaskBean;
    }


    /**
     * 创建下载图片
     */
    public static DownloadTaskBean createDownloadTxImage(String uid, String url, int index) {
        // Same layout as createDownloadImage; only the URL type differs, 9 instead of 8.
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        downloadTaskBean.setUrlType(URL_TYPE_TX_KJ);
        downloadTaskBean.setParentDic(getDownloadImageDic(uid).toString());
        downloadTaskBean.setFileName(DownloadUtil.createImageFileName(url));
        downloadTaskBean.setIndex(index);
        return downloadTaskBean;
    }

    public static DownloadTaskBean createDownnloadTx(String uid, String url, int index) {//音频
        // Audio files sit in the base directory and are named by index, so index 2 becomes
        // audio2.mp4 and several tracks do not collide.
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(url);
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("audio" + index + ".mp4");
        downloadTaskBean.setIndex(index);
        downloadTaskBean.setUrlType(URL_TYPE_TX);
        return downloadTaskBean;
    }


    /**
     * Uses the lesson's video URL, saved as the file mp4 in the download tree.
     */
    public static DownloadTaskBean createDownloadMp4(LessonInfoBean lessonInfo) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        String uid = lessonInfo.getUid();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(lessonInfo.getVideoUrl());
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp4");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }


    /**
     * Matches the directory and name used by createCacheJson and createThawJson.
     */
    public static String getCacheJsonPath(String uid) {
        return getCacheBaseDic(uid).append(File.separator).append("json").toString();
    }


    @Deprecated
    public static DownloadTaskBean createCacheJson(String uid) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl("https://course-files.example/" + uid + "/events.json");
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("json");
        downloadTaskBean.setUrlType(URL_TYPE_JSON);
        return downloadTaskBean;
    }

    /**
     * Unlike createCacheJson, the URL comes from the lesson's JSON URL rather than being built
     * from the uid.
     */
    public static DownloadTaskBean createThawJson(LessonInfoBean lessonInfo) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        String uid = lessonInfo.getUid();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(lessonInfo.getJsonUrl());
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("json");
        downloadTaskBean.setUrlType(URL_TYPE_JSON);
        return downloadTaskBean;
    }

    /**
     * The lesson's video URL is saved as mp3 in the cache tree; createDownloadMp3 does the same in
     * the download tree.
     */
    public static DownloadTaskBean createCahceMp3(LessonInfoBean lessonInfoBean) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        String uid = lessonInfoBean.getUid();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(lessonInfoBean.getVideoUrl());
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp3");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    public static DownloadTaskBean createDownloadMp3(LessonInfoBean lessonInfoBean) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        String uid = lessonInfoBean.getUid();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(lessonInfoBean.getVideoUrl());
        downloadTaskBean.setParentDic(getDownloadBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp3");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }

    /**
     * Same as createCacheMp3 but saved under the name mp4.
     */
    public static DownloadTaskBean createCacheMp4(LessonInfoBean lessonInfoBean) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        String uid = lessonInfoBean.getUid();
        downloadTaskBean.setUid(uid);
        downloadTaskBean.setUrl(lessonInfoBean.getVideoUrl());
        downloadTaskBean.setParentDic(getCacheBaseDic(uid).toString());
        downloadTaskBean.setFileName("mp4");
        downloadTaskBean.setUrlType(URL_TYPE_MP34);
        return downloadTaskBean;
    }


    /*是否下载小文件*/
    public  boolean isSmallfile() {
        // Types 5, 8 and 9 count as small. Media (6) and audio (7) tasks do not.
        return urlType == URL_TYPE_KJ || urlType == URL_TYPE_JSON||urlType==URL_TYPE_TX_KJ;
    }
}
