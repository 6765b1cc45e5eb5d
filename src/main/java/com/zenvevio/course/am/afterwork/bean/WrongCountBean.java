package com.zenvevio.course.am.afterwork.bean;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class WrongCountBean {
}
