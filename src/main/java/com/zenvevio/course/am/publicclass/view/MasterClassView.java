/*
 * Receives a master-class load result: a list of class beans, or a failure message.
 */
package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.MasterClassBean;

import java.util.List;

public interface MasterClassView{
    void showContent(List<MasterClassBean> classBeanList);

    void loadFailed(String msg);
}
