/*
 * Holds one section's ids, name and mastery. grasp, lastTime and doAnim have setters, so they can
 * change after the bean is filled, while id, name, gradeId and subjectId can only be read. The
 * flags are plain booleans that only their own setters change.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * A section of a chapter; grasp is the mastery in percent.
 */
public class ChapterChildInfoBean {
    private int id;
    private String name;
    private int gradeId;
    private int subjectId;
    private float grasp;
    private boolean lastTime;
    private boolean doAnim;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public float getGrasp() {
        return grasp;
    }

    public void setGrasp(float grasp) {
        this.grasp = grasp;
    }

    public boolean isLastTime() {
        return lastTime;
    }

    public void setLastTime(boolean lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isDoAnim() {
        return doAnim;
    }

    public void setDoAnim(boolean doAnim) {
        this.doAnim = doAnim;
    }

}
