package com.zenvevio.course.am.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The lesson whose audio is recorded for upload (one row, id 1, see LessonMP3DaoHelper).
 */
@Entity
public class LessonMP3Bean {

    @Id(autoincrement = true)
    private Long id;
    private String lessonUid;
    private long endTime;
    private String userPhone;

    @Generated
    public LessonMP3Bean(Long id, String lessonUid, long endTime, String userPhone) {
        this.id = id;
        this.lessonUid = lessonUid;
        this.endTime = endTime;
        this.userPhone = userPhone;
    }

    @Generated
    public LessonMP3Bean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonUid() {
        return this.lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
