/*
 * Entry points the view calls to start header and content loads.
 */
package com.zenvevio.course.am.find.presenters;

import android.content.Context;

public interface FindPresenter {
    void loadData(Context mcontext,boolean isFirstLoad);
    void loadContent(Context context,String cid,int pageNo);
}
