package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

/**
 * 提交试卷 (NetworkWrapper.studentpaper): the saved paper's id.
 */
public class StudentPaperBean extends BaseBean<String> {
}
