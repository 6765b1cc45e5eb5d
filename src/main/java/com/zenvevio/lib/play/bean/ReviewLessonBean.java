/*
 * Mutable holder with a string position and four boolean flags, no logic.
 */
package com.zenvevio.lib.play.bean;

public class ReviewLessonBean {
    public String  currentpos;
    public boolean isbegin;
    public boolean isfirst;
    public boolean isFastmove;
    public boolean isrestart;
}
