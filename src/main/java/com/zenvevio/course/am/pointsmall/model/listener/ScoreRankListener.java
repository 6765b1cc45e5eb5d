/*
 * Callback for a score ranking request: a result bean, a failure message, an error as a Throwable,
 * and completion.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

import com.zenvevio.course.am.pointsmall.bean.ScoreRankBean;

public interface ScoreRankListener {
    void scoreRankSuccess(ScoreRankBean bean);
    void scoreRankFailure(String msg);
    void scoreRankNextErro(Throwable throwable);
    void scoreRankOnCompleted();
}
