/*
 * Serializable so the whole object can travel as an Intent extra. It exposes two read-only values:
 * an appointment id and the subject list.
 */
package com.zenvevio.course.am.register.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注册结果（旧版注册）: the trial-lesson appointment made with the registration and the subjects the
 * student may pick next (PerfectInfoActivity, passed to it as an extra).
 */
public class RegisterCodeBean implements Serializable {

    private String appointId;
    /**
     * An ArrayList rather than a List, so the field type itself is Serializable when the object is
     * written into an Intent.
     */
    private ArrayList<String> subject;

    public String getAppointId() {
        return appointId;
    }

    public ArrayList<String> getSubject() {
        return subject;
    }
}
