/*
 * Success and failure callback pair: the success call receives a WorkPointsListBean, and the
 * failure call receives a message.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WorkPointsListBean;

public interface WorkPointsListView {
    void getExerciseListFailed(String msg);

    void getExerciseListSuccess(WorkPointsListBean workPointsListBean);
}
