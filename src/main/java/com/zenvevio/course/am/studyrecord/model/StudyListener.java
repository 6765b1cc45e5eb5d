/*
 * Receives the results of the StudyImp requests. Each request reports through its own success
 * method, while error-text methods are partly shared between requests and onLoginError is shared
 * by every Subscriber-based request for code "-1". Implementations must handle calls in any order,
 * since requests run independently.
 */
package com.zenvevio.course.am.studyrecord.model;

import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

public interface StudyListener  {
    void loadLessonAssessmentRecordsSuccess(AuditionReportBean data);

    void loadRecordsFail(String msg);

    void loadLatestLessonAssessmentSuccess(AuditionReportBean data);

    /**
     * Never called by the two ApiCallBack-based assessment requests, whose failures ignore the
     * code.
     */
    void onLoginError();

    void loadDiagnosisInitSuccess(LearningAbilityTestBean scoreDetail);

    /**
     * Receives errors from both getDiagnosisInit and getDiagnosissave.
     */
    void loadinitdiagnoseinit(String msg);

    void loadDiagnosissaveSuccess(LearnAbilityResultBean scoreDetail);

    void loadDiagnosisscoreSuccess(LearningAbilityTestBean scoreDetail);

    void loadDiagnosissaveMsg(String msg);

    void getSubjectsSuccess(CourseSubjectBean scoreDetail);

    void getCoursePlanSuccess(LessonPlanBean scoreDetail);

    void getBookversionSuccess(GetBookVersionBean scoreDetail);

    /**
     * Receives errors from both getSubjects and getCoursePlan.
     */
    void getCoursePlanMsg(String msg);

    void getBookversionMsg(String msg);

    /**
     * Receives errors from both gettextbook and getStudentPaper.
     */
    void gettextbookMsg(String msg);

    void gettextbookSuccess(GetTextBookBean bookBean);

    void getStudentPaperSuccess(StudentPaperBean scoreDetail);

    void getSubjectPaperSuccess(SubjectPaperBean scoreDetail);

    void showMsg(String msg);

    void getPaperdetailSuccess(ScoreDetailBean scoreDetail);

    void showPaperDetailMsg(String msg);

    /**
     * Gets the server's message, not the reply bean.
     */
    void deletePaperSuccess(String msg);

}
