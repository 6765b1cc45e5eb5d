package com.zenvevio.course.am.homepage.bean;

/**
 * 预约成功
 */

public class AppointmentSuccess {
}
