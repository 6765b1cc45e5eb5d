/*
 * Wraps the task list that loadTaskData passes on to the view.
 */
package com.zenvevio.course.am.taskcenter.bean;

import java.util.List;

/**
 * 任务中心列表
 */
public class TaskCenterData {


    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }

}
