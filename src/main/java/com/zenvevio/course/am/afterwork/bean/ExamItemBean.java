/*
 * Plain holder for one exam entry. It has fourteen private fields, each with a getter and a setter
 * that read or write the field directly, with no validation and no derived values.
 */
package com.zenvevio.course.am.afterwork.bean;

public class ExamItemBean {

    private String subject;
    private String title;
    private String teacherName;
    private String examType;
    /**
     * deadline and correctTime are kept as strings, so no date parsing or time-zone handling
     * happens here, and callers get back exactly the text that was set.
     */
    private String deadline;
    /**
     * questionAmount, examTime and paperStatus are primitive ints, so an entry that never had them
     * set reads 0 rather than null, and 0 cannot be told apart from an unset value.
     */
    private int questionAmount;
    /**
     * percent is a string rather than a number, so no arithmetic, formatting or range check is
     * applied to it.
     */
    private String percent;
    private String knowledgeLevel;
    private int examTime;
    private String correctTime;
    private int paperStatus;
    /**
     * examInfoId and encryptExamInfoId are independent fields, and setting one never updates the
     * other.
     */
    private int examInfoId;
    private String encryptExamInfoId;
    /**
     * stuGetScore is a double, so a fractional score such as 87.5 is kept exactly; if it is unset
     * it reads 0.0.
     */
    private double stuGetScore;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getKnowledgeLevel() {
        return knowledgeLevel;
    }

    public void setKnowledgeLevel(String knowledgeLevel) {
        this.knowledgeLevel = knowledgeLevel;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public int getExamInfoId() {
        return examInfoId;
    }

    public void setExamInfoId(int examInfoId) {
        this.examInfoId = examInfoId;
    }

    public String getEncryptExamInfoId() {
        return encryptExamInfoId;
    }

    public void setEncryptExamInfoId(String encryptExamInfoId) {
        this.encryptExamInfoId = encryptExamInfoId;
    }

    public double getStuGetScore() {
        return stuGetScore;
    }

    public void setStuGetScore(double stuGetScore) {
        this.stuGetScore = stuGetScore;
    }
}
