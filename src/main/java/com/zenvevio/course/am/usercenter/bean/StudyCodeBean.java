package com.zenvevio.course.am.usercenter.bean;

/**
 * The answer to a redeemed study code (StudyCodeView.StudyCodeSuccess).
 */
public class StudyCodeBean {
}
