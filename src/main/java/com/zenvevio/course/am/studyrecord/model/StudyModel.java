/*
 * Declares the study-record requests that StudyImp implements. Each method except indexTestReport
 * takes a StudyListener, and its outcome arrives later through that listener's callbacks rather
 * than as a return value, so callers must keep the listener ready to receive results.
 */
package com.zenvevio.course.am.studyrecord.model;

import android.content.Context;

public interface StudyModel {
    void getLessonAssessmentRecords(Context context, String classId, StudyListener studyListener);

    void getLatestLessonAssessment(Context context, String studentId, StudyListener studyListener);

    void getDiagnosisInit(Context context, StudyListener studyListener);

    void getDiagnosissave(Context context, String answers, StudyListener studyListener);

    void getDiagnosisscore(Context context, StudyListener studyListener);

    void getSubjects(Context context, String studentid, StudyListener studyListener);

    /**
     * page and size are passed through without range checks.
     */
    void getCoursePlan(Context context, String subjectId, String studentId, int page, int size, StudyListener studyListener);

    void getBookversion(Context context, String subjectId, String semester, StudyListener studyListener);

    void gettextbook(Context context, String subjectId, String semester, String bookversionId, StudyListener studyListener);

    /**
     * Thirteen strings are forwarded positionally, so callers must keep this exact order,
     * including the five picture URL slots.
     */
    void getStudentPaper(Context context, String subjectId, String textbook, String versionId, String feedbackTime, String picUrl1, String picUrl2, String picUrl3, String picUrl4,
                         String picUrl5, String studentId, String unitNumber, String paperType, String examName, final StudyListener studyListener);

    void getSubjectPaper(Context context, String subjectId, String studentId, StudyListener studyListener);

    void getpaperdetail(Context context, String paperId, StudyListener studyListener);

    void deletepaper(Context context, String paperId, StudyListener studyListener);

    /**
     * Takes no listener, so the caller never learns whether the request succeeded.
     */
    void indexTestReport(Context context, String id);
}
