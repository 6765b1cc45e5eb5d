/*
 * Connects study-record screens to a StudyModel. Most request methods show progress on the
 * matching view and then hand the request to the model, with this object as its StudyListener. The
 * model's callbacks then hide progress and pass the bean or message to that view. Each constructor
 * stores one view, or two in the last one, and leaves the other view fields null. Every callback
 * therefore checks its view for null and drops results meant for a view this instance was not
 * built with. After onDestory clears every view, late replies are dropped the same way.
 */
package com.zenvevio.course.am.studyrecord.presenter;

import android.content.Context;

import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.studyrecord.bean.LearnAbilityResultBean;
import com.zenvevio.course.am.studyrecord.model.StudyImp;
import com.zenvevio.course.am.studyrecord.model.StudyListener;
import com.zenvevio.course.am.studyrecord.model.StudyModel;
import com.zenvevio.course.am.studyrecord.view.AddScoreStep3View;
import com.zenvevio.course.am.studyrecord.view.AuditionHistoryReportView;
import com.zenvevio.course.am.studyrecord.view.AuditionReportView;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityResultView;
import com.zenvevio.course.am.studyrecord.view.LearningAbilityTestView;
import com.zenvevio.course.am.studyrecord.view.LessonPlanView;
import com.zenvevio.course.am.studyrecord.view.ScoreDetailView;
import com.zenvevio.course.am.studyrecord.view.ScoreResultView;
import com.zenvevio.course.am.bean.study.AuditionReportBean;
import com.zenvevio.lib.signal.bean.study.CourseSubjectBean;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.lib.signal.bean.study.LessonPlanBean;
import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

public class StudyPresenterImp implements StudyPresenter, StudyListener{
    /**
     * A new StudyImp is created for each presenter instance, and every request on this presenter
     * goes through it.
     */
    private StudyModel studyModel;
    private Context mContext;
    private LoginPresenter loginPresenter;
    /**
     * Only the view or views passed to the constructor are non-null. Every callback checks its own
     * field before touching it.
     */
    private AuditionReportView auditionReportView;
    private AuditionHistoryReportView auditionHistoryReportView;
    private LearningAbilityTestView learningAbilityTestView;
    private LearningAbilityResultView learningAbilityResultView;
    private LessonPlanView lessonPlanView;
    private AddScoreStep3View addScoreStep3View;
    private ScoreResultView scoreResultView;
    private ScoreDetailView scoreDetailView;
    private String logintime;

    public StudyPresenterImp(Context mContext, AuditionReportView auditionReportView) {
        this.mContext = mContext;
        this.auditionReportView = auditionReportView;
        studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context mContext, AuditionHistoryReportView auditionHistoryReportView) {
        this.mContext = mContext;
        this.auditionHistoryReportView = auditionHistoryReportView;
        studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context mContext, LearningAbilityTestView learningAbilityTestView) {
        this.mContext = mContext;
        this.learningAbilityTestView = learningAbilityTestView;
        studyModel = new StudyImp();
    }
    public StudyPresenterImp(Context mContext, LearningAbilityResultView learningAbilityResultView) {
        this.mContext = mContext;
        this.learningAbilityResultView = learningAbilityResultView;
        studyModel = new StudyImp();
    }
    public StudyPresenterImp(Context mContext, LessonPlanView lessonPlanView) {
        this.mContext = mContext;
        this.lessonPlanView = lessonPlanView;
        studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context mContext, AddScoreStep3View addScoreStep3View) {
        this.mContext = mContext;
        this.addScoreStep3View = addScoreStep3View;
        studyModel = new StudyImp();
    }

    public StudyPresenterImp(Context mContext, ScoreDetailView scoreDetailView) {
        this.mContext = mContext;
        this.scoreDetailView = scoreDetailView;
        studyModel = new StudyImp();
    }

    /**
     * Only constructor that sets two views, so both score-result and lesson-plan callbacks reach
     * the screen built this way.
     */
    public StudyPresenterImp(Context mContext, ScoreResultView scoreResultView,LessonPlanView lessonPlanView) {
        this.mContext = mContext;
        this.lessonPlanView = lessonPlanView;
        this.scoreResultView = scoreResultView;
        studyModel = new StudyImp();
    }

    @Override
    public void getLessonAssessmentRecords(Context context,String studentid) {
        // No progress is shown for this request. The outcome reaches either report view through
        // loadRecordsFail or loadLessonAssessmentRecordsSuccess.
        studyModel.getLessonAssessmentRecords(context,studentid,this);
    }

    @Override
    public void loadRecordsFail(String msg) {
        if (auditionReportView != null) {
            auditionReportView.showFail(msg);
        }
        if (auditionHistoryReportView != null) {
            auditionHistoryReportView.loadRecords(msg);
        }
    }

    @Override
    public void loadLessonAssessmentRecordsSuccess(AuditionReportBean bean) {
        if (auditionReportView != null) {
            auditionReportView.showContent(bean);
        }
        if (auditionHistoryReportView != null) {
            auditionHistoryReportView.getLessonAssessmentRecordsSuccess(bean);
        }
    }

    @Override
    public void getLatestLessonAssessment(Context context, String studentId) {
        // Progress is shown only on auditionReportView, so a presenter built for the history view
        // shows no indicator for this request.
        if (auditionReportView != null) {
            auditionReportView.showProgress();
        }
        studyModel.getLatestLessonAssessment(context, studentId, this);
    }

    @Override
    public void loadLatestLessonAssessmentSuccess(AuditionReportBean bean) {
        if (auditionReportView != null) {
            // Progress is hidden before the bean is delivered, so the view can show its content
            // with the indicator already gone.
            auditionReportView.hiddenProgress();
            auditionReportView.loadLatestLessonAssessmentSuccess(bean);
        }
    }


    @Override
    public void getDiagnosisInit(Context context) {
        if (learningAbilityTestView != null) {
            learningAbilityTestView.showProgress();
        }
        // The context captured at construction is passed, not the context argument, so the
        // argument has no effect here.
        studyModel.getDiagnosisInit(mContext,this);
    }

    @Override
    public void loadDiagnosisInitSuccess(LearningAbilityTestBean bean) {
        if (learningAbilityTestView != null) {
            learningAbilityTestView.hiddenProgress();
            learningAbilityTestView.loadDiagnosisInitSuccess(bean);
        }
    }


    @Override
    public void loadinitdiagnoseinit(String msg) {
        if (learningAbilityTestView != null) {
            learningAbilityTestView.hiddenProgress();
            learningAbilityTestView.loadinitdiagnosemsg(msg);
        }
    }

    @Override
    public void getDiagnosissave(Context context, String str) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.showProgress();
        }
        // As in getDiagnosisInit, the stored mContext is used instead of the argument.
        studyModel.getDiagnosissave(mContext,str,this);
    }

    @Override
    public void loadDiagnosissaveSuccess(LearnAbilityResultBean bean) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosissaveSuccess(bean);
        }
    }

    @Override
    public void loadDiagnosissaveMsg(String msg) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosissaveMsg(msg);
        }
    }


    @Override
    public void getDiagnosisscore(Context context) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.showProgress();
        }
        // Also uses the stored mContext. Success returns the same bean type as the diagnosis init,
        // but it goes to the result view.
        studyModel.getDiagnosisscore(mContext,this);
    }

    @Override
    public void loadDiagnosisscoreSuccess(LearningAbilityTestBean bean) {
        if (learningAbilityResultView != null) {
            learningAbilityResultView.hiddenProgress();
            learningAbilityResultView.loadDiagnosisscoreSuccess(bean);
        }
    }

    @Override
    public void getSubjects(Context context, String student_id) {
        if (lessonPlanView != null) {
            lessonPlanView.showProgress();
        }
        // The success callback hides the progress shown above. Failures for lesson-plan requests
        // arrive through getCoursePlanMsg.
        studyModel.getSubjects(context,student_id,this);
    }


    @Override
    public void getSubjectsSuccess(CourseSubjectBean bean) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.loadSubjectSuccess(bean);
        }
    }


    @Override
    public void getCoursePlan(Context context, String studentId, String subjectId, int type, int pageIndex) {
        if (lessonPlanView != null) {
            lessonPlanView.showProgress();
        }
        // Both int arguments are forwarded to the model in the order they arrive.
        studyModel.getCoursePlan(context,studentId,subjectId,type,pageIndex,this);
    }


    @Override
    public void getCoursePlanSuccess(LessonPlanBean bean) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.loadLessonPlanSuccess(bean);
        }
    }


    @Override
    public void getCoursePlanMsg(String msg) {
        if (lessonPlanView != null) {
            lessonPlanView.hiddenProgress();
            lessonPlanView.showMsg(msg);
        }
    }




    @Override
    public void getBookversion(Context context,String subjectId,String gradeId) {
        if (addScoreStep3View != null) {
            addScoreStep3View.showProgress();
        }

        // Shows progress on addScoreStep3View. The model then answers through
        // getBookversionSuccess or getBookversionMsg, and both hide the progress again.
        studyModel.getBookversion(context,subjectId,gradeId,this);
    }


    @Override
    public void getBookversionSuccess(GetBookVersionBean bean) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.getBookversionSuccess(bean);
        }
    }


    @Override
    public void getBookversionMsg(String msg) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.getBookversionMsg(msg);
        }
    }




    @Override
    public void getStudentPaper(Context context, String studentId, String paperTypeId, String subjectId, String gradeId, String bookVersionId, String textbookId, String chapterId, String sectionId, String startTime, String endTime, String scoreSystemId, String page, String pagesize) {
        // No progress indicator is shown for this request. A successful result goes only to
        // addScoreStep3View.
        studyModel.getStudentPaper(context,studentId,paperTypeId,subjectId,gradeId,bookVersionId,textbookId,chapterId,sectionId,startTime,endTime,scoreSystemId,page,pagesize,this);
    }

    @Override
    public void getStudentPaperSuccess(StudentPaperBean bean) {
        if (addScoreStep3View!=null) {
            addScoreStep3View.getStudentPaperSuccess(bean);
        }
    }


    @Override
    public void gettextbook(Context context, String subjectId, String gradeId, String bookVersionId) {
        if (addScoreStep3View != null) {
            addScoreStep3View.showProgress();
        }
        studyModel.gettextbook(context,subjectId,gradeId,bookVersionId,this);
    }


    @Override
    public void gettextbookSuccess(GetTextBookBean bean) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.gettextbook(bean);
        }
    }


    @Override
    public void gettextbookMsg(String msg) {
        if (addScoreStep3View != null) {
            addScoreStep3View.hiddenProgress();
            addScoreStep3View.getBookversionMsg(msg);
        }
    }


    @Override
    public void getSubjectPaper(Context context, String studentId, String subjectId) {
        if (scoreResultView != null) {
            scoreResultView.showProgress();
        }
        studyModel.getSubjectPaper(context,studentId,subjectId,this);
    }


    @Override
    public void getSubjectPaperSuccess(SubjectPaperBean bean) {
        if (scoreResultView != null) {
            scoreResultView.hiddenProgress();
            scoreResultView.loadSubjectPaperSuccess(bean);
        }
    }


    @Override
    public void showMsg(String msg) {
        if (auditionReportView != null) {
            auditionReportView.hiddenProgress();
            auditionReportView.showMsg(msg);
        }
        if (scoreResultView != null) {
            scoreResultView.hiddenProgress();
            scoreResultView.showMsg(msg);
        }
    }

    @Override
    public void getpaperdetail(Context context, String paperId) {
        if (scoreDetailView != null) {
            scoreDetailView.showProgress();
        }
        studyModel.getpaperdetail(context,paperId,this);
    }


    @Override
    public void getPaperdetailSuccess(ScoreDetailBean scoreDetailBean) {
        if (scoreDetailView != null) {
            scoreDetailView.hiddenProgress();
            scoreDetailView.loadScoreDetailSuccess(scoreDetailBean);
        }
    }


    @Override
    public void showPaperDetailMsg(String msg) {
        if (scoreDetailView != null) {
            scoreDetailView.showMsg(msg);
            scoreDetailView.hiddenProgress();
        }
    }




    @Override
    public void deletepaper(Context context,String paperId) {
        if (scoreResultView != null) {
            scoreResultView.showProgress();
        }
        studyModel.deletepaper(context,paperId,this);
    }


    @Override
    public void deletePaperSuccess(String paperId) {
        if (scoreResultView != null) {
            // The view gets the paper id reported by the model before progress is hidden.
            scoreResultView.deleteOperation(paperId);
            scoreResultView.hiddenProgress();
        }
    }

    @Override
    public void onLoginError() {

    }


    @Override
    public void indexTestReport(Context context, String student_id) {
        // No listener is passed and no progress is shown, so nothing from this request comes back
        // through this presenter's callbacks.
        studyModel.indexTestReport(context,student_id);
    }


    /**
     * Call this when the owning screen is destroyed. It nulls every view reference, so the
     * presenter no longer holds the screen and model callbacks that arrive later do nothing.
     * mContext and studyModel stay set.
     */
    public void onDestory() {
        this.auditionReportView = null;
        this.auditionHistoryReportView = null;
        this.learningAbilityTestView = null;
        this.learningAbilityResultView = null;
        this.lessonPlanView = null;
        this.addScoreStep3View = null;
        this.scoreResultView = null;
        this.scoreDetailView = null;
    }
}
