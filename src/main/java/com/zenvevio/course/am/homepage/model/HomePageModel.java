/*
 * Contract for fetching home page data and reporting the outcome to an OnLoadListener.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

public interface HomePageModel {
    void loadData(Context contxt, boolean isFirstLoad, OnLoadListener listener);
}
