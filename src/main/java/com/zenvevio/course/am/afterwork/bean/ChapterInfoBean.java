/*
 * Acts as a group of BaseExpandableRecyclerViewAdapter: its sections are the child rows, and
 * expandable decides whether a tap opens the chapter or goes to the listener as a plain group
 * click. Like a section, it has settable grasp, lastTime and doAnim beside read-only ids.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.afterwork.adapter.base.BaseExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * A chapter of chapter practice with its sections; grasp is the mastery in percent.
 */
public class ChapterInfoBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChapterChildInfoBean> {
    private int id;
    private String name;
    private int gradeId;
    private int subjectId;
    private float grasp;
    /**
     * There is no setter, so whether a chapter can open is fixed when the bean is filled, and does
     * not depend on whether it has sections.
     */
    private boolean expandable;
    private boolean lastTime;
    private boolean doAnim;
    private List<ChapterChildInfoBean> children;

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

    public boolean isExpandable() {
        return expandable;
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

    public List<ChapterChildInfoBean> getChildren() {
        return children;
    }

    @Override
    public int getChildCount() {
        // A null list counts as no sections, so an expandable chapter without a list opens to zero
        // child rows.
        return children == null ? 0 : children.size();
    }

    @Override
    public ChapterChildInfoBean getChildAt(int childIndex) {
        // There is no null guard here; the adapter calls this only for indexes below
        // getChildCount, which is 0 for a null list.
        return children.get(childIndex);
    }

}
