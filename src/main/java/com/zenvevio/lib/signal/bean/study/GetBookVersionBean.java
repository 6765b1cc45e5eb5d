package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * 教材版本 (NetworkWrapper.getbookversion): the textbook versions of a subject and grade.
 */
public class GetBookVersionBean extends BaseBean<List<String>> {
}
