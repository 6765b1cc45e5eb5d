/*
 * Declares the single call that loads the score ranking, reporting to a ScoreRankListener.
 */
package com.zenvevio.course.am.pointsmall.model;

import android.content.Context;

import com.zenvevio.course.am.pointsmall.model.listener.ScoreRankListener;

public interface ScoreRankModel {
    void getScoreRank(Context context, ScoreRankListener listener);
}
