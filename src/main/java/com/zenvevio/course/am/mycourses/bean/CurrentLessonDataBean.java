/*
 * Plain holder of two public string fields, lessonId and lessonUID, used as CurrentLessonBean's
 * payload.
 */
package com.zenvevio.course.am.mycourses.bean;

public class CurrentLessonDataBean {
   
   public String lessonId;
   
   public String lessonUID;
}
