/*
 * Declares the requests a study-record screen can make: assessment reports, learning-ability
 * diagnosis and its score, subjects and lesson plans, book versions, textbooks, score papers and
 * paper details, and deleting a paper. Every method returns void, so no result comes back from the
 * call itself.
 */
package com.zenvevio.course.am.studyrecord.presenter;

import android.content.Context;

public interface StudyPresenter {
    void getLessonAssessmentRecords(Context context, String studentId);
    void getLatestLessonAssessment(Context context, String studentId);
    void getDiagnosisInit(Context context);
    void getDiagnosissave(Context context, String str);
    void getDiagnosisscore(Context context);
    void getSubjects(Context context, String studentId);
    void getCoursePlan(Context context, String studentId, String subjectId, int pageIndex, int pageSize);
    void getBookversion(Context context, String subjectId, String gradid);
    void gettextbook(Context context, String subjectId, String gradeId, String bookVersionId);
    /**
     * All filter and paging values, including page and pagesize, are passed as strings.
     */
    void getStudentPaper(Context context, String studentId, String paperTypeId, String subjectId, String gradeId, String bookVersionId, String textbookId, String chapterId, String sectionId, String startTime, String endTime, String scoreSystemId, String page, String pagesize);
    void getSubjectPaper(Context context, String studentId, String subjectId);
    void getpaperdetail(Context context, String paperId);
    void deletepaper(Context context, String paperId);
    void indexTestReport(Context context, String student_id);
    void onLoginError();
}
