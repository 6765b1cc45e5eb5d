/*
 * Presenter contract with a single request, for the score ranking.
 */
package com.zenvevio.course.am.pointsmall.presenter;

public interface ScoreRankPresenter {
    public void getScoreRank();
}
