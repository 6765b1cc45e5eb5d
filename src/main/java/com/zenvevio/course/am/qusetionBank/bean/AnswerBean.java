/*
 * Carries one answer from the answering screen to whatever listens on the bus. It is filled
 * through setters and read back through getters, with no logic of its own.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * Event sent on the RxBus when a question-bank question is answered: the answer as JSON in result.
 */
public class AnswerBean {
    /**
     * The question id is a String, while phaseSubjectId is an int. Each must be compared in its
     * own type.
     */
    private String subjectId;
    private int phaseSubjectId;
    /**
     * Plain JSON text, left unparsed here. The receiver parses it.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
