/*
 * Screen side of the subject flow, which receives a loaded list or error text.
 */
package com.zenvevio.course.am.find.view;

import com.zenvevio.lib.signal.bean.find.SubjectListBean;

public interface SubjectView {
    void LoadedData(SubjectListBean SubjectListBean);

    void LoadError(String msg);

}
