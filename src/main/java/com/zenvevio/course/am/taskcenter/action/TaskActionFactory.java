/*
 * Maps a task code string to a handler, building a new ITaskAction on every call with no caching;
 * codes that share a case share a handler class, and an unlisted code such as "011" or "013" gets
 * NonTaskAction.
 */
package com.zenvevio.course.am.taskcenter.action;

public class TaskActionFactory {

    public static ITaskAction createTaskAction(String taskcode) {
        // taskcode must not be null, since a switch on a null String throws NullPointerException.
        switch (taskcode) {
            case "022":
            case "002":
            case "008":
            case "009":
                return new UserTaskAction();
            case "003":
                return new VipCenterTaskAction();
            case "004":
            case "006":
                return new AfterWorkTaskAction();
            case "005":
            case "017":
            case "018":
            case "021":
            case "019":
            case "020":
                return new FrameTaskAction();
            case "012":
                return new LearnAblitityTaskAction();
            case "007":
                return new WorkPointTaskAction();
            case "010":
                return new AppointmentAction();
            case "014":
            case "015":
            case "016":
                return new H5TaskAction();
            default:
                return new NonTaskAction();
        }
    }
}
