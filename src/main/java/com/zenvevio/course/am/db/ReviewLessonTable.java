/*
 * ActiveAndroid row keeping a lesson's progress percent, state and start time as text, fetched by
 * lessonUid through DbUtils.getReviewLesson.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ReviewLessonTable")
public class ReviewLessonTable extends Model {
    /**
     * No unique constraint, so getReviewLesson yields just one row when several share a uid.
     */
    @Column(name = "lessonUid")
    public String lessonUid;

    /**
     * Text, not a number, so callers must parse it before any arithmetic.
     */
    @Column(name = "percent")
    public String percent;
    @Column(name = "state")
    public String state;

    @Column(name = "starttime")
    public String starttime;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ReviewLessonTable{");
        sb.append("lessonUid='").append(lessonUid).append('\'');
        sb.append(", percent='").append(percent).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", starttime='").append(starttime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
