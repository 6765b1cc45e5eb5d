/*
 * Callback contract through which the home screen receives results. Each method takes either a
 * loaded bean on success or a message string on failure. The results cover the home content, the
 * unread message count, a test lesson replay, swapped test papers and recommendations, KingKong
 * point state, AI prompts and the index lesson.
 */
package com.zenvevio.course.am.homepage.view;

import com.zenvevio.course.am.download.bean.LessonThawBean;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.bean.ShowAIBean;
import com.zenvevio.course.am.homepage.bean.ShowAINewBean;

public interface HomeView {
    void showContent(HomeBean homeBean);
    /**
     * Failure path paired with showContent; only the message text is handed over, with no partial
     * HomeBean.
     */
    void showFail(String message);
    /**
     * Receives the count as a plain int, separate from the home content load.
     */
    void msgCountSuccess(int count);
    void msgCountFail(String message);
    void getTestLessonReplaySuccess(LessonThawBean thawBean);
    void changeTestPaperSuccess(FeatureTestPaper.SubjectPaperInfo paping);
    void changeTestRecommendPagerSuccess(FeatureTestRecommendBean featureTestRecommendBean);

    void checkKingKongPointSuccess(KingKong.DiamondKongInfo diamondKongInfo);

    void showAIDialog(ShowAIBean showAIBean);
    void checkNewAILayout(ShowAINewBean showAINewBean);
    void showIndexLesson(HomeLesson homeLesson);

}
