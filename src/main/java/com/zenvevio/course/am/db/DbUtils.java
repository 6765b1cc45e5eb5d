/*
 * Static ActiveAndroid queries over the tables declared in this package; each builds a Select,
 * optionally filters and sorts it, and returns either the first row via executeSingle or the whole
 * list via execute.
 */
package com.zenvevio.course.am.db;

import com.activeandroid.query.Select;

import java.util.List;

public class DbUtils {
    /**
     * 获取用户信息
     */
    public static UserTable getUser(){
        // time is a String column, so DESC compares text and the latest user comes first only
        // while stored times share one fixed-width format.
        return new Select().from(UserTable.class).orderBy("time DESC").executeSingle();
    }

    public static List<DownloadPicAddress> getPicList(String lessonId){
        return new Select().from(DownloadPicAddress.class).where("lessonId = ?", lessonId).orderBy("modify_time ASC").execute();
    }
    public static DownloadPicAddress getPic(String lessonId,String imgPath){
        // local_path is unique in DownloadPics, so at most one stored row can carry imgPath.
        return new Select().from(DownloadPicAddress.class).where("lessonId = ?", lessonId).where("local_path = ?", imgPath).orderBy("modify_time ASC").executeSingle();
    }

    public static ReviewLessonTable  getReviewLesson(String lessonUid){
        return new Select().from(ReviewLessonTable.class).where("lessonUid = ?",lessonUid).executeSingle();
    }

    public static LessonMP3 getLessonMP3() {
        return new Select().from(LessonMP3.class).orderBy("endTime ASC").executeSingle();
    }
    /*
    * 上传历史记录的数据存储的方法
    * */
    public static List<HistoryRecord> getHistory(){
        return new Select().from(HistoryRecord.class).orderBy("time DESC").execute();
    }
    public static ReviewDownTable getReviewHistory(String lessonId) {
       return new Select().from(ReviewDownTable.class).where("uid = ?",lessonId).executeSingle();
    }
    public static List<ReviewDownTable> getReviewHistoryList() {
        return new Select().from(ReviewDownTable.class).orderBy("startTime DESC").execute();
    }
}
