/*
 * Carries one question's name, content, answer, analysis and scores together with the student's
 * answer. Every field is read-only, so the bean holds only what it was filled with. Both scores
 * are strings, not numbers, so callers must format or parse them themselves.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * One corrected homework question, as the report and wrong-question pages show it.
 */
public class DetailBean {
    private String questionId;
    private String name;
    /**
     * The result is kept both as an int and as display text; no mapping between the two is made
     * here.
     */
    private int correctResult;
    private String correctResultText;
    private String stuGetScore;
    private String score;
    /** Where the question comes from; it decides how its content is rendered. */
    private int subjectSource;
    private String content;
    private String answer;
    private String analyse;
    private int subjectType;
    private String stuAnswer;
    private boolean pcAnswered;

    public String getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public int getCorrectResult() {
        return correctResult;
    }

    public String getCorrectResultText() {
        return correctResultText;
    }

    public String getStuGetScore() {
        return stuGetScore;
    }

    public String getScore() {
        return score;
    }

    public int getSubjectSource() {
        return subjectSource;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalyse() {
        return analyse;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public boolean isPcAnswered() {
        return pcAnswered;
    }
}
