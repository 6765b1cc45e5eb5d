package com.zenvevio.course.am.login.bean;

/**
 * Answer of completing the profile (PERFECT_INFO / PERFECT_INFO_OLD_UESR); the views only react to success.
 */
public class CompleteInfoBean {
}
