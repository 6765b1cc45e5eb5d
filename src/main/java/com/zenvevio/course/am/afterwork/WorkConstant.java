/*
 * Holds process-wide static state for homework and practice sessions: a started flag and a start
 * time for each, read and written through static accessors by different screens.
 * WorkChapterSummaryActivity sets the practice start time on creation, reads it with the flag on
 * destroy, then resets the flag.
 */
package com.zenvevio.course.am.afterwork;

public class WorkConstant {

    /**
     * 标志是否开始了作业。
     */
    public static boolean isDoHomeWork;

    public static long homeworkStartTime;

    /**
     * 标志是否开始了刷题。
     */
    public static boolean isDoBrush;

    /**
     * Epoch milliseconds, as set from System.currentTimeMillis().
     */
    public static long brushStartTime;

    public static long getHomeworkStartTime() {
        return homeworkStartTime;
    }

    public static void setHomeworkStartTime(long homeworkStartTime) {
        WorkConstant.homeworkStartTime = homeworkStartTime;
    }

    public static boolean isIsDoHomeWork() {
        return isDoHomeWork;
    }

    public static void setIsDoHomeWork(boolean isDoHomeWork) {
        WorkConstant.isDoHomeWork = isDoHomeWork;
    }

    public static long getBrushStartTime() {
        return brushStartTime;
    }

    public static void setBrushStartTime(long brushStartTime) {
        WorkConstant.brushStartTime = brushStartTime;
    }

    public static boolean isIsDoBrush() {
        return isDoBrush;
    }

    public static void setIsDoBrush(boolean isDoBrush) {
        WorkConstant.isDoBrush = isDoBrush;
    }

}
