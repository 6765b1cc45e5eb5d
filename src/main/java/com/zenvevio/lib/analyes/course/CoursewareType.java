/*
 * Source-only int constants for the courseware kind: 0 normal, 1 zml and 2 zmg, the same numbers
 * that SaveCoursewareData.getCoursewareType returns.
 */
package com.zenvevio.lib.analyes.course;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CoursewareType {

    int NORMAL = 0;//普通的
    int ZML = 1;//网页的
    int ZMG = 2;//网页的
}
