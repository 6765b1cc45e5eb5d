/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.zenvevio.course.am.homepage.bean;

 public class TestRecommendInaccurareEvent{
}
