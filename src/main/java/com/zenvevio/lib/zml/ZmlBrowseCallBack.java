/*
 * Page-turn callbacks: total page count, current page number, and load error.
 */
package com.zenvevio.lib.zml;

/**
 *	翻页回调
 */

public interface ZmlBrowseCallBack {

	void getTotalPage(int totalPage);

	void getCurrentPage(int number);

	void loadZmlError();

}
