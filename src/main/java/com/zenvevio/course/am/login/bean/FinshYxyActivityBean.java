package com.zenvevio.course.am.login.bean;

/**
 * RxBus event: the web welcome screen (YXPWelcomeActivity) closes when it is sent.
 */
public class FinshYxyActivityBean {
}
