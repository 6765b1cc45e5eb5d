/*
 * Carries which question to drop from the wrong-question book, by index and by both ids, through
 * plain setters and getters.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * Event sent on the RxBus to take the question at position out of the wrong-question book.
 */
public class RemoveSubjectBean {
    /**
     * An index as the sender saw it. It no longer points at the same question if the list changes
     * before the event is handled, while the two ids still do.
     */
    private int position;
    private String subjectId;
    private int phaseSubjectId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getPhaseSubjectId() {
        return phaseSubjectId;
    }

    public void setPhaseSubjectId(int phaseSubjectId) {
        this.phaseSubjectId = phaseSubjectId;
    }
}
