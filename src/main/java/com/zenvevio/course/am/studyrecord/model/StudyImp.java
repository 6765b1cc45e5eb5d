/*
 * Adapts the study-record requests of NetworkWrapperAppLib to StudyListener callbacks: each
 * StudyModel method starts one request and gives it an anonymous ApiCallBack or rx Subscriber that
 * translates the reply. The Subscriber-based methods share one pattern. A bean whose code is "1"
 * goes to the method's success callback, "-1" goes to onLoginError, and any other code sends the
 * bean's message to an error callback. A transport error sends a fixed network-error text to that
 * same error callback, and a null bean produces no callback. The class holds no fields, and no
 * method reads its Context argument.
 */
package com.zenvevio.course.am.studyrecord.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.PaperImgUploadBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import rx.Subscriber;

public class StudyImp implements StudyModel {

    /**
     * The failure code is ignored and the server message goes to loadRecordsFail, so this path has
     * no onLoginError branch, unlike the Subscriber-based requests below.
     */
    @Override
    public void getLessonAssessmentRecords(Context context, String studentId, final StudyListener listener) {
        // Like indexTestReport and getLatestLessonAssessment, this uses ApiCallBack instead of an rx
        // Subscriber. A null success payload is forwarded as it arrives.
        NetworkWrapperAppLib.getRecords(studentId, new ApiCallBack<AuditionReportBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(AuditionReportBean data, String codez) {
                // The second onSuccess string is not read; only the payload reaches the listener.
                listener.loadLessonAssessmentRecordsSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.loadRecordsFail(msg);
            }
        });
    }

    /**
     * Unlike getLessonAssessmentRecords, this does not override onFinish and reports failures
     * through the general showMsg rather than loadRecordsFail; the failure code is ignored here
     * too.
     */
    @Override
    public void getLatestLessonAssessment(Context context, String studentId, final StudyListener listener) {
        NetworkWrapperAppLib.getLatestLessonAssessment(studentId, new ApiCallBack<AuditionReportBean>() {
            @Override
            public void onSuccess(AuditionReportBean data, String msg) {
                listener.loadLatestLessonAssessmentSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.showMsg(msg);
            }
        });
    }

    /**
     * Errors share loadinitdiagnoseinit with getDiagnosissave, so the message text alone does not
     * say which of the two requests failed.
     */
    @Override
    public void getDiagnosisInit(Context context, final StudyListener studyListener) {
        NetworkWrapperAppLib.diagnosisinit(new Subscriber<LearningAbilityTestBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped; the listener sees only this fixed network-error text,
                // whatever the cause was.
                studyListener.loadinitdiagnoseinit("网络异常。");
            }


            @Override
            public void onNext(LearningAbilityTestBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    // The literal is the receiver of equals, so a null code does not throw.
                    // "1".equals(null) and "-1".equals(null) are both false, so the bean falls to
                    // the else branch and its message is reported as an error.
                    if ("1".equals(code)) {
                        studyListener.loadDiagnosisInitSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.loadinitdiagnoseinit(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * answers is forwarded unchanged, and the reply is read as a LearnAbilityResultBean rather
     * than the LearningAbilityTestBean returned by the init request.
     */
    @Override
    public void getDiagnosissave(Context context, String answers, final StudyListener studyListener) {
        // A null bean leaves the listener without any callback. A network error and
        // non-"1", non-"-1" codes report through loadinitdiagnoseinit.
        NetworkWrapperAppLib.diafosissave(answers, new Subscriber<LearnAbilityResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.loadinitdiagnoseinit("网络异常。");
            }


            @Override
            public void onNext(LearnAbilityResultBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.loadDiagnosissaveSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.loadinitdiagnoseinit(bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Issues the same diagnosisinit request, with the same LearningAbilityTestBean type, as
     * getDiagnosisInit. It routes success to loadDiagnosisscoreSuccess and both error kinds to
     * loadDiagnosissaveMsg instead.
     */
    @Override
    public void getDiagnosisscore(Context context, final StudyListener studyListener) {
        NetworkWrapperAppLib.diagnosisinit(new Subscriber<LearningAbilityTestBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                studyListener.loadDiagnosissaveMsg("网络异常。");
            }


            @Override
            public void onNext(LearningAbilityTestBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.loadDiagnosisscoreSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.loadDiagnosissaveMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * Errors share getCoursePlanMsg with getCoursePlan, so a listener handling both receives
     * subject failures and plan failures in one callback.
     */
    @Override
    public void getSubjects(Context context, String studentId, final StudyListener studyListener) {
        NetworkWrapperAppLib.learnsubject(studentId, new Subscriber<CourseSubjectBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.getCoursePlanMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(CourseSubjectBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.getSubjectsSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.getCoursePlanMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * page and size are passed to courseplan exactly as given; nothing here checks their range, so
     * a zero or negative value reaches the request unchanged.
     */
    @Override
    public void getCoursePlan(Context context, String subjectId, String studentId, int page, int size, final StudyListener studyListener) {
        NetworkWrapperAppLib.courseplan(subjectId, studentId, page, size, new Subscriber<LessonPlanBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                studyListener.getCoursePlanMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(LessonPlanBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.getCoursePlanSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.getCoursePlanMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * Errors, including the fixed network text, go to getBookversionMsg, a callback that no other
     * method in this class uses.
     */
    @Override
    public void getBookversion(Context context, String subjectId, String semester, final StudyListener studyListener) {
        NetworkWrapperAppLib.getbookversion(subjectId, semester, new Subscriber<GetBookVersionBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.getBookversionMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(GetBookVersionBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.getBookversionSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.getBookversionMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * subjectId, semester and bookversionId are forwarded in that order. Errors go to
     * gettextbookMsg, which getStudentPaper also uses.
     */
    @Override
    public void gettextbook(Context context, String subjectId, String semester, String bookversionId, final StudyListener studyListener) {
        NetworkWrapperAppLib.gettextbook(subjectId, semester, bookversionId, new Subscriber<GetTextBookBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.gettextbookMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(GetTextBookBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.gettextbookSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.gettextbookMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * All thirteen strings are forwarded positionally to studentpaper, so their order, including
     * the five picture URL slots, must match that method's parameters. Errors reuse gettextbookMsg
     * from gettextbook.
     */
    @Override
    public void getStudentPaper(Context context, String subjectId, String textbook, String versionId, String feedbackTime, String picUrl1, String picUrl2, String picUrl3, String picUrl4,
                                String picUrl5, String studentId, String unitNumber, String paperType, String examName, final StudyListener studyListener) {
        NetworkWrapperAppLib.studentpaper(subjectId, textbook, versionId, feedbackTime, picUrl1, picUrl2, picUrl3, picUrl4, picUrl5, studentId, unitNumber, paperType, examName, new Subscriber<StudentPaperBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.gettextbookMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(StudentPaperBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.getStudentPaperSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.gettextbookMsg(bean.getMessage());
                    }
                }
            }

        });
    }

    /**
     * studentId and subjectId are forwarded to subjectpaper in that order. Both the non-"1" branch
     * and network failure report through the general showMsg.
     */
    @Override
    public void getSubjectPaper(Context context, String studentId, String subjectId, final StudyListener studyListener) {
        NetworkWrapperAppLib.subjectpaper(studentId, subjectId, new Subscriber<SubjectPaperBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.showMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(SubjectPaperBean bean) {
                if (bean != null) {
                    String code = bean.getCode();
                    if ("1".equals(code)) {
                        studyListener.getSubjectPaperSuccess(bean);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.showMsg(bean.getMessage());
                    }
                }


            }
        });

    }

    /**
     * Errors from this request, network or server, go to showPaperDetailMsg, a callback that no
     * other method in this class uses.
     */
    @Override
    public void getpaperdetail(Context context, String paperId, final StudyListener studyListener) {
        NetworkWrapperAppLib.getpaperdetail(paperId, new Subscriber<ScoreDetailBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.showPaperDetailMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(ScoreDetailBean scoreDetail) {
                if (scoreDetail != null) {
                    String code = scoreDetail.getCode();
                    if ("1".equals(code)) {
                        studyListener.getPaperdetailSuccess(scoreDetail);
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.showPaperDetailMsg(scoreDetail.getMessage());
                    }
                }
            }
        });

    }

    /**
     * The reply is read as a PaperImgUploadBean. Failures use showMsg, shared with getSubjectPaper
     * and getLatestLessonAssessment.
     */
    @Override
    public void deletepaper(Context context, String paperId, final StudyListener studyListener) {
        NetworkWrapperAppLib.deletepaper(paperId, new Subscriber<PaperImgUploadBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                studyListener.showMsg("网络出现问题，请稍后再试");
            }


            @Override
            public void onNext(PaperImgUploadBean scoreDetail) {
                if (scoreDetail != null) {
                    String code = scoreDetail.getCode();
                    if ("1".equals(code)) {
                        // On success only the server's message text is passed on, not the bean, so
                        // the listener gets no other field of the reply.
                        studyListener.deletePaperSuccess(scoreDetail.getMessage());
                    } else if ("-1".equals(code)) {
                        studyListener.onLoginError();
                    } else {
                        studyListener.showMsg(scoreDetail.getMessage());
                    }
                }
            }
        });

    }


    /**
     * Sends the test report request; the response is ignored.
     */
    @Override
    public void indexTestReport(Context context, String diagnosisrecordid) {
        // There is no listener parameter, so these empty callbacks are the only handlers, and a
        // failed request leaves nothing the caller can observe.
        NetworkWrapperAppLib.indexTestReport(diagnosisrecordid, new ApiCallBack<String>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String data, String msg) {

            }

            @Override
            public void onFailure(String code, String errorInfo) {

            }
        });
    }

}
