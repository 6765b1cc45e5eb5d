/*
 * Plain class with no fields; an instance carries only its type.
 */
package com.zenvevio.course.am.usercenter.bean;

public class RemindClickedBean {
    public RemindClickedBean() {
    }
}
