/*
 * Presenter contract that starts a home page data load for a given context.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

public interface HomePagePresenter {

    void loadData(Context mcontext, boolean isFirstLoad);
}
