/*
 * Declares two asynchronous loads, header data and paged content, which report back through an
 * OnLoadListener.
 */
package com.zenvevio.course.am.find.model;

import android.content.Context;

public interface FindModel {
    void loadData(Context contxt,boolean isFirtLoad,OnLoadListener listener);
void loadContent(Context contxt,String cid,int pageNo, OnLoadListener listener);
}
