/*
 * Screen-side operations the home page presenter drives: showing progress, hiding it with a
 * message, and displaying loaded data.
 */
package com.zenvevio.course.am.homepage.view;

import com.zenvevio.course.am.homepage.bean.HomePageBean;

public interface HomePageView {
    void showProgress(boolean isFirstLoad);

    void hideProgress(String str);

    void LoadedData(HomePageBean detailBean);
}
