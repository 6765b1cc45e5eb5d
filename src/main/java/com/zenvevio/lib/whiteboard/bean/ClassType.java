/*
 * Source-retained int annotation listing four lesson kinds numbered 0 to 3; it is gone after
 * compilation, so the values travel as plain ints.
 */
package com.zenvevio.lib.whiteboard.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ClassType {

    /**
     * 一对一课程
     */
    int ONE_TO_ONE = 0;
    /**
     * 小班课程
     */
    int SMALL_LESSON = 1;
    /**
     * 小组课程
     */
    int SMALL_GROUP_LESSON = 2;

    /**
     * A I 课程
     */
    int AI_LESSON = 3;
}
