package com.zenvevio.course.am.login.event;

/**
 * 需要补充用户信息
 */
public class NeedCompleteInfoEvent {
}
