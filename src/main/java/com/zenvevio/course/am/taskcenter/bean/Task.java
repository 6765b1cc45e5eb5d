/*
 * A type string with its TaskItem list. It has only getters, so whatever builds it fills the
 * values.
 */
package com.zenvevio.course.am.taskcenter.bean;

import java.util.List;

/**
 * A group of tasks of the task centre.
 */
public class Task {
    private String type;
    private List<TaskItem> taskItemList;

    public String getType() {
        return type;
    }

    public List<TaskItem> getTaskItemList() {
        return taskItemList;
    }

}
