/*
 * Read-only description of a paper: id, name, subject label and its colour, question count and
 * quoteCount. subjectColor is a String, so the code that paints it must parse it and handle a bad
 * value.
 */
package com.zenvevio.course.am.mock.bean;

/**
 * A simulation exam paper.
 */
public class SimulationItemBean {
    private int id;
    private String name;
    private String subjectText;
    private String subjectColor;
    private int questionAmount;
    private int quoteCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public String getSubjectColor() {
        return subjectColor;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

}
