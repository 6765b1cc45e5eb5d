/*
 * Mutable row model that the caller fills. LessonReportAdapter shows points, joined one per line,
 * whenever points is non-null, and shows content only when points is null.
 */
package com.zenvevio.course.am.reviewlesson.bean;

import java.util.List;

/**
 * One row of the lesson report list (LessonReportAdapter): a title with either its text or, for
 * the knowledge points, the points.
 */
public class LessonReportBean2 {

    private String title;
    private String content;
    /**
     * Leave this null for text sections and set it only for the knowledge-point section.
     */
    private List<String> points;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPoints() {
        return points;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }
}
