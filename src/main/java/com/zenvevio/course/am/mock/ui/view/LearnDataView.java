/*
 * Callbacks for five separate requests, each with a success method and a failure method. Results
 * for the bookshelf and book notes come as raw strings, not beans.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;

public interface LearnDataView {
    void getDataSuccess(LearnDataBean data);

    void getDataFail(String message);

    void getLearnThematicSuccess(LearnDataBean data);

    void getLearnThematicFail(String message);

    void getBookShelfSuccess(String data);

    void getBookShelfFail(String message);

    void getBookNotesSuccess(String data);

    void getBookNotesFail(String message);

    void getRecommendDataSuccess(LearnDataRecommendBean data);

    void getRecommendDataFail(String message);
}
