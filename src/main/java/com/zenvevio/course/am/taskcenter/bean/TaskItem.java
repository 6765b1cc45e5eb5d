/*
 * Holds one task's display texts, icon, action fields and completion flag. Only taskCode and
 * actionUrl have setters, so they are the only fields other code can change after the object is
 * built. complete stays false unless whatever builds the object sets it.
 */
package com.zenvevio.course.am.taskcenter.bean;

/**
 * A task; taskCode picks its action, actionUrl the page it opens.
 */
public class TaskItem {
    private String taskCode;
    private String name;
    private String desc;
    private String icon;
    private String action;
    private String actionUrl;
    private boolean complete;

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public boolean isComplete() {
        return complete;
    }

}
