/*
 * Immutable filter value: all six fields are set once in the constructor and only read afterwards.
 * Because it is Serializable, it can be placed in an Android Bundle or Intent extra.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.io.Serializable;

/**
 * Which homework wrong questions the wrong-question detail page shows: a subject and knowledge
 * point (null = all) and the year, month and question-type filters. The page asks for it as
 * JSON.
 */
public class WrongRequestBean implements Serializable {
    private String subject;
    private String knowledgeId;
    private String knowledge;
    /**
     * year and month stay strings, the same type as the year and month held by TimeInfoBean.
     */
    private String year;
    private String month;
    private String quesType;

    public WrongRequestBean(String subject, String knowledgeId, String knowledge, String year, String month, String quesType) {
        this.subject = subject;
        this.knowledgeId = knowledgeId;
        this.knowledge = knowledge;
        this.year = year;
        this.month = month;
        this.quesType = quesType;
    }

    public String getSubject() {
        return subject;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getQuesType() {
        return quesType;
    }
}
