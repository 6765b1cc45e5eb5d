package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * 学科列表 (NetworkWrapper.learnsubject): the subjects the student has lessons in.
 */
public class CourseSubjectBean extends BaseBean<List<String>> {
}
