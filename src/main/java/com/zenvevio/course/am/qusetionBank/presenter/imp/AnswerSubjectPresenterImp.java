/*
 * Passes answer submissions and wrong-question removals from the view to an AnswerSubjectModelImp,
 * and sends each model callback back to the matching AnswerSubjectView method. The presenter
 * registers itself as the listener for both requests. One instance therefore receives the answer
 * callbacks and the remove callbacks, each through its own set of methods. Nothing here shows or
 * hides progress.
 */
package com.zenvevio.course.am.qusetionBank.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean;
import com.zenvevio.course.am.qusetionBank.model.AnswerSubjectListener;
import com.zenvevio.course.am.qusetionBank.model.imp.AnswerSubjectModelImp;
import com.zenvevio.course.am.qusetionBank.presenter.AnswerSubjectPresenter;
import com.zenvevio.course.am.qusetionBank.view.AnswerSubjectView;

public class AnswerSubjectPresenterImp implements AnswerSubjectPresenter,AnswerSubjectListener {

    private Context mContext;
    private AnswerSubjectView mView;
    /**
     * Created once per presenter and shared by both requests.
     */
    private final AnswerSubjectModelImp modelImp;

    public AnswerSubjectPresenterImp(Context context, AnswerSubjectView view){
        mContext = context;
        mView = view;
        modelImp = new AnswerSubjectModelImp();
    }



    @Override
    public void answerSubject(String subject, String mineanswer, int type, int courseType) {
        // The arguments are reordered for the model as subject, type, courseType, then mineanswer,
        // with the presenter passed as the listener.
        modelImp.answerSubject(mContext,subject,type,courseType,mineanswer,this);
    }

    @Override
    public void removeWrongSubject(String questionId, int phaseSubjectId) {
        modelImp.removeWrong(mContext,questionId,phaseSubjectId,this);
    }

    @Override
    public void answerSubjectSuccess(AnswerSubjectBean answerSubjectBean) {
        mView.answerSubjectSuccess(answerSubjectBean);
    }

    @Override
    public void answerSubjectFailure(String string) {
        mView.answerSubjectFailure(string);
    }

    /**
     * The unprefixed onNextErro and onCompleted belong to the answer request; the remove request
     * has its own removeWrong-prefixed versions.
     */
    @Override
    public void onNextErro(Throwable string) {
        mView.answerSubjectOnNextErro(string);
    }

    @Override
    public void onCompleted() {
        mView.answerSubjectOnCompleted();
    }

    @Override
    public void removeWrongSuccess(WrongRemoveBean wrongRemoveBean) {
        // Each remove callback goes to the view method of the same meaning without any change.
        mView.removeWrongSuccess(wrongRemoveBean);
    }

    @Override
    public void removeWrongFailure(String string) {
        mView.removeWrongFailure(string);
    }

    @Override
    public void removeWrongonNextErro(Throwable string) {
        mView.removeWrongOnNextErro(string);
    }

    @Override
    public void removeWrongonCompleted() {
        mView.removeWrongOnCompleted();
    }
}
