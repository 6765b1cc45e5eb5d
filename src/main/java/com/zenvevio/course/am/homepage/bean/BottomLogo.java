/*
 * Empty type with no fields or methods of its own.
 */
package com.zenvevio.course.am.homepage.bean;

public class BottomLogo {
}
