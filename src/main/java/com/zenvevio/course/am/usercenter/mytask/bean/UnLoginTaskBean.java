package com.zenvevio.course.am.usercenter.mytask.bean;

/**
 * The sign-in page's tasks for a visitor (TaskView.unLoginTaskInfo); MyTaskActivity shows nothing of it.
 */
public class UnLoginTaskBean {
}
