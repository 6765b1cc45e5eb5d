/*
 * Screen contract for the score ranking; ScoreRankPresenterImp calls only the four scorkRank
 * methods, never showProgress or closeProgress.
 */
package com.zenvevio.course.am.pointsmall.view;

import com.zenvevio.course.am.pointsmall.bean.ScoreRankBean;

public interface ScoreRankView {
    public void showProgress(String msg);
    public void closeProgress();
    public void scorkRankSuccess(ScoreRankBean bean);
    public void scorkRanklFailure(String msg);
    public void scorkRankonNextErro(Throwable throwable);
    public void scorkRankonCompleted();
}
