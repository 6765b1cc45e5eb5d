package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * 教材 (NetworkWrapper.gettextbook): the books of a textbook version.
 */
public class GetTextBookBean extends BaseBean<List<String>> {
}
