package com.zenvevio.course.am.db.bean;

import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A picture uploaded during a lesson: local file, uploaded url, per user (one row per user and local path).
 */
@Entity(indexes = {@Index(value = "userId, local_path", unique = true)})
public class DownloadPicInfoBean implements UpAndDownItemView {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String lessonId;
    private String url;
    private String local_path;
    private long modify_time;

    @Generated
    public DownloadPicInfoBean(Long id, String userId, String lessonId, String url, String local_path, long modify_time) {
        this.id = id;
        this.userId = userId;
        this.lessonId = lessonId;
        this.url = url;
        this.local_path = local_path;
        this.modify_time = modify_time;
    }

    @Generated
    public DownloadPicInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return this.local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public long getModify_time() {
        return this.modify_time;
    }

    public void setModify_time(long modify_time) {
        this.modify_time = modify_time;
    }
}
