/*
 * Carries a single public flag that callers read directly, with no accessors.
 */
package com.zenvevio.course.am.bean;

/**
 * <p>离开房间的bean
 */
public class UserLeaveRoomBean {
    public boolean isleave; //老师是否下课离开
}
