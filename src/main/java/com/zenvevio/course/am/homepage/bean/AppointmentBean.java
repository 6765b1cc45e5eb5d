package com.zenvevio.course.am.homepage.bean;

/**
 * Answer of the trial-lesson booking (INDEX_REGISTER); callers only react to success.
 */
public class AppointmentBean {
}
