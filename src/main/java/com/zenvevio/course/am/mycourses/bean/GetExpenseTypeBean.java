package com.zenvevio.course.am.mycourses.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.Map;

/**
 * The open-class expense types (NetworkWrapper.getExpenseType): data maps each type key to its tab
 * title; code "1" is success.
 */
public class GetExpenseTypeBean extends BaseBean<Map<String, String>> {
}
