package com.zenvevio.course.am.mock.bean;

/**
 * A simulation exam paper.
 */
public class SimulationItemBean {
    private int id;
    private String name;
    private int questionAmount;
    private int quoteCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

}
