/*
 * Presenter that asks ScoreRankModelImp for the score ranking and passes each of the model's four
 * callbacks on to the matching ScoreRankView method. Unlike the other presenters here, it never
 * calls the view's showProgress or closeProgress, so any progress display is left to the view.
 */
package com.zenvevio.course.am.pointsmall.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.bean.ScoreRankBean;
import com.zenvevio.course.am.pointsmall.model.imp.ScoreRankModelImp;
import com.zenvevio.course.am.pointsmall.model.listener.ScoreRankListener;
import com.zenvevio.course.am.pointsmall.presenter.ScoreRankPresenter;
import com.zenvevio.course.am.pointsmall.view.ScoreRankView;

public class ScoreRankPresenterImp implements ScoreRankPresenter, ScoreRankListener {

    /**
     * Holds the concrete model class rather than an interface, created in the constructor.
     */
    private final ScoreRankModelImp mScoreRankModelImp;
    private final Context mContex;
    private final ScoreRankView mView;

    public ScoreRankPresenterImp(Context context,ScoreRankView scoreRankView) {
        this.mContex = context;
        mView = scoreRankView;
        this.mScoreRankModelImp=new ScoreRankModelImp();
    }

    @Override
    public void getScoreRank() {
        // Passes this presenter as the listener, so results come back through the four methods
        // below.
        mScoreRankModelImp.getScoreRank(mContex,this);

    }

    @Override
    public void scoreRankSuccess(ScoreRankBean bean) {
        mView.scorkRankSuccess(bean);
    }

    @Override
    public void scoreRankFailure(String msg) {
        mView.scorkRanklFailure(msg);
    }

    @Override
    public void scoreRankNextErro(Throwable throwable) {
        mView.scorkRankonNextErro(throwable);
    }

    @Override
    public void scoreRankOnCompleted() {
        mView.scorkRankonCompleted();
    }
}
