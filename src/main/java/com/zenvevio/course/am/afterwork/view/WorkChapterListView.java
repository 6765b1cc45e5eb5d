/*
 * Chapter-list callbacks split into a load pair and a refresh pair. Both pairs carry the same
 * WorkChapterListBean type, so an implementer can handle refresh results separately from ordinary
 * loads.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WorkChapterListBean;

public interface WorkChapterListView {

    void getChapterListSuccess(WorkChapterListBean workChapterListBean);
    void getChapterListFailed(String msg);

    void getChapterRefreshSuccess(WorkChapterListBean workChapterListBean);
    void getChapterRefreshFailed(String msg);
}
