package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * Whether the user has shared the result poster of a mock exam (one row per user and exam).
 */
@Entity(indexes = {@Index(value = "userId, epId", unique = true)})
public class ShareMockRecordBean {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private int epId;
    private boolean sharePoster;

    @Generated
    public ShareMockRecordBean(Long id, String userId, int epId, boolean sharePoster) {
        this.id = id;
        this.userId = userId;
        this.epId = epId;
        this.sharePoster = sharePoster;
    }

    @Generated
    public ShareMockRecordBean() {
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

    public int getEpId() {
        return this.epId;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }

    public boolean getSharePoster() {
        return this.sharePoster;
    }

    public void setSharePoster(boolean sharePoster) {
        this.sharePoster = sharePoster;
    }
}
