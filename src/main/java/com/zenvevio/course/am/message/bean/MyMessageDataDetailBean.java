package com.zenvevio.course.am.message.bean;

/**
 * A message row as the conversation screen receives it.
 */
public class MyMessageDataDetailBean {
}
