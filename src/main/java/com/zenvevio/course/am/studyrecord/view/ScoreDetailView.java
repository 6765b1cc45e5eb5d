/*
 * Callbacks for the score-detail screen: a message, progress toggling, and delivery of the loaded
 * score detail.
 */
package com.zenvevio.course.am.studyrecord.view;

import com.zenvevio.lib.signal.bean.study.ScoreDetailBean;

public interface ScoreDetailView {
    public void showMsg(String msg);

    public void showProgress();

    public void hiddenProgress();

    /**
     * 成绩详情加载成功
     */
    public void loadScoreDetailSuccess(ScoreDetailBean scoreDetailBean);
}
