/*
 * An empty class, so its instances carry no data apart from their type.
 */
package com.zenvevio.course.am.afterwork.bean;

public class HomeWorkRefreshBean {
}
