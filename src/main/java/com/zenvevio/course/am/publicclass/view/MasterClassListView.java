/*
 * Receives a master-class list load result: one bean, or a failure message.
 */
package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.MasterListBean;

public interface MasterClassListView{
    void showContent(MasterListBean masterClassListBean);

    void loadFailed(String msg);
}
