/*
 * Carries one public flag, isNews, with no other state or behavior.
 */
package com.zenvevio.course.am.homepage;

public class NewsEvent {
    public boolean isNews;
}
