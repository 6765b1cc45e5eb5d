/*
 * Presenter contract for the four requests; none of them takes a Context.
 */
package com.zenvevio.course.am.framework.presenter;

public interface ClassNameMatchGetPresenter {
    void classNameMatchGet();

    void getWelPic(String picSizes);

    void getTabIcon();

    void msgRead(String id);
}
