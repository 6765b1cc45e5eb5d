/*
 * ActiveAndroid row for a review record, looked up by uid, with descriptive text fields and a
 * numeric startTime used to order the full list in DbUtils.getReviewHistoryList.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ReviewDownTable")
public class ReviewDownTable extends Model {
    /**
     * uid carries no unique constraint, so several rows may share it and getReviewHistory then
     * returns only one of them.
     */
    @Column(name = "uid")
    public String uid;

    @Column(name = "slideHash")
    public String slideHash;
    @Column(name = "subject")
    public String subject;

    /**
     * Stored as a long, so startTime DESC sorts numerically, latest first.
     */
    @Column(name = "startTime")
    public long startTime;

    @Column(name = "clientState")
    public String clientState;

    @Column(name = "classid")
    public String classid;
    @Column(name = "courseId")
    public String courseId;
    @Column(name = "type")
    public String type;
    @Column(name = "teacherName")
    public String teacherName;
    @Column(name = "courseOpType")
    public String courseOpType;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ReviewDownTable{");
        sb.append("uid='").append(uid).append('\'');
        sb.append(", slideHash='").append(slideHash).append('\'');
        sb.append(", subject='").append(subject).append('\'');
        sb.append(", startTime=").append(startTime);
        sb.append(", clientState='").append(clientState).append('\'');
        sb.append("classid").append(classid).append('\'');
        sb.append(", courseId='").append(courseId).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", teacherName='").append(teacherName).append('\'');
        sb.append(", courseOpType='").append(courseOpType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
