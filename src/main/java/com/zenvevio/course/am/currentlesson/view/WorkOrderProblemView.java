/*
 * Callback contract that delivers the fetched list of problem beans on success, or a message on
 * failure.
 */
package com.zenvevio.course.am.currentlesson.view;

import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;

import java.util.ArrayList;

public interface WorkOrderProblemView {
    void problemSuccess(ArrayList<WorkOrderProblemBean> problemBeans);

    void problemFail(String message);
}
