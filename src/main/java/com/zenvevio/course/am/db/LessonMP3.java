/*
 * ActiveAndroid row tying a lesson uid and a user phone to an endTime; DbUtils.getLessonMP3
 * returns the row with the smallest endTime.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "LessonMP3")
public class LessonMP3 extends Model {
    @Column(name = "lessonUid")
    public String lessonUid;

    /**
     * A long, so the endTime ASC ordering is numeric.
     */
    @Column(name = "endTime")
    public long endTime;
    @Column(name = "userPhone")
    public String userPhone;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LessonMP3{");
        sb.append("lessonUid='").append(lessonUid).append('\'');
        sb.append(", endTime=").append(endTime);
        sb.append(", userPhone='").append(userPhone).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
