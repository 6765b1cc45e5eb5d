/*
 * A presenter passes one recommendation bean, or a failure message, to its view through these
 * callbacks.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;

public interface LearnDataRecommendView {
    void getRecommendDataSuccess(LearnDataRecommendBean data);

    void getRecommendDataFail(String message);
}
